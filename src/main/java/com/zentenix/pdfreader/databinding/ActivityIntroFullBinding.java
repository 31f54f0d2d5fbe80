/*
 * Binds the activity_intro_full layout, which carries the same ids as ActivityIntroBinding plus an
 * ImageView under btn_close_ads. inflate builds the hierarchy and passes it to bind. bind checks
 * the six children by id in order and reuses the ConstraintLayout root as main. It either returns
 * a binding holding all of them or throws a NullPointerException with the first missing id's name.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zentenix.pdfreader.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ActivityIntroFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCloseAds;

  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final DotsIndicator dotIndicator;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Typed as a plain View, so bind only checks that a view with the view_ads id exists, whatever
   * its class.
   */
  @NonNull
  public final View viewAds;

  @NonNull
  public final ViewPager2 viewPagerIntro;

  private ActivityIntroFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCloseAds, @NonNull AppCompatTextView btnNext, @NonNull TextView btnSkip,
      @NonNull DotsIndicator dotIndicator, @NonNull ConstraintLayout main, @NonNull View viewAds,
      @NonNull ViewPager2 viewPagerIntro) {
    this.rootView = rootView;
    this.btnCloseAds = btnCloseAds;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.dotIndicator = dotIndicator;
    this.main = main;
    this.viewAds = viewAds;
    this.viewPagerIntro = viewPagerIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the returned view the layout root; a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_intro_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroFullBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the ID that was not found.
    int id;
    missingId: {
      // btn_close_ads is looked up first, so a layout missing it fails on that id before any of
      // the others are checked.
      id = R.id.btn_close_ads;
      ImageView btnCloseAds = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseAds == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.dot_indicator;
      DotsIndicator dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      // The root is reused instead of looked up, so main and getRoot return the same
      // ConstraintLayout and no id check applies.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.view_ads;
      View viewAds = ViewBindings.findChildViewById(rootView, id);
      if (viewAds == null) {
        break missingId;
      }

      id = R.id.view_pager_intro;
      ViewPager2 viewPagerIntro = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIntro == null) {
        break missingId;
      }

      return new ActivityIntroFullBinding((ConstraintLayout) rootView, btnCloseAds, btnNext,
          btnSkip, dotIndicator, main, viewAds, viewPagerIntro);
    }
    // Only a break reaches here, so the exception carries the name of the first absent id; for
    // example, with btn_close_ads present but btn_next absent, it names btn_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
