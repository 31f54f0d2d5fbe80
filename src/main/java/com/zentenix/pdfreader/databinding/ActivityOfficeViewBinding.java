/*
 * Gives typed access to the views of the activity_office_view layout, including a DocView, its
 * FrameLayout container and several image views. inflate builds the tree and passes the root to
 * bind, which resolves eleven ids below the root one after another and stops at the first missing
 * one. If all are found they go to the private constructor; if not, bind throws a
 * NullPointerException naming the missing id. The root is reachable only through getRoot, since no
 * other field refers to it.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.control.ads.bannerAds.AperoBannerAdView;
import com.drarivel.lib.doc.widget.DocView;
import com.zentenix.pdfreader.R;

public final class ActivityOfficeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AperoBannerAdView ads;

  @NonNull
  public final ConstraintLayout appBarContainer;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ImageView cast;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final DocView mDocView;

  @NonNull
  public final FrameLayout mFlDocContainer;

  @NonNull
  public final LinearLayout mainTool;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView rotate;

  @NonNull
  public final ImageView shareToolbar;

  /**
   * Private; instances come only from bind, after all eleven lookups have succeeded, so every
   * field is non-null.
   */
  private ActivityOfficeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AperoBannerAdView ads, @NonNull ConstraintLayout appBarContainer,
      @NonNull AppCompatImageView back, @NonNull ImageView cast, @NonNull RelativeLayout header,
      @NonNull DocView mDocView, @NonNull FrameLayout mFlDocContainer,
      @NonNull LinearLayout mainTool, @NonNull ImageView more, @NonNull ImageView rotate,
      @NonNull ImageView shareToolbar) {
    this.rootView = rootView;
    this.ads = ads;
    this.appBarContainer = appBarContainer;
    this.back = back;
    this.cast = cast;
    this.header = header;
    this.mDocView = mDocView;
    this.mFlDocContainer = mFlDocContainer;
    this.mainTool = mainTool;
    this.more = more;
    this.rotate = rotate;
    this.shareToolbar = shareToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfficeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attaching; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfficeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, which therefore returns the layout root
    // itself; the root is added to parent only afterwards, and only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_office_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfficeViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Lookups run in field order; when several views are absent, only the first one reached is
      // reported.
      id = R.id.ads;
      AperoBannerAdView ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.app_bar_container;
      ConstraintLayout appBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (appBarContainer == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cast;
      ImageView cast = ViewBindings.findChildViewById(rootView, id);
      if (cast == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // If a view with this id exists but is not a DocView, the implicit cast on assignment throws
      // ClassCastException rather than reaching the missing-id path.
      id = R.id.mDocView;
      DocView mDocView = ViewBindings.findChildViewById(rootView, id);
      if (mDocView == null) {
        break missingId;
      }

      id = R.id.mFlDocContainer;
      FrameLayout mFlDocContainer = ViewBindings.findChildViewById(rootView, id);
      if (mFlDocContainer == null) {
        break missingId;
      }

      id = R.id.main_tool;
      LinearLayout mainTool = ViewBindings.findChildViewById(rootView, id);
      if (mainTool == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.rotate;
      ImageView rotate = ViewBindings.findChildViewById(rootView, id);
      if (rotate == null) {
        break missingId;
      }

      id = R.id.share_toolbar;
      ImageView shareToolbar = ViewBindings.findChildViewById(rootView, id);
      if (shareToolbar == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast of rootView throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ActivityOfficeViewBinding((ConstraintLayout) rootView, ads, appBarContainer, back,
          cast, header, mDocView, mFlDocContainer, mainTool, more, rotate, shareToolbar);
    }
    // The id of the first missing view is converted to its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
