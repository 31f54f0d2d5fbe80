/*
 * Holds typed references to the root FrameLayout and the list RecyclerView of one inflated
 * fragment_excel layout. Both inflate overloads inflate the layout and pass the root to bind,
 * which looks the list up by id and either builds the binding or throws, so every instance has a
 * non-null list.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.pdfreader.R;

/**
 * Binds fragment_excel, whose only required child is the rv_list_files RecyclerView.
 */
public final class FragmentExcelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvListFiles;

  private FragmentExcelBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvListFiles) {
    this.rootView = rootView;
    this.rvListFiles = rvListFiles;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params, and the
    // later addView keeps the returned root as the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_excel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExcelBinding bind(@NonNull View rootView) {
    int id;
    // When the lookup fails, break leaves id on the missing view's id, and the code after the
    // block turns it into a resource name for the exception message.
    missingId: {
      id = R.id.rv_list_files;
      RecyclerView rvListFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvListFiles == null) {
        break missingId;
      }

      return new FragmentExcelBinding((FrameLayout) rootView, rvListFiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
