/*
 * Holds typed references to the views of the dialog_delete_image layout, whose CardView root
 * contains allow and cancel text views, an image view and a title. Both inflate methods inflate
 * that layout detached and pass it to bind. bind resolves the four children by id in a fixed order
 * and throws NullPointerException naming the first id it cannot find, so a returned binding has
 * all four fields set.
 */
package com.zentenix.documentscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.documentscan.R;

public final class DialogDeleteImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView btnAllow;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView title;

  private DialogDeleteImageBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView btnAllow, @NonNull AppCompatTextView btnCancel,
      @NonNull AppCompatImageView imageView, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.btnCancel = btnCancel;
    this.imageView = imageView;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent with false gives the root layout params for parent without attaching it;
    // addView below attaches only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_delete_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteImageBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The order of the checks decides which id is reported when several are missing: a layout
    // lacking both btn_allow and title reports btn_allow, because that check runs first and ends
    // the block.
    missingId: {
      id = R.id.btn_allow;
      AppCompatTextView btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout root must be a CardView; any other root type throws ClassCastException here
      // even after every child was found.
      return new DialogDeleteImageBinding((CardView) rootView, btnAllow, btnCancel, imageView,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
