/*
 * Holds typed references to the views of the fragment_select2 layout: a LinearLayout root with a
 * TextView btnNext and a RecyclerView rvListRole. Callers either inflate the layout through one of
 * the two inflate methods or hand an already inflated root to bind. Both paths end in bind, which
 * looks up each child by ID and builds the binding, so every public field is non-null once an
 * instance exists.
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

public final class FragmentSelect2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final RecyclerView rvListRole;

  /**
   * Private so that instances come only from bind, after every view lookup has succeeded.
   */
  private FragmentSelect2Binding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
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
  public static FragmentSelect2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelect2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens on the next lines instead,
    // so the view returned here is the layout root and not the parent. If attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_select2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelect2Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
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

      // The cast assumes the layout's root element is a LinearLayout; a view of another type
      // passed to bind throws ClassCastException here.
      return new FragmentSelect2Binding((LinearLayout) rootView, btnNext, rvListRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
