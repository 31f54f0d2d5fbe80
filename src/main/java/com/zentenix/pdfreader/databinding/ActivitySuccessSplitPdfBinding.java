/*
 * Gives typed, final references to the views of the activity_success_split_pdf layout, so callers
 * skip repeated id lookups. A caller either inflates the layout through one of the inflate
 * methods, which both end in bind, or hands an already inflated root to bind. bind checks each
 * required child id in a fixed order and fails on the first one absent, so an instance exists only
 * when all eight looked-up views were found. The root must be a ConstraintLayout, and it also
 * serves as the main field.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.pdfreader.R;

public final class ActivitySuccessSplitPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout bar;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final TextView close;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView open;

  @NonNull
  public final RecyclerView rvListFiles;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to build an instance; bind passes the same object as both
   * rootView and main.
   */
  private ActivitySuccessSplitPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull ConstraintLayout bar, @NonNull ConstraintLayout bottom,
      @NonNull TextView close, @NonNull ImageView icon, @NonNull ConstraintLayout main,
      @NonNull TextView open, @NonNull RecyclerView rvListFiles, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.bar = bar;
    this.bottom = bottom;
    this.close = close;
    this.icon = icon;
    this.main = main;
    this.open = open;
    this.rvListFiles = rvListFiles;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuccessSplitPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessSplitPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the layout's own root is returned rather than
    // parent; parent still supplies layout params. The root is added by hand below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_success_split_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessSplitPdfBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each step sets id before searching, so a break leaves id naming the first missing view in
    // this order; if both close and title were absent, the error names close.
    missingId: {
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

      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // main is the root itself rather than a child lookup, so it needs no null check; the cast
      // throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.open;
      TextView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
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

      return new ActivitySuccessSplitPdfBinding((ConstraintLayout) rootView, back, bar, bottom,
          close, icon, main, open, rvListFiles, title);
    }
    // getResourceName returns the package:type/entry form, so a missing title is reported with a
    // name ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
