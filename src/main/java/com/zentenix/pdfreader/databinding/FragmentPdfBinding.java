/*
 * Binds the fragment_pdf layout, whose root is a FrameLayout, to the single RecyclerView
 * rvListFiles. inflate creates the tree and delegates to bind, which looks up that one id and
 * either builds the binding or throws, naming the missing id.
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

public final class FragmentPdfBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvListFiles;

  private FragmentPdfBinding(@NonNull FrameLayout rootView,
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
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it supplies the root's layout params, but attachToRoot stays false so
    // the layout root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error names the first missing one.
    int id;
    // With only one lookup, any exit from this block means rv_list_files was absent, so the
    // message always names that id.
    missingId: {
      id = R.id.rv_list_files;
      RecyclerView rvListFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvListFiles == null) {
        break missingId;
      }

      return new FragmentPdfBinding((FrameLayout) rootView, rvListFiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
