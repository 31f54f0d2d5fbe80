/*
 * Binds the layout_notification_unfinished_file layout to a notification title and body, held as
 * TextViews under a LinearLayout root. It exposes the same two fields as the plain notification
 * binding but reads a different layout resource. inflate produces the view, and bind fills both
 * fields or throws on the first absent ID.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.pdfreader.R;

public final class LayoutNotificationUnfinishedFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notificationBody;

  @NonNull
  public final TextView notificationTitle;

  private LayoutNotificationUnfinishedFileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificationBody, @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.notificationBody = notificationBody;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationUnfinishedFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationUnfinishedFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the plain notification binding. The IDs looked up in
    // bind are the same two.
    View root = inflater.inflate(R.layout.layout_notification_unfinished_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationUnfinishedFileBinding bind(@NonNull View rootView) {
    int id;
    // notification_body is tried first, then notification_title. The break leaves id pointing at
    // whichever lookup returned null.
    missingId: {
      id = R.id.notification_body;
      TextView notificationBody = ViewBindings.findChildViewById(rootView, id);
      if (notificationBody == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      // Both children were found, and the root must be a LinearLayout for this cast to succeed.
      return new LayoutNotificationUnfinishedFileBinding((LinearLayout) rootView, notificationBody,
          notificationTitle);
    }
    // Reached only through a break; it converts id to its resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
