/*
 * Holds the views of item_merge_pdf: a CardView root, a ConstraintLayout background, TextViews for
 * file name and info, and ImageViews for the icon, delete and move controls. Each inflate overload
 * ends in bind, which checks all six children in a fixed order. It either returns a fully
 * populated binding or throws, naming the first ID it could not find. No view state is read or
 * changed here; the caller sets text, images and listeners through the public fields.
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

public final class ItemMergePdfBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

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

  @NonNull
  public final ImageView move;

  /**
   * Seven references, the root plus six children, passed in lookup order.
   */
  private ItemMergePdfBinding(@NonNull CardView rootView, @NonNull ConstraintLayout background,
      @NonNull ImageView delete, @NonNull TextView documentFileInfo,
      @NonNull TextView documentFileName, @NonNull ImageView documentIcon,
      @NonNull ImageView move) {
    this.rootView = rootView;
    this.background = background;
    this.delete = delete;
    this.documentFileInfo = documentFileInfo;
    this.documentFileName = documentFileName;
    this.documentIcon = documentIcon;
    this.move = move;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMergePdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMergePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument, if given, only supplies layout params while inflating. The root joins
    // the parent only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_merge_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMergePdfBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.background;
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

      // Last lookup; reaching it means the five earlier children exist. If only move is missing,
      // id is R.id.move at the break and the message names move.
      id = R.id.move;
      ImageView move = ViewBindings.findChildViewById(rootView, id);
      if (move == null) {
        break missingId;
      }

      return new ItemMergePdfBinding((CardView) rootView, background, delete, documentFileInfo,
          documentFileName, documentIcon, move);
    }
    // Evaluated only after a break, so id holds the ID of the lookup that failed, never one that
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
