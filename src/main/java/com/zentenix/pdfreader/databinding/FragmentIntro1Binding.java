/*
 * Binds the fragment_intro1 layout, rooted at a ConstraintLayout, to its two text views, text1 and
 * text2. inflate creates the view tree and delegates to bind, which looks up both ids in order and
 * constructs the object only when both exist.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.pdfreader.R;

public final class FragmentIntro1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView text2;

  private FragmentIntro1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntro1Binding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: it passes no parent and does not attach, so the second overload's
    // addView branch is never taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntro1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_intro1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntro1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error names the first missing one.
    int id;
    // On the first null lookup, control breaks out of this block; for example, if text_1 is found
    // but text_2 is not, id is R.id.text_2 when the message is built.
    missingId: {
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

      // The cast requires rootView to be a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new FragmentIntro1Binding((ConstraintLayout) rootView, text1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
