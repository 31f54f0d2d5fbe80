/*
 * Gives typed access to the item_color_sign layout: a ConstraintLayout root with two ImageViews,
 * check and color. Inflation and binding follow a fixed path. inflate creates the view tree
 * detached and optionally adds it to the parent. bind then resolves both children by ID, check
 * before color, before building the instance.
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

public final class ItemColorSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the shared ID R.id.check, which ItemDocumentConvertBinding resolves as a
   * CheckBox; each layout decides the actual type behind that ID.
   */
  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView color;

  private ItemColorSignBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView check,
      @NonNull ImageView color) {
    this.rootView = rootView;
    this.check = check;
    this.color = color;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_color_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorSignBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // check is resolved before color, so when both are absent the error names check.
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.color;
      ImageView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      return new ItemColorSignBinding((ConstraintLayout) rootView, check, color);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
