/*
 * Binds the activity_permission layout, exposing its three text buttons, top image, two linear
 * rows, loading bar and label, and an ads placeholder as typed fields. Both inflate overloads lead
 * into bind. bind looks up each child by id, throws on the first one that is absent, and otherwise
 * builds the instance through the private constructor.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.pdfreader.R;

public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so whatever widget carries R.id.ads in the layout is accepted without a
   * narrower cast.
   */
  @NonNull
  public final View ads;

  @NonNull
  public final AppCompatTextView btnAccept;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnSkip;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final LinearLayout llButtonBottom;

  @NonNull
  public final LinearLayout llTop;

  /**
   * This is the root view itself, not a child: bind assigns it from rootView directly, so main and
   * getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView tvLoading;

  /**
   * Called only from bind, once every child has been found. The parameter order must match that
   * call, since several parameters share the AppCompatTextView and LinearLayout types.
   */
  private ActivityPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull View ads,
      @NonNull AppCompatTextView btnAccept, @NonNull AppCompatTextView btnCancel,
      @NonNull AppCompatTextView btnSkip, @NonNull ImageView imageTop,
      @NonNull LinearLayout llButtonBottom, @NonNull LinearLayout llTop,
      @NonNull ConstraintLayout main, @NonNull ProgressBar progressLoading,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.ads = ads;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.btnSkip = btnSkip;
    this.imageTop = imageTop;
    this.llButtonBottom = llButtonBottom;
    this.llTop = llTop;
    this.main = main;
    this.progressLoading = progressLoading;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root rather than the parent. The root
    // is added to parent afterwards only on request, and a null parent with attachToParent true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, because it is cast twice below.
   */
  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ads;
      View ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.btn_accept;
      AppCompatTextView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      AppCompatTextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.image_top;
      ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.ll_button_bottom;
      LinearLayout llButtonBottom = ViewBindings.findChildViewById(rootView, id);
      if (llButtonBottom == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // There is no lookup or null check here. ViewBindings.findChildViewById searches only below
      // rootView and would never match the root, so the root is taken as main directly and its id
      // can never be reported as missing.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      return new ActivityPermissionBinding((ConstraintLayout) rootView, ads, btnAccept, btnCancel,
          btnSkip, imageTop, llButtonBottom, llTop, main, progressLoading, tvLoading);
    }
    // Reached only through a break, with id holding the last id tried. For example, if ads and
    // btn_accept were found but btn_cancel was not, the message names btn_cancel in its full
    // resource-name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
