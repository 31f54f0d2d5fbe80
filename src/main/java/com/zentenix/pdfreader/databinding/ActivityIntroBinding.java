/*
 * Binds the activity_intro layout: a ConstraintLayout root with a next button, a skip text view, a
 * DotsIndicator, a ViewPager2 and a plain View under view_ads. inflate creates the hierarchy and
 * passes it to bind. bind finds each child by id, reuses the root as main, and returns the binding
 * only when all five lookups succeed; otherwise it throws, naming the first absent id.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final DotsIndicator dotIndicator;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Typed as a plain View, so callers get no widget-specific methods without casting; bind only
   * checks that some view with the view_ads id exists.
   */
  @NonNull
  public final View viewAds;

  @NonNull
  public final ViewPager2 viewPagerIntro;

  private ActivityIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnNext, @NonNull TextView btnSkip,
      @NonNull DotsIndicator dotIndicator, @NonNull ConstraintLayout main, @NonNull View viewAds,
      @NonNull ViewPager2 viewPagerIntro) {
    this.rootView = rootView;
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
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root; when attachToParent is
    // true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the ID that was not found.
    int id;
    missingId: {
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

      // The root is reused here instead of looked up, so main and getRoot return the same
      // ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.view_ads;
      View viewAds = ViewBindings.findChildViewById(rootView, id);
      if (viewAds == null) {
        break missingId;
      }

      // view_pager_intro is checked last, so if it and view_ads are both absent the exception
      // names view_ads.
      id = R.id.view_pager_intro;
      ViewPager2 viewPagerIntro = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIntro == null) {
        break missingId;
      }

      return new ActivityIntroBinding((ConstraintLayout) rootView, btnNext, btnSkip, dotIndicator,
          main, viewAds, viewPagerIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
