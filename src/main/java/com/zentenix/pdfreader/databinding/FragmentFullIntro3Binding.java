/*
 * Binds the fragment_full_intro3 layout, whose root is a ConstraintLayout, to the ads2,
 * layoutAds2, text1 and text2 fields. The inflate overloads produce the view tree and pass its
 * root to bind, which resolves the four ids in sequence and constructs the binding only after all
 * are found. The fields are final and assigned once in the private constructor, so each instance
 * stays tied to the single root it was bound from.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.pdfreader.R;

public final class FragmentFullIntro3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ads2;

  @NonNull
  public final LinearLayoutCompat layoutAds2;

  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView text2;

  private FragmentFullIntro3Binding(@NonNull ConstraintLayout rootView, @NonNull View ads2,
      @NonNull LinearLayoutCompat layoutAds2, @NonNull AppCompatTextView text1,
      @NonNull AppCompatTextView text2) {
    this.rootView = rootView;
    this.ads2 = ads2;
    this.layoutAds2 = layoutAds2;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root the binding was built on; with inflate(inflater) that root has no
    // parent until the caller adds it to one.
    return rootView;
  }

  @NonNull
  public static FragmentFullIntro3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullIntro3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the addView below is the only
    // place where the root joins parent.
    View root = inflater.inflate(R.layout.fragment_full_intro3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullIntro3Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.ads2;
      View ads2 = ViewBindings.findChildViewById(rootView, id);
      if (ads2 == null) {
        break missingId;
      }

      id = R.id.layout_ads2;
      LinearLayoutCompat layoutAds2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds2 == null) {
        break missingId;
      }

      id = R.id.text_1;
      AppCompatTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException instead
      // of the missing-view error.
      return new FragmentFullIntro3Binding((ConstraintLayout) rootView, ads2, layoutAds2, text1,
          text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
