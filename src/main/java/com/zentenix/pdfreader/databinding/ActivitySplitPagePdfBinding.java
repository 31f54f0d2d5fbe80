/*
 * Resolves the views of activity_split_page_pdf into public final fields so that one binding
 * object serves every later access. Either inflate overload inflates that layout and passes its
 * root to bind, and bind may also be called on a root obtained some other way. bind works through
 * the ids in alphabetical field order and stops at the first one it cannot find, reporting it in
 * an exception. A returned binding therefore holds a non-null reference for every field.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.pdfreader.R;

/**
 * Each instance is tied to the one view tree passed to bind, and its fields cannot be reassigned
 * afterwards.
 */
public final class ActivitySplitPagePdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat all;

  @NonNull
  public final TextView allow;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout bar;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ProgressBar loading;

  /**
   * Refers to the root itself, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout noPermission;

  @NonNull
  public final RecyclerView rvListFiles;

  @NonNull
  public final TextView title;

  /**
   * Receives views that bind has already checked and does no validation of its own.
   */
  private ActivitySplitPagePdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat all, @NonNull TextView allow, @NonNull ImageView back,
      @NonNull ConstraintLayout bar, @NonNull CheckBox check, @NonNull Button continueButton,
      @NonNull TextView fileName, @NonNull ProgressBar loading,
      @NonNull ConstraintLayout main, @NonNull ConstraintLayout noPermission,
      @NonNull RecyclerView rvListFiles, @NonNull TextView title) {
    this.rootView = rootView;
    this.all = all;
    this.allow = allow;
    this.back = back;
    this.bar = bar;
    this.check = check;
    this.continueButton = continueButton;
    this.fileName = fileName;
    this.loading = loading;
    this.main = main;
    this.noPermission = noPermission;
    this.rvListFiles = rvListFiles;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplitPagePdfBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflated root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplitPagePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_split_page_pdf, parent, false);
    // Passing true with a null parent makes addView throw, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplitPagePdfBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is read after the block to name a missing view.
    int id;
    missingId: {
      // Assigned before the lookup, not after, so a break here reports R.id.all rather than an
      // unset or stale id.
      id = R.id.all;
      LinearLayoutCompat all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.allow;
      TextView allow = ViewBindings.findChildViewById(rootView, id);
      if (allow == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bar;
      ConstraintLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, so main needs no null check and never
      // appears in the error message.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Example: if no_permission is absent, the eight lookups before it succeed, the break leaves
      // id as R.id.no_permission, and the thrown message names that id.
      id = R.id.no_permission;
      ConstraintLayout noPermission = ViewBindings.findChildViewById(rootView, id);
      if (noPermission == null) {
        break missingId;
      }

      id = R.id.rv_list_files;
      RecyclerView rvListFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvListFiles == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument has passed its null check.
      return new ActivitySplitPagePdfBinding((ConstraintLayout) rootView, all, allow, back, bar,
          check, continueButton, fileName, loading, main, noPermission, rvListFiles, title);
    }
    // Builds the message from the id's full resource name; the caller gets a NullPointerException,
    // not a null binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
