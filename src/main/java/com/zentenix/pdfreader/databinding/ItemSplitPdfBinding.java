/*
 * Binds the item_split_pdf layout, whose root is a CardView, to typed fields for an inner
 * ConstraintLayout background, a delete icon, the file-name and file-info texts and a document
 * icon. Callers reach bind through inflate or call it on an existing view. bind checks the five
 * IDs in turn and stops at the first missing one, so a returned binding always has every field
 * set.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.pdfreader.R;

public final class ItemSplitPdfBinding implements ViewBinding {
  /**
   * The root type is CardView here, unlike the ConstraintLayout roots of the neighbouring item
   * layouts. getRoot returns this exact type.
   */
  @NonNull
  private final CardView rootView;

  /**
   * background is a child ConstraintLayout inside the card, not the root itself.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView documentFileInfo;

  @NonNull
  public final TextView documentFileName;

  @NonNull
  public final ImageView documentIcon;

  private ItemSplitPdfBinding(@NonNull CardView rootView, @NonNull ConstraintLayout background,
      @NonNull ImageView delete, @NonNull TextView documentFileInfo,
      @NonNull TextView documentFileName, @NonNull ImageView documentIcon) {
    this.rootView = rootView;
    this.background = background;
    this.delete = delete;
    this.documentFileInfo = documentFileInfo;
    this.documentFileName = documentFileName;
    this.documentIcon = documentIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSplitPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSplitPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params at inflation. Attachment happens through addView,
    // so it follows attachToParent alone.
    View root = inflater.inflate(R.layout.item_split_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSplitPdfBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is background, delete, document_file_info, document_file_name,
    // document_icon. A break at any step skips the rest and goes to the throw, with id set to that
    // step's ID.
    missingId: {
      id = R.id.background;
      // The view found under this ID has to be a ConstraintLayout; another type causes a
      // ClassCastException here.
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.document_file_info;
      TextView documentFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (documentFileInfo == null) {
        break missingId;
      }

      id = R.id.document_file_name;
      TextView documentFileName = ViewBindings.findChildViewById(rootView, id);
      if (documentFileName == null) {
        break missingId;
      }

      id = R.id.document_icon;
      ImageView documentIcon = ViewBindings.findChildViewById(rootView, id);
      if (documentIcon == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root is a CardView.
      return new ItemSplitPdfBinding((CardView) rootView, background, delete, documentFileInfo,
          documentFileName, documentIcon);
    }
    // The exception names the ID of the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
