/*
 * Gives typed access to the views of the activity_open layout: a banner ad, two image views, five
 * LinearLayout rows, four AppCompatTextView results, one more TextView and a bottom container.
 * inflate produces the tree, and bind walks fourteen ids below the root in a fixed order, exiting
 * the labeled block at the first id it cannot find. The root itself is exposed twice, as getRoot()
 * and as main, both set from the same cast. Either every view is bound or a NullPointerException
 * carrying the missing id's name is thrown.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.control.ads.bannerAds.AperoBannerAdView;
import com.zentenix.pdfreader.R;

public final class ActivityOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AperoBannerAdView ads;

  @NonNull
  public final LinearLayoutCompat bottom;

  @NonNull
  public final ImageView iconLogo;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final LinearLayout loadExcel;

  @NonNull
  public final LinearLayout loadPdf;

  @NonNull
  public final LinearLayout loadPp;

  @NonNull
  public final LinearLayout loadTotalFiles;

  @NonNull
  public final LinearLayout loadWord;

  /**
   * The layout root, not a looked-up child; bind fills it from the same cast as rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatTextView tvResultExcel;

  @NonNull
  public final AppCompatTextView tvResultPdf;

  @NonNull
  public final AppCompatTextView tvResultPp;

  @NonNull
  public final AppCompatTextView tvResultWord;

  @NonNull
  public final TextView tvToday;

  /**
   * Private, so every instance comes from bind with all sixteen arguments already non-null; the
   * root appears twice, as rootView and as main.
   */
  private ActivityOpenBinding(@NonNull ConstraintLayout rootView, @NonNull AperoBannerAdView ads,
      @NonNull LinearLayoutCompat bottom, @NonNull ImageView iconLogo, @NonNull ImageView imageTop,
      @NonNull LinearLayout loadExcel, @NonNull LinearLayout loadPdf, @NonNull LinearLayout loadPp,
      @NonNull LinearLayout loadTotalFiles, @NonNull LinearLayout loadWord,
      @NonNull ConstraintLayout main, @NonNull AppCompatTextView tvResultExcel,
      @NonNull AppCompatTextView tvResultPdf, @NonNull AppCompatTextView tvResultPp,
      @NonNull AppCompatTextView tvResultWord, @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.ads = ads;
    this.bottom = bottom;
    this.iconLogo = iconLogo;
    this.imageTop = imageTop;
    this.loadExcel = loadExcel;
    this.loadPdf = loadPdf;
    this.loadPp = loadPp;
    this.loadTotalFiles = loadTotalFiles;
    this.loadWord = loadWord;
    this.main = main;
    this.tvResultExcel = tvResultExcel;
    this.tvResultPdf = tvResultPdf;
    this.tvResultPp = tvResultPp;
    this.tvResultWord = tvResultWord;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root; a given parent only
    // provides layout params here. When attachToParent is true the root is added afterwards, so a
    // null parent then throws at addView.
    View root = inflater.inflate(R.layout.activity_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Each step stores the id before the lookup, so a break leaves exactly the failed id in id;
    // for example, if load_pp is absent, id holds R.id.load_pp and load_total_files is never
    // searched.
    missingId: {
      id = R.id.ads;
      AperoBannerAdView ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayoutCompat bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.icon_logo;
      ImageView iconLogo = ViewBindings.findChildViewById(rootView, id);
      if (iconLogo == null) {
        break missingId;
      }

      id = R.id.image_top;
      ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.load_excel;
      LinearLayout loadExcel = ViewBindings.findChildViewById(rootView, id);
      if (loadExcel == null) {
        break missingId;
      }

      id = R.id.load_pdf;
      LinearLayout loadPdf = ViewBindings.findChildViewById(rootView, id);
      if (loadPdf == null) {
        break missingId;
      }

      id = R.id.load_pp;
      LinearLayout loadPp = ViewBindings.findChildViewById(rootView, id);
      if (loadPp == null) {
        break missingId;
      }

      id = R.id.load_total_files;
      LinearLayout loadTotalFiles = ViewBindings.findChildViewById(rootView, id);
      if (loadTotalFiles == null) {
        break missingId;
      }

      id = R.id.load_word;
      LinearLayout loadWord = ViewBindings.findChildViewById(rootView, id);
      if (loadWord == null) {
        break missingId;
      }

      // Placed between lookups but not a lookup: the root is cast directly, throwing
      // ClassCastException if it is not a ConstraintLayout, before the remaining ids are searched.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_result_excel;
      AppCompatTextView tvResultExcel = ViewBindings.findChildViewById(rootView, id);
      if (tvResultExcel == null) {
        break missingId;
      }

      id = R.id.tv_result_pdf;
      AppCompatTextView tvResultPdf = ViewBindings.findChildViewById(rootView, id);
      if (tvResultPdf == null) {
        break missingId;
      }

      id = R.id.tv_result_pp;
      AppCompatTextView tvResultPp = ViewBindings.findChildViewById(rootView, id);
      if (tvResultPp == null) {
        break missingId;
      }

      id = R.id.tv_result_word;
      AppCompatTextView tvResultWord = ViewBindings.findChildViewById(rootView, id);
      if (tvResultWord == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object already held in main.
      return new ActivityOpenBinding((ConstraintLayout) rootView, ads, bottom, iconLogo, imageTop,
          loadExcel, loadPdf, loadPp, loadTotalFiles, loadWord, main, tvResultExcel, tvResultPdf,
          tvResultPp, tvResultWord, tvToday);
    }
    // Turns the recorded id into its resource name so the thrown message identifies the view, for
    // example ending in id/tv_today.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
