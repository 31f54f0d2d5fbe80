/*
 * Binds the fragment_power_point layout, rooted at a FrameLayout, to one RecyclerView stored as
 * rvListFiles. Both inflate overloads inflate the layout and pass its root to bind, which also
 * serves roots inflated elsewhere; bind resolves the single id and either constructs the object or
 * throws.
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

public final class FragmentPowerPointBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvListFiles;

  private FragmentPowerPointBinding(@NonNull FrameLayout rootView,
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
  public static FragmentPowerPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPowerPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_power_point, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPowerPointBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.rv_list_files;
      RecyclerView rvListFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvListFiles == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException when bind receives a root of another type.
      return new FragmentPowerPointBinding((FrameLayout) rootView, rvListFiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the resource name from getResourceName, for
    // example one ending in id/rv_list_files.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
