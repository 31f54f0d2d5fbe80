/*
 * Binds the item_sign layout to its remove and sign ImageViews under a ConstraintLayout root.
 * inflate builds the tree and bind resolves both IDs, throwing as soon as one is absent. The
 * binding is only constructed after both lookups succeed.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.pdfreader.R;

public final class ItemSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final ImageView sign;

  private ItemSignBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView remove,
      @NonNull ImageView sign) {
    this.rootView = rootView;
    this.remove = remove;
    this.sign = sign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against the parent without attaching it. It is added afterwards only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignBinding bind(@NonNull View rootView) {
    int id;
    // remove is checked before sign, so a layout missing both reports remove. id always holds the
    // ID of the lookup that just ran.
    missingId: {
      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.sign;
      ImageView sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout as the layout's root view.
      return new ItemSignBinding((ConstraintLayout) rootView, remove, sign);
    }
    // The integer ID is mapped back to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
