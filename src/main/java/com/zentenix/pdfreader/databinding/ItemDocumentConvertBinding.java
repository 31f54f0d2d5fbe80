/*
 * Holds the views of item_document_convert: a CardView root containing a ConstraintLayout
 * background, a CheckBox, two TextViews for file name and info, and an ImageView icon. Both
 * inflate overloads produce a detached view tree, optionally add it to the given parent, and then
 * delegate to bind. bind resolves every child by ID and throws if any is absent. The public fields
 * are final, so the references stay fixed for the life of the binding.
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

public final class ItemDocumentConvertBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A child ConstraintLayout, distinct from the CardView returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final TextView documentFileInfo;

  @NonNull
  public final TextView documentFileName;

  @NonNull
  public final ImageView documentIcon;

  private ItemDocumentConvertBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout background, @NonNull CheckBox check,
      @NonNull TextView documentFileInfo, @NonNull TextView documentFileName,
      @NonNull ImageView documentIcon) {
    this.rootView = rootView;
    this.background = background;
    this.check = check;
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
  public static ItemDocumentConvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true with a null parent, addView on the next lines throws a
    // NullPointerException after inflation has already run.
    View root = inflater.inflate(R.layout.item_document_convert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentConvertBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.background;
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.check;
      // findChildViewById is generic, and the assignment casts its result to CheckBox; a different
      // view type under this ID fails with ClassCastException rather than the missing-view error.
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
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

      // All five lookups must succeed before this line. The root itself is cast to CardView, so
      // bind expects the root of this layout, not one of its children.
      return new ItemDocumentConvertBinding((CardView) rootView, background, check, documentFileInfo,
          documentFileName, documentIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
