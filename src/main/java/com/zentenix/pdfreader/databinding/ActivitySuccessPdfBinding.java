/*
 * Wraps the views of activity_success_pdf in a binding whose public fields are all non-null once
 * it exists. Callers either inflate the layout through an inflate overload or pass an existing
 * root to bind. bind looks up ten ids in alphabetical order, reuses the root as main, and
 * constructs the binding only when no lookup came back null. The first missing id stops binding
 * with an exception that carries its resource name.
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

public final class ActivitySuccessPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout bar;

  @NonNull
  public final TextView close;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView open;

  @NonNull
  public final TextView pdfPath;

  @NonNull
  public final ImageView star;

  @NonNull
  public final ImageView tick;

  /**
   * Despite its name, this is a ConstraintLayout inside this view tree, not an
   * android.widget.Toast, so showing or hiding it is ordinary view work.
   */
  @NonNull
  public final ConstraintLayout toast;

  @NonNull
  public final TextView toastText;

  /**
   * Private and unvalidated; only bind calls it, after every view has been found.
   */
  private ActivitySuccessPdfBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ConstraintLayout bar, @NonNull TextView close, @NonNull ImageView icon,
      @NonNull ConstraintLayout main, @NonNull TextView open, @NonNull TextView pdfPath,
      @NonNull ImageView star, @NonNull ImageView tick, @NonNull ConstraintLayout toast,
      @NonNull TextView toastText) {
    this.rootView = rootView;
    this.back = back;
    this.bar = bar;
    this.close = close;
    this.icon = icon;
    this.main = main;
    this.open = open;
    this.pdfPath = pdfPath;
    this.star = star;
    this.tick = tick;
    this.toast = toast;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuccessPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; passing false keeps inflate returning the
    // layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_success_pdf, parent, false);
    // When this is true, parent must not be null, because addView is called on it unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessPdfBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips construction; the label lets each failed lookup share one
    // error path.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bar;
      ConstraintLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // main is the root cast to ConstraintLayout, so it cannot be reported missing, and a root of
      // another class fails here with ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.open;
      TextView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.pdf_path;
      TextView pdfPath = ViewBindings.findChildViewById(rootView, id);
      if (pdfPath == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      id = R.id.toast;
      ConstraintLayout toast = ViewBindings.findChildViewById(rootView, id);
      if (toast == null) {
        break missingId;
      }

      // Example: if only toast_text is absent, all earlier lookups pass, id ends as
      // R.id.toast_text, and the message names toast_text.
      id = R.id.toast_text;
      TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      // Casts the root again for rootView, so rootView and main are one object.
      return new ActivitySuccessPdfBinding((ConstraintLayout) rootView, back, bar, close, icon,
          main, open, pdfPath, star, tick, toast, toastText);
    }
    // Turns the numeric id into its package:type/entry name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
