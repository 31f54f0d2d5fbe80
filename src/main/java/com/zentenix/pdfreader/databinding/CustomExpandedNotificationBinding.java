/*
 * Binds the custom_expanded_notification layout, whose root is a RelativeLayout, to fields for an
 * action image, a dismiss text, a notification text and a nested main layout. Both inflate
 * overloads end in bind, which checks four child ids in order and throws a NullPointerException
 * naming the first missing one. Unlike CustomNotificationBinding, main here is looked up by id
 * instead of being the root, so the layout must contain a separate view with the main id.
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

public final class CustomExpandedNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView action;

  @NonNull
  public final TextView dismiss;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView notificationText;

  /**
   * rootView and main are distinct views here, since main comes from an id lookup rather than from
   * the root.
   */
  private CustomExpandedNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView action, @NonNull TextView dismiss, @NonNull RelativeLayout main,
      @NonNull TextView notificationText) {
    this.rootView = rootView;
    this.action = action;
    this.dismiss = dismiss;
    this.main = main;
    this.notificationText = notificationText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomExpandedNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomExpandedNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachment off, so the returned root is this layout's RelativeLayout;
    // the optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_expanded_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomExpandedNotificationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Checked in the order action, dismiss, main, notification_text; if dismiss and
    // notification_text are both absent, dismiss is reported.
    missingId: {
      id = R.id.action;
      ImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.dismiss;
      TextView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the root's children, not the root itself, so a
      // main id set only on the root would not be found and bind would fail here.
      id = R.id.main;
      RelativeLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root type throws ClassCastException before
      // construction.
      return new CustomExpandedNotificationBinding((RelativeLayout) rootView, action, dismiss, main,
          notificationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
