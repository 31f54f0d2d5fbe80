/*
 * Binds the activity_grant_permission_instruction layout, a ConstraintLayout root with a TextView
 * under cancel and a LinearLayoutCompat under title. inflate creates the views and hands the root
 * to bind. bind checks both children, reuses the root as main, and either returns the binding or
 * throws a NullPointerException naming the first id not found.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.pdfreader.R;

public final class ActivityGrantPermissionInstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayoutCompat title;

  private ActivityGrantPermissionInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull ConstraintLayout main,
      @NonNull LinearLayoutCompat title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.main = main;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrantPermissionInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrantPermissionInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true relies on a non-null parent, since addView is called on it after
    // inflating unattached.
    View root = inflater.inflate(R.layout.activity_grant_permission_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrantPermissionInstructionBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // main is the root cast, not a looked-up child, so it matches getRoot and adds no id check
      // between cancel and title.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.title;
      LinearLayoutCompat title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityGrantPermissionInstructionBinding((ConstraintLayout) rootView, cancel,
          main, title);
    }
    // id still holds whichever of cancel or title was null, checking cancel first, and
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
