/*
 * Binds the dialog_app_theme layout, whose root is a LinearLayoutCompat, to four text views:
 * confirm, dark, light and systemDefault. bind, reached directly or from either inflate overload,
 * resolves these ids in that order and throws a NullPointerException with the first missing id's
 * resource name. No instance exists unless all four are present, and the root is reachable only
 * through getRoot.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.pdfreader.R;

public final class DialogAppThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView dark;

  @NonNull
  public final TextView light;

  @NonNull
  public final TextView systemDefault;

  /**
   * Private, so an instance can come only from bind after all four lookups succeed.
   */
  private DialogAppThemeBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView confirm,
      @NonNull TextView dark, @NonNull TextView light, @NonNull TextView systemDefault) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.dark = dark;
    this.light = light;
    this.systemDefault = systemDefault;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is fixed at false, so the returned view is always the
    // LinearLayoutCompat root; addView below performs the attachment and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_app_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppThemeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The order is confirm, dark, light, system_default; a layout lacking both light and
    // system_default is reported as missing light.
    missingId: {
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.dark;
      TextView dark = ViewBindings.findChildViewById(rootView, id);
      if (dark == null) {
        break missingId;
      }

      id = R.id.light;
      TextView light = ViewBindings.findChildViewById(rootView, id);
      if (light == null) {
        break missingId;
      }

      // The id uses an underscore (system_default) while the field is systemDefault.
      id = R.id.system_default;
      TextView systemDefault = ViewBindings.findChildViewById(rootView, id);
      if (systemDefault == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only at this point, after all lookups, so a wrong
      // root type throws ClassCastException here rather than earlier.
      return new DialogAppThemeBinding((LinearLayoutCompat) rootView, confirm, dark, light,
          systemDefault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
