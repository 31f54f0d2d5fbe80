/*
 * Holds typed references to the LinearLayout root and the OK and skip TextViews of one inflated
 * fragment_full_ads_intro2 layout. The inflate overloads feed bind, which resolves the two views
 * in order and throws on the first one absent, so a binding only exists when both views are
 * present.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.pdfreader.R;

/**
 * Views of fragment_full_ads_intro2. The ad slot inside the root is found by the ads code itself.
 */
public final class FragmentFullAdsIntro2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView btnSkip;

  private FragmentFullAdsIntro2Binding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull TextView btnSkip) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnSkip = btnSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullAdsIntro2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullAdsIntro2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attaching is asked for, addView does it
    // afterwards, so the returned root is always the inflated layout.
    View root = inflater.inflate(R.layout.fragment_full_ads_intro2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullAdsIntro2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's id; for example, with btn_ok
    // present and btn_skip absent, id holds R.id.btn_skip and the exception names it.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type raises
      // ClassCastException here.
      return new FragmentFullAdsIntro2Binding((LinearLayout) rootView, btnOk, btnSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
