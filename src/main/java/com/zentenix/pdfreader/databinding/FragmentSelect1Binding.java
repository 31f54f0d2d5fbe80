/*
 * Binds the fragment_select1 layout, whose root is a LinearLayout, to a TextView stored as btnNext
 * and a RecyclerView stored as rvListRole. inflate builds the view tree and hands its root to
 * bind. bind looks up btn_next and then rv_list_role, and constructs the binding only if both are
 * present.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.pdfreader.R;

public final class FragmentSelect1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final RecyclerView rvListRole;

  private FragmentSelect1Binding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull RecyclerView rvListRole) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.rvListRole = rvListRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelect1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller is responsible for placing
    // getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelect1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelect1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error names the first missing one.
    int id;
    // Lookup order matters for the error: if both views are missing, only btn_next is reported,
    // because the block is left at the first null.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.rv_list_role;
      RecyclerView rvListRole = ViewBindings.findChildViewById(rootView, id);
      if (rvListRole == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentSelect1Binding((LinearLayout) rootView, btnNext, rvListRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
