/*
 * Binds the item_preview_pdf layout, whose root is a ConstraintLayout, to typed references for the
 * page image, the page-number text and the selected view. Both inflate overloads end in bind. bind
 * looks up each child by ID once, so callers read the public fields instead of searching the view
 * tree again. A layout that lacks any of these IDs fails inside bind, not later when a field is
 * used.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.pdfreader.R;

public final class ItemPreviewPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView page;

  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final View selected;

  private ItemPreviewPdfBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView page,
      @NonNull TextView pageNumber, @NonNull View selected) {
    this.rootView = rootView;
    this.page = page;
    this.pageNumber = pageNumber;
    this.selected = selected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that fit it. Attaching is
    // left to the explicit addView below, so the root is added to the parent at most once.
    View root = inflater.inflate(R.layout.item_preview_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewPdfBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null test. The first miss breaks out of this
    // labelled block with id still naming that view. For example, a layout with page but no
    // page_number reports page_number.
    missingId: {
      id = R.id.page;
      ImageView page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.page_number;
      TextView pageNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageNumber == null) {
        break missingId;
      }

      id = R.id.selected;
      View selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemPreviewPdfBinding((ConstraintLayout) rootView, page, pageNumber, selected);
    }
    // getResourceName turns the integer ID into its package-qualified name, in the form
    // package:id/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
