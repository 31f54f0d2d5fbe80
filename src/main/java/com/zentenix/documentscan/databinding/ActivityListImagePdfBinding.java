/*
 * Turns the activity_list_image_pdf layout into an object holding typed references to its views.
 * The one-argument inflate calls the three-argument inflate, which inflates the layout and hands
 * the root to bind; bind can also wrap a root inflated elsewhere. bind looks up fifteen children
 * by id in a fixed order, takes the root itself as main, and builds the instance only if all of
 * them exist. The stored references are final and set once.
 */
package com.zentenix.documentscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zentenix.documentscan.R;

/**
 * Every public field is non-null, since bind throws rather than construct with a missing view.
 */
public final class ActivityListImagePdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnAddImage;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final TextView btnCapture;

  @NonNull
  public final AppCompatButton btnCreatePdf;

  @NonNull
  public final AppCompatImageButton btnEditImage;

  @NonNull
  public final TextView btnGallery;

  @NonNull
  public final AppCompatImageButton btnSortImage;

  /**
   * The edit_file_name element must be an EditText or a subclass, or bind fails with
   * ClassCastException on assignment.
   */
  @NonNull
  public final EditText editFileName;

  @NonNull
  public final ImageView imageNoData1;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Not looked up: bind sets it to the root view, so it is the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvNoData1;

  @NonNull
  public final TextView tvNoData2;

  @NonNull
  public final TextView tvNoData3;

  /**
   * The layout's element must be an androidx ViewPager2 or a subclass for the assignment in bind
   * to succeed.
   */
  @NonNull
  public final ViewPager2 viewListImagePdf;

  /**
   * Reachable only through bind, which has already rejected any missing view.
   */
  private ActivityListImagePdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnAddImage, @NonNull AppCompatImageButton btnBack,
      @NonNull TextView btnCapture, @NonNull AppCompatButton btnCreatePdf,
      @NonNull AppCompatImageButton btnEditImage, @NonNull TextView btnGallery,
      @NonNull AppCompatImageButton btnSortImage, @NonNull EditText editFileName,
      @NonNull ImageView imageNoData1, @NonNull LinearLayout llNoData, @NonNull LinearLayout llTop,
      @NonNull ConstraintLayout main, @NonNull TextView tvNoData1, @NonNull TextView tvNoData2,
      @NonNull TextView tvNoData3, @NonNull ViewPager2 viewListImagePdf) {
    this.rootView = rootView;
    this.btnAddImage = btnAddImage;
    this.btnBack = btnBack;
    this.btnCapture = btnCapture;
    this.btnCreatePdf = btnCreatePdf;
    this.btnEditImage = btnEditImage;
    this.btnGallery = btnGallery;
    this.btnSortImage = btnSortImage;
    this.editFileName = editFileName;
    this.imageNoData1 = imageNoData1;
    this.llNoData = llNoData;
    this.llTop = llTop;
    this.main = main;
    this.tvNoData1 = tvNoData1;
    this.tvNoData2 = tvNoData2;
    this.tvNoData3 = tvNoData3;
    this.viewListImagePdf = viewListImagePdf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListImagePdfBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root element's layout_ attributes are ignored and nothing is attached;
    // the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListImagePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root; a given parent
    // only shapes the root's LayoutParams, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_list_image_pdf, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListImagePdfBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // Checks run top to bottom and stop at the first null, so if both btn_capture and ll_no_data
    // are absent only btn_capture is reported. A view of the wrong class throws ClassCastException
    // at its assignment.
    missingId: {
      id = R.id.btn_add_image;
      AppCompatImageButton btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_capture;
      TextView btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btn_create_pdf;
      AppCompatButton btnCreatePdf = ViewBindings.findChildViewById(rootView, id);
      if (btnCreatePdf == null) {
        break missingId;
      }

      id = R.id.btn_edit_image;
      AppCompatImageButton btnEditImage = ViewBindings.findChildViewById(rootView, id);
      if (btnEditImage == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      TextView btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btn_sort_image;
      AppCompatImageButton btnSortImage = ViewBindings.findChildViewById(rootView, id);
      if (btnSortImage == null) {
        break missingId;
      }

      id = R.id.edit_file_name;
      EditText editFileName = ViewBindings.findChildViewById(rootView, id);
      if (editFileName == null) {
        break missingId;
      }

      id = R.id.image_no_data_1;
      ImageView imageNoData1 = ViewBindings.findChildViewById(rootView, id);
      if (imageNoData1 == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws; no id lookup is needed for main.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_no_data_1;
      TextView tvNoData1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData1 == null) {
        break missingId;
      }

      id = R.id.tv_no_data_2;
      TextView tvNoData2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData2 == null) {
        break missingId;
      }

      id = R.id.tv_no_data_3;
      TextView tvNoData3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData3 == null) {
        break missingId;
      }

      id = R.id.view_list_image_pdf;
      ViewPager2 viewListImagePdf = ViewBindings.findChildViewById(rootView, id);
      if (viewListImagePdf == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found their views; rootView and main both receive
      // the same root.
      return new ActivityListImagePdfBinding((ConstraintLayout) rootView, btnAddImage, btnBack,
          btnCapture, btnCreatePdf, btnEditImage, btnGallery, btnSortImage, editFileName,
          imageNoData1, llNoData, llTop, main, tvNoData1, tvNoData2, tvNoData3, viewListImagePdf);
    }
    // Reached only through break, with id still set to the first missing view. getResourceName
    // gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout and binding mismatch by exception instead of returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
