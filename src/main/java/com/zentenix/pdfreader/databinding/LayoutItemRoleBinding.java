/*
 * Binds the layout_item_role layout, whose root view is itself a TextView. No children are
 * searched: bind casts the root and uses the same object for both rootView and tvRole. inflate
 * builds the view and hands it to bind.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentenix.pdfreader.R;

public final class LayoutItemRoleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvRole;

  private LayoutItemRoleBinding(@NonNull TextView rootView, @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemRoleBinding bind(@NonNull View rootView) {
    // This explicit null check replaces the per-ID lookups used by other bindings, since there is
    // no child lookup to fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The role text is the root itself, so the root must be a TextView or this cast throws
    // ClassCastException.
    TextView tvRole = (TextView) rootView;

    // rootView and tvRole refer to one view, so changes through either field affect the same
    // TextView.
    return new LayoutItemRoleBinding((TextView) rootView, tvRole);
  }
}
