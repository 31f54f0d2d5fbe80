/*
 * Binds the item_tools_edit layout, whose ConstraintLayout root also serves as btnToolSelect and
 * contains one AppCompatTextView, tv_tool. inflate builds the layout and hands it to bind. bind
 * checks for tv_tool and either returns the binding or throws a NullPointerException naming the
 * absent id.
 */
package com.zentenix.documentscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.documentscan.R;

public final class ItemToolsEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnToolSelect;

  @NonNull
  public final AppCompatTextView tvTool;

  private ItemToolsEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnToolSelect, @NonNull AppCompatTextView tvTool) {
    this.rootView = rootView;
    this.btnToolSelect = btnToolSelect;
    this.tvTool = tvTool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolsEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly
    // after inflating unattached.
    View root = inflater.inflate(R.layout.item_tools_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolsEditBinding bind(@NonNull View rootView) {
    // The root itself is used as btnToolSelect, so btnToolSelect and getRoot return the same
    // object; this cast runs before any lookup, so a root that is not a ConstraintLayout fails
    // with ClassCastException even when tv_tool exists.
    ConstraintLayout btnToolSelect = (ConstraintLayout) rootView;

    // When a required child is missing, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.tv_tool;
      AppCompatTextView tvTool = ViewBindings.findChildViewById(rootView, id);
      if (tvTool == null) {
        break missingId;
      }

      return new ItemToolsEditBinding((ConstraintLayout) rootView, btnToolSelect, tvTool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
