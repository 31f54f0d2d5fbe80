/*
 * Turns the activity_result_convert_pdf layout into an object holding typed references to its
 * views. inflate produces the layout root and passes it to bind, which looks up seven children by
 * id, uses the root itself as main, and calls the private constructor only if none is missing.
 * References are final once set.
 */
package com.zentenix.documentscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.documentscan.R;

public final class ActivityResultConvertPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  /**
   * Typed as LinearLayout, so the btn_open_file element must be a LinearLayout or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnOpenFile;

  @NonNull
  public final LinearLayout btnShareFile;

  @NonNull
  public final ImageView imageFirstPage;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Set by bind to the root view, so it is the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatTextView tvFileName;

  @NonNull
  public final TextView tvTotalPages;

  private ActivityResultConvertPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull LinearLayout btnOpenFile,
      @NonNull LinearLayout btnShareFile, @NonNull ImageView imageFirstPage,
      @NonNull LinearLayout llTop, @NonNull ConstraintLayout main,
      @NonNull AppCompatTextView tvFileName, @NonNull TextView tvTotalPages) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOpenFile = btnOpenFile;
    this.btnShareFile = btnShareFile;
    this.imageFirstPage = imageFirstPage;
    this.llTop = llTop;
    this.main = main;
    this.tvFileName = tvFileName;
    this.tvTotalPages = tvTotalPages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultConvertPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root element's layout_ attributes and leaves the root unattached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultConvertPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root even when a parent is passed;
    // attaching is done manually below.
    View root = inflater.inflate(R.layout.activity_result_convert_pdf, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultConvertPdfBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // Stops at the first missing id in this order, so later absences go unreported.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_open_file;
      LinearLayout btnOpenFile = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenFile == null) {
        break missingId;
      }

      id = R.id.btn_share_file;
      LinearLayout btnShareFile = ViewBindings.findChildViewById(rootView, id);
      if (btnShareFile == null) {
        break missingId;
      }

      id = R.id.image_first_page;
      ImageView imageFirstPage = ViewBindings.findChildViewById(rootView, id);
      if (imageFirstPage == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_file_name;
      AppCompatTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_total_pages;
      TextView tvTotalPages = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPages == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeeded.
      return new ActivityResultConvertPdfBinding((ConstraintLayout) rootView, btnBack, btnOpenFile,
          btnShareFile, imageFirstPage, llTop, main, tvFileName, tvTotalPages);
    }
    // id names the first missing view; for example, a layout lacking tv_total_pages yields a
    // message ending in "<package>:id/tv_total_pages".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
