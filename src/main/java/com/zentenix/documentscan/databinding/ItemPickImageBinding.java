/*
 * Holds typed references to the views of the item_pick_image layout: a CardView root with an
 * ImageButton under btn_check and an ImageView under image. Callers either inflate the layout
 * through inflate, which hands the new root to bind, or pass an existing view to bind directly.
 * bind either returns a binding with every field set or throws.
 */
package com.zentenix.documentscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.documentscan.R;

public final class ItemPickImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnCheck;

  @NonNull
  public final ImageView image;

  private ItemPickImageBinding(@NonNull CardView rootView, @NonNull ImageButton btnCheck,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.image = image;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it; attaching happens
    // separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_pick_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickImageBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.btn_check;
      ImageButton btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast to CardView, so a layout whose root is another type fails here with a
      // ClassCastException rather than with the missing-view error.
      return new ItemPickImageBinding((CardView) rootView, btnCheck, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
