/*
 * Maps the activity_split_pdf layout onto typed fields, including an ads field of an imported view
 * type, so a caller reaches each view through one object. inflate produces the root and calls
 * bind, which looks up each id, builds the binding once all are found, and otherwise throws naming
 * the absent one.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.control.ads.bannerAds.AperoBannerAdView;
import com.zentenix.pdfreader.R;

public final class ActivitySplitPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView add;

  /**
   * bind fails with ClassCastException if the view at R.id.ads is not an AperoBannerAdView, and
   * with the missing-view exception if it is absent.
   */
  @NonNull
  public final AperoBannerAdView ads;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout bar;

  /**
   * Same object as the private root, assigned by casting rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvListFiles;

  @NonNull
  public final TextView split;

  private ActivitySplitPdfBinding(@NonNull ConstraintLayout rootView, @NonNull TextView add,
      @NonNull AperoBannerAdView ads, @NonNull ImageView back, @NonNull ConstraintLayout bar,
      @NonNull ConstraintLayout main, @NonNull ProgressBar progress,
      @NonNull RecyclerView rvListFiles, @NonNull TextView split) {
    this.rootView = rootView;
    this.add = add;
    this.ads = ads;
    this.back = back;
    this.bar = bar;
    this.main = main;
    this.progress = progress;
    this.rvListFiles = rvListFiles;
    this.split = split;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplitPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplitPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, which keeps the return value the layout root that bind
    // expects; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_split_pdf, parent, false);
    // Calls addView on parent, so true is only valid with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplitPdfBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup inside sets id first; a break carries that id to the exception after the block.
    missingId: {
      id = R.id.add;
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      // Example: if ads is missing, add is found first, this lookup returns null, and the
      // exception names ads, leaving the remaining lookups unchecked.
      id = R.id.ads;
      AperoBannerAdView ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bar;
      ConstraintLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before the later
      // lookups run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_list_files;
      RecyclerView rvListFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvListFiles == null) {
        break missingId;
      }

      id = R.id.split;
      TextView split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      // Runs only after all seven lookups and the root cast have succeeded.
      return new ActivitySplitPdfBinding((ConstraintLayout) rootView, add, ads, back, bar, main,
          progress, rvListFiles, split);
    }
    // Appends the full resource name of the failed id to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
