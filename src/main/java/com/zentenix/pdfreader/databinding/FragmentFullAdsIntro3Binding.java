/*
 * Holds typed references to the views inside the fragment_full_ads_intro3 layout, whose root is a
 * LinearLayout, so callers reach btnOk, btnSkip and nativeAdLayout without doing their own id
 * lookups. Both inflate overloads inflate the layout and hand its root to bind. bind can also be
 * called directly on a root that was inflated elsewhere. bind looks up each child in a fixed order
 * and calls the private constructor only when all three are found, so an instance never holds a
 * null field.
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

public final class FragmentFullAdsIntro3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final View nativeAdLayout;

  private FragmentFullAdsIntro3Binding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull TextView btnSkip, @NonNull View nativeAdLayout) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnSkip = btnSkip;
    this.nativeAdLayout = nativeAdLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullAdsIntro3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullAdsIntro3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater take the root's layout params
    // from parent without attaching it. It also makes inflate return the layout root itself rather
    // than parent.
    View root = inflater.inflate(R.layout.fragment_full_ads_intro3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullAdsIntro3Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error names the first missing one.
    int id;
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

      id = R.id.native_ad_layout;
      View nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentFullAdsIntro3Binding((LinearLayout) rootView, btnOk, btnSkip,
          nativeAdLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
