/*
 * Binds the item_preview_pdf_page layout to typed fields for a background view, a check box, the
 * page image, the CardView that holds it and the page-number text. The inflate overloads build the
 * view tree and hand it to bind. bind resolves all five children in a fixed order and only builds
 * the binding once every one is found, so every public field is non-null on any instance that
 * exists.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.pdfreader.R;

public final class ItemPreviewPdfPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final ImageView page;

  @NonNull
  public final CardView pageContainer;

  @NonNull
  public final TextView pageNumber;

  private ItemPreviewPdfPageBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull CheckBox check, @NonNull ImageView page, @NonNull CardView pageContainer,
      @NonNull TextView pageNumber) {
    this.rootView = rootView;
    this.background = background;
    this.check = check;
    this.page = page;
    this.pageContainer = pageContainer;
    this.pageNumber = pageNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewPdfPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewPdfPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater only borrows the parent to build layout params.
    // addView then attaches the root when the caller asks, so the root never ends up added twice.
    View root = inflater.inflate(R.layout.item_preview_pdf_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewPdfPageBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order background, check, page, page_container, page_number. The first
    // absent one is the one reported. If both check and page were missing, only check would appear
    // in the exception.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.page;
      ImageView page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      // pageContainer is typed as CardView, so the view with this ID must be a CardView or a
      // subclass of it. A different type fails with ClassCastException at this assignment.
      id = R.id.page_container;
      CardView pageContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageContainer == null) {
        break missingId;
      }

      id = R.id.page_number;
      TextView pageNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageNumber == null) {
        break missingId;
      }

      // The root of this layout must itself be a ConstraintLayout; the cast throws for any other
      // type.
      return new ItemPreviewPdfPageBinding((ConstraintLayout) rootView, background, check, page,
          pageContainer, pageNumber);
    }
    // Reached only through a break, when id holds the first ID that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
