/*
 * Wraps the activity_select_role layout, exposing its banner ad, back button, top row and
 * ViewPager2 as typed fields. Either inflate overload creates the tree and passes it to bind. bind
 * checks each required child by id and returns an instance only if all are present, throwing with
 * the first missing id otherwise.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ads.control.ads.bannerAds.AperoBannerAdView;
import com.zentenix.pdfreader.R;

public final class ActivitySelectRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AperoBannerAdView ads;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Only bind calls this, after each lookup succeeded. rootView and main receive the same object.
   */
  private ActivitySelectRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AperoBannerAdView ads, @NonNull AppCompatImageButton btnBack,
      @NonNull LinearLayout llTop, @NonNull ConstraintLayout main, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.ads = ads;
    this.btnBack = btnBack;
    this.llTop = llTop;
    this.main = main;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root. addView then runs only when asked,
    // and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectRoleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // The root must be a ConstraintLayout, because it is cast below.
    missingId: {
      id = R.id.ads;
      AperoBannerAdView ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // The root is used as main without a lookup, since ViewBindings.findChildViewById only
      // searches descendants and cannot match the root itself.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivitySelectRoleBinding((ConstraintLayout) rootView, ads, btnBack, llTop, main,
          viewpager);
    }
    // Reached only through a break. id still holds the failing id, for example R.id.btn_back if
    // ads was found but the back button was not, and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
