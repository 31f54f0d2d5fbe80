/*
 * Binds the custom_notification layout: an action image and a notification text found by id, plus
 * the RelativeLayout root, which is stored both as rootView and as main. Either inflate overload
 * passes its new root to bind, which checks action before notification_text and throws a
 * NullPointerException naming the first one missing.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.pdfreader.R;

public final class CustomNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView action;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView notificationText;

  /**
   * Private constructor; bind passes the same RelativeLayout as rootView and main.
   */
  private CustomNotificationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView action,
      @NonNull RelativeLayout main, @NonNull TextView notificationText) {
    this.rootView = rootView;
    this.action = action;
    this.main = main;
    this.notificationText = notificationText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added manually only when attachToParent is true, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.custom_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id is set before each search, so on a break it names the view that was not found.
    missingId: {
      id = R.id.action;
      ImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // Reached only after action is found; from here, a root that is not a RelativeLayout throws
      // ClassCastException before notification_text is checked.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      // All lookups succeeded, so every field is non-null; the second cast repeats one that has
      // already passed.
      return new CustomNotificationBinding((RelativeLayout) rootView, action, main, notificationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
