/*
 * Gives typed access to the views of the activity_merge_pdf layout, so callers use final fields
 * instead of id lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up ten ids below the root in a fixed order and hands the views to the private
 * constructor. An instance exists only when every one of those views was found and the root is a
 * ConstraintLayout; otherwise bind throws and nothing is built.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.control.ads.bannerAds.AperoBannerAdView;
import com.zentenix.pdfreader.R;

public final class ActivityMergePdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final AperoBannerAdView ads;

  @NonNull
  public final TextView allow;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout bar;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final CardView loading;

  /**
   * Not a separate child view: bind stores the root itself here, so main and getRoot() are one
   * object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Button merge;

  @NonNull
  public final ConstraintLayout noPermission;

  @NonNull
  public final RecyclerView rvListFiles;

  /**
   * Private, so the only way in is bind, which has already checked that each looked-up view
   * exists.
   */
  private ActivityMergePdfBinding(@NonNull ConstraintLayout rootView, @NonNull TextView add,
      @NonNull AperoBannerAdView ads, @NonNull TextView allow, @NonNull ImageView back,
      @NonNull ConstraintLayout bar, @NonNull TextView fileName, @NonNull CardView loading,
      @NonNull ConstraintLayout main, @NonNull Button merge, @NonNull ConstraintLayout noPermission,
      @NonNull RecyclerView rvListFiles) {
    this.rootView = rootView;
    this.add = add;
    this.ads = ads;
    this.allow = allow;
    this.back = back;
    this.bar = bar;
    this.fileName = fileName;
    this.loading = loading;
    this.main = main;
    this.merge = merge;
    this.noPermission = noPermission;
    this.rvListFiles = rvListFiles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMergePdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMergePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root instead of the
    // parent; a non-null parent still supplies layout params. Attaching happens by hand
    // afterwards, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_merge_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMergePdfBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.add;
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.ads;
      AperoBannerAdView ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.allow;
      TextView allow = ViewBindings.findChildViewById(rootView, id);
      if (allow == null) {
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

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.loading;
      CardView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root is not searched for among its children; it is cast directly, which throws
      // ClassCastException if the layout root is another type.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.merge;
      Button merge = ViewBindings.findChildViewById(rootView, id);
      if (merge == null) {
        break missingId;
      }

      id = R.id.no_permission;
      ConstraintLayout noPermission = ViewBindings.findChildViewById(rootView, id);
      if (noPermission == null) {
        break missingId;
      }

      id = R.id.rv_list_files;
      RecyclerView rvListFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvListFiles == null) {
        break missingId;
      }

      return new ActivityMergePdfBinding((ConstraintLayout) rootView, add, ads, allow, back, bar,
          fileName, loading, main, merge, noPermission, rvListFiles);
    }
    // Turns the numeric id into its resource name, so the message ends in something like id/merge
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
