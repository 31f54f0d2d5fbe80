/*
 * Binds the activity_uninstall layout, holding an ad slot view, a back icon, a content text, exit
 * and uninstall buttons and a top bar, plus the root exposed again as main. inflate creates the
 * layout detached, optionally adds it to a parent, then passes the root to bind. bind resolves
 * each child id in turn and throws a NullPointerException naming the first missing one. A root
 * that is not a ConstraintLayout makes bind throw ClassCastException.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.pdfreader.R;

public final class ActivityUninstallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ads2;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView content;

  @NonNull
  public final AppCompatButton exit;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final AppCompatButton uninstall;

  private ActivityUninstallBinding(@NonNull ConstraintLayout rootView, @NonNull View ads2,
      @NonNull ImageView back, @NonNull TextView content, @NonNull AppCompatButton exit,
      @NonNull ConstraintLayout main, @NonNull ConstraintLayout topBar,
      @NonNull AppCompatButton uninstall) {
    this.rootView = rootView;
    this.ads2 = ads2;
    this.back = back;
    this.content = content;
    this.exit = exit;
    this.main = main;
    this.topBar = topBar;
    this.uninstall = uninstall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUninstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; the attachToParent flag is honoured by the explicit
    // addView below, so the return value of inflate is always the layout root.
    View root = inflater.inflate(R.layout.activity_uninstall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUninstallBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run ads2, back, content, exit, top_bar, uninstall; with exit and uninstall both
    // missing, the message names exit.
    missingId: {
      id = R.id.ads2;
      // ads2 is typed as a plain View, so callers must cast it themselves to use any
      // widget-specific methods.
      View ads2 = ViewBindings.findChildViewById(rootView, id);
      if (ads2 == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.exit;
      AppCompatButton exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so the root's own id need not match anything.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.uninstall;
      AppCompatButton uninstall = ViewBindings.findChildViewById(rootView, id);
      if (uninstall == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so each field holds a non-null view as its
      // annotation states.
      return new ActivityUninstallBinding((ConstraintLayout) rootView, ads2, back, content, exit,
          main, topBar, uninstall);
    }
    // The resource name is resolved only on the failure path, after the labelled block has been
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
