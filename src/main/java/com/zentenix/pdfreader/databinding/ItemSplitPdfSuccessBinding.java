/*
 * Binds the item_split_pdf_success layout, with a CardView root, to an inner ConstraintLayout
 * background, a check box, the file-info and file-name texts and a document icon. It has the same
 * field set as the split item binding, except that check takes the place of delete. inflate feeds
 * bind, which resolves all five children or throws, naming the one that is absent.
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

public final class ItemSplitPdfSuccessBinding implements ViewBinding {
  /**
   * The card is the root, so getRoot hands back the CardView and not the inner background layout.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout background;

  /**
   * check is a CheckBox, so the view under this ID must be one for the assignment in bind to
   * succeed.
   */
  @NonNull
  public final CheckBox check;

  @NonNull
  public final TextView documentFileInfo;

  @NonNull
  public final TextView documentFileName;

  @NonNull
  public final ImageView documentIcon;

  private ItemSplitPdfSuccessBinding(@NonNull CardView rootView,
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
  public static ItemSplitPdfSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSplitPdfSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but without attaching. The root is added only
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.item_split_pdf_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSplitPdfSuccessBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in the order background, check, document_file_info, document_file_name,
    // document_icon. If check were the only one absent, the first lookup would pass and the second
    // would break out with id set to check.
    missingId: {
      id = R.id.background;
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.check;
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

      // This line runs only after all five lookups returned non-null views. The cast requires a
      // CardView root.
      return new ItemSplitPdfSuccessBinding((CardView) rootView, background, check,
          documentFileInfo, documentFileName, documentIcon);
    }
    // Builds the exception message from the resource name of the ID held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
