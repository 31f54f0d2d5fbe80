/*
 * Turns the activity_edit_image_pdf layout into an object holding typed references to its views.
 * The one-argument inflate calls the three-argument inflate, which inflates the layout and passes
 * the root to bind; bind can also be called directly on a root inflated elsewhere. bind looks up
 * nineteen children by id in a fixed order, uses the root itself as main, and only then calls the
 * private constructor, so an instance exists only after every lookup succeeded. All references are
 * final and set once.
 */
package com.zentenix.documentscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.zentenix.documentscan.R;

/**
 * Every public field is non-null for the life of the object, because bind throws before
 * construction if any lookup fails, so callers need no null checks on these views.
 */
public final class ActivityEditImagePdfBinding implements ViewBinding {
  /**
   * Same object as main, since bind casts the one rootView argument for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatTextView btnCrop;

  @NonNull
  public final AppCompatTextView btnFilter;

  @NonNull
  public final AppCompatTextView btnRotate;

  @NonNull
  public final TextView btnSave;

  /**
   * The layout's crop_image element must be this cropper-library class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CropImageView cropImage;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final HorizontalScrollView llCrop;

  @NonNull
  public final LinearLayout llPreview;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Not found by id: bind fills it with the root view itself, so main and getRoot() are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView preview1;

  @NonNull
  public final ImageView preview2;

  @NonNull
  public final ImageView preview3;

  @NonNull
  public final ImageView preview4;

  @NonNull
  public final ImageView preview5;

  @NonNull
  public final RecyclerView rvTools;

  @NonNull
  public final AppCompatTextView tvFileName;

  @NonNull
  public final ImageView viewImage;

  @NonNull
  public final View viewTool;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null.
   */
  private ActivityEditImagePdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull AppCompatTextView btnCrop,
      @NonNull AppCompatTextView btnFilter, @NonNull AppCompatTextView btnRotate,
      @NonNull TextView btnSave, @NonNull CropImageView cropImage, @NonNull LinearLayout llBottom,
      @NonNull HorizontalScrollView llCrop, @NonNull LinearLayout llPreview,
      @NonNull LinearLayout llTop, @NonNull ConstraintLayout main, @NonNull ImageView preview1,
      @NonNull ImageView preview2, @NonNull ImageView preview3, @NonNull ImageView preview4,
      @NonNull ImageView preview5, @NonNull RecyclerView rvTools,
      @NonNull AppCompatTextView tvFileName, @NonNull ImageView viewImage, @NonNull View viewTool) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCrop = btnCrop;
    this.btnFilter = btnFilter;
    this.btnRotate = btnRotate;
    this.btnSave = btnSave;
    this.cropImage = cropImage;
    this.llBottom = llBottom;
    this.llCrop = llCrop;
    this.llPreview = llPreview;
    this.llTop = llTop;
    this.main = main;
    this.preview1 = preview1;
    this.preview2 = preview2;
    this.preview3 = preview3;
    this.preview4 = preview4;
    this.preview5 = preview5;
    this.rvTools = rvTools;
    this.tvFileName = tvFileName;
    this.viewImage = viewImage;
    this.viewTool = viewTool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditImagePdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so LayoutInflater ignores the root element's layout_ attributes and the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditImagePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. The parent then only
    // supplies LayoutParams for the root, and attaching is done by hand below, so bind always
    // receives the layout's root rather than the parent that inflate would return if it attached.
    View root = inflater.inflate(R.layout.activity_edit_image_pdf, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditImagePdfBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in the order below and stop at the first miss, so only the first absent id is
    // reported even if several are missing. Each generic result is cast to the local's type on
    // assignment, so a view of the wrong class throws ClassCastException instead of leaving a
    // null.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_crop;
      AppCompatTextView btnCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnCrop == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      AppCompatTextView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_rotate;
      AppCompatTextView btnRotate = ViewBindings.findChildViewById(rootView, id);
      if (btnRotate == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.crop_image;
      CropImageView cropImage = ViewBindings.findChildViewById(rootView, id);
      if (cropImage == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_crop;
      HorizontalScrollView llCrop = ViewBindings.findChildViewById(rootView, id);
      if (llCrop == null) {
        break missingId;
      }

      id = R.id.ll_preview;
      LinearLayout llPreview = ViewBindings.findChildViewById(rootView, id);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // Cast without a lookup: the root must itself be a ConstraintLayout, or ClassCastException
      // is thrown here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.preview_1;
      ImageView preview1 = ViewBindings.findChildViewById(rootView, id);
      if (preview1 == null) {
        break missingId;
      }

      id = R.id.preview_2;
      ImageView preview2 = ViewBindings.findChildViewById(rootView, id);
      if (preview2 == null) {
        break missingId;
      }

      id = R.id.preview_3;
      ImageView preview3 = ViewBindings.findChildViewById(rootView, id);
      if (preview3 == null) {
        break missingId;
      }

      id = R.id.preview_4;
      ImageView preview4 = ViewBindings.findChildViewById(rootView, id);
      if (preview4 == null) {
        break missingId;
      }

      id = R.id.preview_5;
      ImageView preview5 = ViewBindings.findChildViewById(rootView, id);
      if (preview5 == null) {
        break missingId;
      }

      id = R.id.rv_tools;
      RecyclerView rvTools = ViewBindings.findChildViewById(rootView, id);
      if (rvTools == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      AppCompatTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.view_image;
      ImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      id = R.id.view_tool;
      View viewTool = ViewBindings.findChildViewById(rootView, id);
      if (viewTool == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null.
      return new ActivityEditImagePdfBinding((ConstraintLayout) rootView, btnBack, btnCrop,
          btnFilter, btnRotate, btnSave, cropImage, llBottom, llCrop, llPreview, llTop, main,
          preview1, preview2, preview3, preview4, preview5, rvTools, tvFileName, viewImage,
          viewTool);
    }
    // Reached only through break, so id holds the first missing view's id. Example: if btn_back is
    // found but btn_crop is not, getResourceName gives the package:type/entry form and the message
    // ends with "<package>:id/btn_crop".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means bind never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
