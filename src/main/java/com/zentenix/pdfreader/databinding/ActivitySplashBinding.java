/*
 * Binds the three id-looked-up views of activity_splash, plus the root, to non-null fields. The
 * inflate overloads inflate the layout and delegate to bind. bind checks each lookup in turn and
 * builds the binding only if all of them succeed; otherwise it throws with the missing view's
 * resource name.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.pdfreader.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayoutCompat; bind fails with ClassCastException if the view with this id is of
   * another class.
   */
  @NonNull
  public final LinearLayoutCompat bottom;

  @NonNull
  public final ImageView iconLogo;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final ConstraintLayout main;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bottom, @NonNull ImageView iconLogo, @NonNull ImageView imageTop,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.iconLogo = iconLogo;
    this.imageTop = imageTop;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself; the optional addView below
    // does any attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block is the only path to the exception, and id still holds the lookup
    // that failed.
    missingId: {
      id = R.id.bottom;
      LinearLayoutCompat bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.icon_logo;
      ImageView iconLogo = ViewBindings.findChildViewById(rootView, id);
      if (iconLogo == null) {
        break missingId;
      }

      id = R.id.image_top;
      ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so main cannot fail the missing-view check,
      // though a root that is not a ConstraintLayout fails this cast.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivitySplashBinding((ConstraintLayout) rootView, bottom, iconLogo, imageTop,
          main);
    }
    // Example: a layout lacking icon_logo passes the bottom lookup, breaks at the second lookup,
    // and the message names icon_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
