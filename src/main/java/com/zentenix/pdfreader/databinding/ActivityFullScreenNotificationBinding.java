/*
 * Gives typed access to the views of the activity_full_screen_notification layout: a
 * ConstraintLayout root holding nine required children of button, text, image and linear layout
 * types. inflate builds the hierarchy and delegates to bind. bind looks up each child in turn,
 * stops at the first absent one and reports it in a NullPointerException. The main field is not a
 * separate child but the root itself, so main and getRoot refer to one view.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.pdfreader.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityFullScreenNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnCloseNotification;

  @NonNull
  public final AppCompatButton btnOut;

  @NonNull
  public final AppCompatTextView contentIntent;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ShapeableImageView imageLogo;

  @NonNull
  public final LinearLayout llApp;

  /**
   * Same object as rootView: bind assigns it from the root rather than looking up a child, so no
   * id check guards it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvHour;

  @NonNull
  public final AppCompatTextView tvMinute;

  private ActivityFullScreenNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnCloseNotification, @NonNull AppCompatButton btnOut,
      @NonNull AppCompatTextView contentIntent, @NonNull ShapeableImageView image,
      @NonNull ShapeableImageView imageLogo, @NonNull LinearLayout llApp,
      @NonNull ConstraintLayout main, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvHour, @NonNull AppCompatTextView tvMinute) {
    this.rootView = rootView;
    this.btnCloseNotification = btnCloseNotification;
    this.btnOut = btnOut;
    this.contentIntent = contentIntent;
    this.image = image;
    this.imageLogo = imageLogo;
    this.llApp = llApp;
    this.main = main;
    this.tvDate = tvDate;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout parameters, while attachToParent false
    // keeps the returned view the layout root; the manual addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_full_screen_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenNotificationBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the ID that was not found.
    int id;
    // Lookups go in a fixed order, and each absent view leaves the block with id still set to that
    // view's id; for example, if tv_hour and tvMinute are both missing, the block exits before
    // tvMinute is checked and the error names tv_hour.
    missingId: {
      id = R.id.btn_close_notification;
      AppCompatImageButton btnCloseNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseNotification == null) {
        break missingId;
      }

      id = R.id.btn_out;
      AppCompatButton btnOut = ViewBindings.findChildViewById(rootView, id);
      if (btnOut == null) {
        break missingId;
      }

      id = R.id.content_intent;
      AppCompatTextView contentIntent = ViewBindings.findChildViewById(rootView, id);
      if (contentIntent == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ShapeableImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.ll_app;
      LinearLayout llApp = ViewBindings.findChildViewById(rootView, id);
      if (llApp == null) {
        break missingId;
      }

      // No id lookup here: the root is reused as main, so this step cannot fail on a missing id,
      // only on a root of another type.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      AppCompatTextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      // This id is spelled tvMinute, unlike the snake_case ids around it, so renaming it in the
      // layout must keep this reference in step.
      id = R.id.tvMinute;
      AppCompatTextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      return new ActivityFullScreenNotificationBinding((ConstraintLayout) rootView,
          btnCloseNotification, btnOut, contentIntent, image, imageLogo, llApp, main, tvDate, tvHour,
          tvMinute);
    }
    // Reached only through a break, so id holds the resource that was not found, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
