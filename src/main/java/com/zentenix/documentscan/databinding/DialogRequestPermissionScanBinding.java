/*
 * Holds the views of the dialog_request_permission_scan layout: accept and deny buttons, a message
 * and a title, all TextViews under a CardView root. Both inflate methods inflate the layout
 * detached and pass it to bind. bind resolves the four children by id and throws a
 * NullPointerException naming the first missing one. The two button ids are shared with the
 * three-button dialog, so the same R.id constants identify views in both layouts, each searched
 * only under its own root.
 */
package com.zentenix.documentscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.documentscan.R;

public final class DialogRequestPermissionScanBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnRequestAccept;

  @NonNull
  public final TextView btnRequestDeny;

  @NonNull
  public final TextView requestMessage;

  @NonNull
  public final TextView requestPermissionTitle;

  private DialogRequestPermissionScanBinding(@NonNull CardView rootView,
      @NonNull TextView btnRequestAccept, @NonNull TextView btnRequestDeny,
      @NonNull TextView requestMessage, @NonNull TextView requestPermissionTitle) {
    this.rootView = rootView;
    this.btnRequestAccept = btnRequestAccept;
    this.btnRequestDeny = btnRequestDeny;
    this.requestMessage = requestMessage;
    this.requestPermissionTitle = requestPermissionTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestPermissionScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestPermissionScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but stays detached until the check below; attaching
    // on request requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_request_permission_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestPermissionScanBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The lookups run accept, deny, message, title. A layout that has both buttons but neither
    // request_message nor request_permission_title reports request_message.
    missingId: {
      id = R.id.btn_request_accept;
      TextView btnRequestAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestAccept == null) {
        break missingId;
      }

      id = R.id.btn_request_deny;
      TextView btnRequestDeny = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestDeny == null) {
        break missingId;
      }

      id = R.id.request_message;
      TextView requestMessage = ViewBindings.findChildViewById(rootView, id);
      if (requestMessage == null) {
        break missingId;
      }

      id = R.id.request_permission_title;
      TextView requestPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (requestPermissionTitle == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException once every child is
      // resolved.
      return new DialogRequestPermissionScanBinding((CardView) rootView, btnRequestAccept,
          btnRequestDeny, requestMessage, requestPermissionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
