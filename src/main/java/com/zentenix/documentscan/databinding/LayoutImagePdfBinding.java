/*
 * Wraps the layout_image_pdf layout: a RelativeLayout root holding a single ImageView,
 * full_image_pdf. Callers either inflate the layout with inflate, which passes the new root to
 * bind, or bind an existing view directly. bind yields a binding only when full_image_pdf is found
 * under the root.
 */
package com.zentenix.documentscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.documentscan.R;

public final class LayoutImagePdfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fullImagePdf;

  private LayoutImagePdfBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fullImagePdf) {
    this.rootView = rootView;
    this.fullImagePdf = fullImagePdf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImagePdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImagePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout's own root rather than the parent,
    // so bind receives the RelativeLayout; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_image_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImagePdfBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.full_image_pdf;
      ImageView fullImagePdf = ViewBindings.findChildViewById(rootView, id);
      if (fullImagePdf == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails at this cast with ClassCastException.
      return new LayoutImagePdfBinding((RelativeLayout) rootView, fullImagePdf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
