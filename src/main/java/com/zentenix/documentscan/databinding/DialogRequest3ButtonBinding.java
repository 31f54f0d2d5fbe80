/*
 * Holds the three text-view buttons of the dialog_request_3_button layout, accept, deny and
 * discard, under a CardView root. Both inflate methods inflate the layout detached and end in
 * bind. bind resolves the three buttons by id in that order and throws a NullPointerException
 * naming the first missing id. The accept and deny ids are also used by the permission-scan dialog
 * binding, and each binding looks them up only inside its own root.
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

public final class DialogRequest3ButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnRequestAccept;

  @NonNull
  public final TextView btnRequestDeny;

  @NonNull
  public final TextView btnRequestDiscard;

  private DialogRequest3ButtonBinding(@NonNull CardView rootView,
      @NonNull TextView btnRequestAccept, @NonNull TextView btnRequestDeny,
      @NonNull TextView btnRequestDiscard) {
    this.rootView = rootView;
    this.btnRequestAccept = btnRequestAccept;
    this.btnRequestDeny = btnRequestDeny;
    this.btnRequestDiscard = btnRequestDiscard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequest3ButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequest3ButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while false keeps the root detached; attaching below on
    // request needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_request_3_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequest3ButtonBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The check order is accept, deny, discard. If deny and discard are both missing, the block
    // exits at deny and the message names btn_request_deny.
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

      id = R.id.btn_request_discard;
      TextView btnRequestDiscard = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestDiscard == null) {
        break missingId;
      }

      // A root that is not a CardView makes this cast throw ClassCastException after all three
      // lookups succeeded.
      return new DialogRequest3ButtonBinding((CardView) rootView, btnRequestAccept, btnRequestDeny,
          btnRequestDiscard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
