/*
 * Binds the item_document layout, a CardView root with two TextViews for a document's name and
 * info and three ImageViews: documentIcon, menu and star. Callers get an instance only through
 * inflate or bind, and bind requires all five children. It checks them in declaration order and
 * throws on the first one it cannot find. The resulting object just holds the six view references
 * and does no further work.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.pdfreader.R;

public final class ItemDocumentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView documentFileInfo;

  @NonNull
  public final TextView documentFileName;

  @NonNull
  public final ImageView documentIcon;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ImageView star;

  /**
   * Arguments arrive in the same order bind resolves them: info, name, icon, menu, star.
   */
  private ItemDocumentBinding(@NonNull CardView rootView, @NonNull TextView documentFileInfo,
      @NonNull TextView documentFileName, @NonNull ImageView documentIcon, @NonNull ImageView menu,
      @NonNull ImageView star) {
    this.rootView = rootView;
    this.documentFileInfo = documentFileInfo;
    this.documentFileName = documentFileName;
    this.documentIcon = documentIcon;
    this.menu = menu;
    this.star = star;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent while attachToParent is false still lets the inflater derive the root's
    // layout params from that parent, which matters when the item's size depends on its container.
    View root = inflater.inflate(R.layout.item_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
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

      // Example: if the layout has info, name and icon but no menu, the break happens here with id
      // still set to R.id.menu, so the exception names menu and star is never checked.
      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      return new ItemDocumentBinding((CardView) rootView, documentFileInfo, documentFileName,
          documentIcon, menu, star);
    }
    // getResourceName returns the full package:type/entry name, so the message ends with something
    // like id/menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
