/*
 * Binds item_language, a CardView root holding an ImageView imageLanguage and an AppCompatTextView
 * tvLanguage. The class keeps no state beyond these final references. Instances come from inflate,
 * which always delegates to bind, or from bind directly on an existing view tree.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.pdfreader.R;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageLanguage;

  /**
   * Typed as AppCompatTextView, so the layout's element with this ID must be that class or a
   * subclass for the lookup's assignment to succeed.
   */
  @NonNull
  public final AppCompatTextView tvLanguage;

  private ItemLanguageBinding(@NonNull CardView rootView, @NonNull ImageView imageLanguage,
      @NonNull AppCompatTextView tvLanguage) {
    this.rootView = rootView;
    this.imageLanguage = imageLanguage;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent, so nothing is attached and
    // no parent-derived layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // Image before text: with both views missing, the error reports image_language.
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

      return new ItemLanguageBinding((CardView) rootView, imageLanguage, tvLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
