/*
 * Binds the activity_thanks layout, exposing its Lottie animation view and a text view as final
 * fields. Both inflate overloads pass their result to bind, which requires the lottie and
 * mTextField children and fails on the first one missing. The root must be a ConstraintLayout
 * because bind casts it.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zentenix.pdfreader.R;

public final class ActivityThanksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView mTextField;

  private ActivityThanksBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottie, @NonNull TextView mTextField) {
    this.rootView = rootView;
    this.lottie = lottie;
    this.mTextField = mTextField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThanksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is this layout's root; attachment happens
    // through addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_thanks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThanksBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // lottie is checked before mTextField, so when both are absent the exception names lottie.
    missingId: {
      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.mTextField;
      TextView mTextField = ViewBindings.findChildViewById(rootView, id);
      if (mTextField == null) {
        break missingId;
      }

      // The root is not stored in a public main field here; getRoot is the only way to reach it.
      return new ActivityThanksBinding((ConstraintLayout) rootView, lottie, mTextField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
