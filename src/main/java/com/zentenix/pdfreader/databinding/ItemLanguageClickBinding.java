/*
 * Binds item_language_click, which adds a LottieAnimationView to the language item's views and
 * uses a MaterialCardView as its root. bind resolves animation, imageLanguage and tvLanguage in
 * that order, stopping at the first absent one. Only when all three exist does it build the
 * binding. inflate creates the view tree without attaching it and adds it to the parent afterward
 * when asked.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zentenix.pdfreader.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemLanguageClickBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A Lottie view that bind requires, so a layout variant without it cannot be bound by this
   * class.
   */
  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ImageView imageLanguage;

  @NonNull
  public final AppCompatTextView tvLanguage;

  private ItemLanguageClickBinding(@NonNull MaterialCardView rootView,
      @NonNull LottieAnimationView animation, @NonNull ImageView imageLanguage,
      @NonNull AppCompatTextView tvLanguage) {
    this.rootView = rootView;
    this.animation = animation;
    this.imageLanguage = imageLanguage;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the MaterialCardView itself, so callers can use card-specific methods without
    // casting.
    return rootView;
  }

  @NonNull
  public static ItemLanguageClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_language_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageClickBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // Example: a tree containing image_language and tv_language but no animation fails on this
      // first lookup, and the message names animation even though the other two exist.
      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.image_language;
      ImageView imageLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imageLanguage == null) {
        break missingId;
      }

      id = R.id.tv_language;
      AppCompatTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // The root cast requires a MaterialCardView; a plain CardView root would throw
      // ClassCastException here.
      return new ItemLanguageClickBinding((MaterialCardView) rootView, animation, imageLanguage,
          tvLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
