/*
 * Binds the item_selected_image layout to three required ImageView children, edit, image and move,
 * under a ConstraintLayout root. inflate creates the view and passes it to bind. bind checks the
 * children one at a time and either returns a fully filled binding or throws, naming the first ID
 * it could not find.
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

public final class ItemSelectedImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView move;

  private ItemSelectedImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView edit,
      @NonNull ImageView image, @NonNull ImageView move) {
    this.rootView = rootView;
    this.edit = edit;
    this.image = image;
    this.move = move;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The separate addView keeps attaching under the caller's
    // control through attachToParent.
    View root = inflater.inflate(R.layout.item_selected_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedImageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit for all failed lookups. Each break lands on the
    // throw below, with id left at the ID whose lookup returned null.
    missingId: {
      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.move;
      // All three children are declared as ImageView, so a view of another type under the move ID
      // fails with ClassCastException instead of a null result.
      ImageView move = ViewBindings.findChildViewById(rootView, id);
      if (move == null) {
        break missingId;
      }

      // Every lookup succeeded, so the constructor receives non-null views. The cast still
      // requires a ConstraintLayout root.
      return new ItemSelectedImageBinding((ConstraintLayout) rootView, edit, image, move);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
