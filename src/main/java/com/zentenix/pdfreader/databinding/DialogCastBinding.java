/*
 * Binds the dialog_cast layout to fields for a close icon, a screen image, five introduction text
 * views and a start_mirror text view. A caller either inflates it through an inflate overload or
 * passes an inflated root to bind; both routes end in bind. bind resolves eight child ids in
 * declaration order and stops at the first absent one with a NullPointerException naming it. The
 * root must be a ConstraintLayout and is exposed only through getRoot.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.pdfreader.R;

public final class DialogCastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView introduction;

  @NonNull
  public final TextView introduction1;

  @NonNull
  public final TextView introduction2;

  @NonNull
  public final TextView introduction3;

  @NonNull
  public final TextView introduction4;

  @NonNull
  public final ImageView screen;

  @NonNull
  public final TextView startMirror;

  /**
   * Private; the nine views arrive positionally from bind in the same order as the fields.
   */
  private DialogCastBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull TextView introduction, @NonNull TextView introduction1,
      @NonNull TextView introduction2, @NonNull TextView introduction3,
      @NonNull TextView introduction4, @NonNull ImageView screen, @NonNull TextView startMirror) {
    this.rootView = rootView;
    this.close = close;
    this.introduction = introduction;
    this.introduction1 = introduction1;
    this.introduction2 = introduction2;
    this.introduction3 = introduction3;
    this.introduction4 = introduction4;
    this.screen = screen;
    this.startMirror = startMirror;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the layout's root; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCastBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run close, introduction, introduction_1 to introduction_4, screen, start_mirror; the
    // first absent id ends the block.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.introduction;
      TextView introduction = ViewBindings.findChildViewById(rootView, id);
      if (introduction == null) {
        break missingId;
      }

      // The numbered ids use underscores while the fields do not; the unnumbered introduction is
      // checked first, then 1 through 4, so with introduction_2 and introduction_4 missing the
      // message names introduction_2.
      id = R.id.introduction_1;
      TextView introduction1 = ViewBindings.findChildViewById(rootView, id);
      if (introduction1 == null) {
        break missingId;
      }

      id = R.id.introduction_2;
      TextView introduction2 = ViewBindings.findChildViewById(rootView, id);
      if (introduction2 == null) {
        break missingId;
      }

      id = R.id.introduction_3;
      TextView introduction3 = ViewBindings.findChildViewById(rootView, id);
      if (introduction3 == null) {
        break missingId;
      }

      id = R.id.introduction_4;
      TextView introduction4 = ViewBindings.findChildViewById(rootView, id);
      if (introduction4 == null) {
        break missingId;
      }

      id = R.id.screen;
      ImageView screen = ViewBindings.findChildViewById(rootView, id);
      if (screen == null) {
        break missingId;
      }

      // start_mirror is checked last, so it is reported only when every other view is present.
      id = R.id.start_mirror;
      TextView startMirror = ViewBindings.findChildViewById(rootView, id);
      if (startMirror == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens here, after all lookups, so a wrong root type
      // surfaces as ClassCastException only when every child was found.
      return new DialogCastBinding((ConstraintLayout) rootView, close, introduction, introduction1,
          introduction2, introduction3, introduction4, screen, startMirror);
    }
    // getResourceName gives the full package:id/entry name of the missing view for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
