/*
 * Holds typed references to the views of the activity_sort_image_pdf layout: a ConstraintLayout
 * root with a back button, a save button, a top LinearLayout, a RecyclerView and a file-name text
 * view. Both inflate methods inflate that layout and hand it to bind, and callers with an existing
 * view tree call bind directly. bind resolves each child by id in a fixed order and throws naming
 * the first id it cannot find, so any binding it returns has every field non-null.
 */
package com.zentenix.documentscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.documentscan.R;

/**
 * Every field is final and set only by the private constructor, which only bind calls, so a
 * binding never changes after it is created.
 */
public final class ActivitySortImagePdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatButton btnSaveSort;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Not found by id: bind sets this to the root view itself, so main and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvListImage;

  @NonNull
  public final AppCompatTextView tvFileName;

  private ActivitySortImagePdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull AppCompatButton btnSaveSort,
      @NonNull LinearLayout llTop, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvListImage, @NonNull AppCompatTextView tvFileName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSaveSort = btnSaveSort;
    this.llTop = llTop;
    this.main = main;
    this.rvListImage = rvListImage;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySortImagePdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySortImagePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params suited to that parent, while
    // false keeps it detached. Attaching happens below only on request, and in that case parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_sort_image_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySortImagePdfBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so after a break id still holds the failing one.
    // For example, if btn_back is found but btn_save_sort is not, the block exits at the second
    // check and the message names btn_save_sort.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save_sort;
      AppCompatButton btnSaveSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveSort == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException before
      // rv_list_image and tv_file_name are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv_list_image;
      RecyclerView rvListImage = ViewBindings.findChildViewById(rootView, id);
      if (rvListImage == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      AppCompatTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      return new ActivitySortImagePdfBinding((ConstraintLayout) rootView, btnBack, btnSaveSort,
          llTop, main, rvListImage, tvFileName);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
