/*
 * Holds the capture and gallery text views of the dialog_option_add_image layout under its
 * LinearLayout root. inflate builds the layout detached and passes it to bind. bind finds each
 * option by id and throws a NullPointerException naming the first id it cannot resolve, so a
 * returned binding always has both options set.
 */
package com.zentenix.documentscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.documentscan.R;

public final class DialogOptionAddImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnCapture;

  @NonNull
  public final AppCompatTextView btnGallery;

  private DialogOptionAddImageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnCapture, @NonNull AppCompatTextView btnGallery) {
    this.rootView = rootView;
    this.btnCapture = btnCapture;
    this.btnGallery = btnGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionAddImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false sizes the root for that parent without attaching it; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_option_add_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionAddImageBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // btn_capture is checked before btn_gallery, so if both are missing the message names
    // btn_capture.
    missingId: {
      id = R.id.btn_capture;
      AppCompatTextView btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      AppCompatTextView btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type makes this cast throw
      // ClassCastException even though both options were found.
      return new DialogOptionAddImageBinding((LinearLayout) rootView, btnCapture, btnGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
