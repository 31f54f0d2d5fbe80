/*
 * Gives typed access to the activity_premium layout: a banner ad, a benefit table with three
 * column labels and two titles, an option list, several text labels and links, a cancel icon and
 * an upgrade button. The inflate overloads create the view tree and pass its root to bind. bind
 * resolves each child by id in a fixed sequence and builds the binding only when none is missing.
 * The fields are final and assigned once, so holders can read them without null checks for as long
 * as they keep the instance.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.control.ads.bannerAds.AperoBannerAdView;
import com.zentenix.pdfreader.R;

public final class ActivityPremiumBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AperoBannerAdView ads;

  @NonNull
  public final LinearLayoutCompat benefitTable;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextView cancelAnytime;

  @NonNull
  public final TextView center;

  /**
   * column1 to column3, and title1 and title2 further down, are filled from the ids column_1 to
   * column_3, title_1 and title_2, as the lookups in bind show.
   */
  @NonNull
  public final TextView column1;

  @NonNull
  public final TextView column2;

  @NonNull
  public final TextView column3;

  @NonNull
  public final TextView mainContent;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView restore;

  @NonNull
  public final RecyclerView rvOption;

  @NonNull
  public final TextView termOfService;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final AppCompatButton upgrade;

  /**
   * Called only by bind after all lookups succeed. Most parameters are TextView, so the positional
   * order here and in bind's call must stay aligned, or a label would land in the wrong field
   * without any compile error.
   */
  private ActivityPremiumBinding(@NonNull ConstraintLayout rootView, @NonNull AperoBannerAdView ads,
      @NonNull LinearLayoutCompat benefitTable, @NonNull ImageView cancel,
      @NonNull TextView cancelAnytime, @NonNull TextView center, @NonNull TextView column1,
      @NonNull TextView column2, @NonNull TextView column3, @NonNull TextView mainContent,
      @NonNull TextView privacyPolicy, @NonNull TextView restore, @NonNull RecyclerView rvOption,
      @NonNull TextView termOfService, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull AppCompatButton upgrade) {
    this.rootView = rootView;
    this.ads = ads;
    this.benefitTable = benefitTable;
    this.cancel = cancel;
    this.cancelAnytime = cancelAnytime;
    this.center = center;
    this.column1 = column1;
    this.column2 = column2;
    this.column3 = column3;
    this.mainContent = mainContent;
    this.privacyPolicy = privacyPolicy;
    this.restore = restore;
    this.rvOption = rvOption;
    this.termOfService = termOfService;
    this.title1 = title1;
    this.title2 = title2;
    this.upgrade = upgrade;
  }

  /**
   * Returns the exact ConstraintLayout handed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no container LayoutParams and the
   * view is returned detached.
   */
  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout root, not the parent.
    // Attachment, if requested, follows as a separate addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a ConstraintLayout root whose descendants include every id below. Lookups run in
   * declaration order and stop at the first failure.
   */
  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // id is updated before each lookup so that it names the failing view on a break. For
      // example, if ads and benefit_table resolve but cancel does not, id holds R.id.cancel when
      // the block exits.
      id = R.id.ads;
      AperoBannerAdView ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.benefit_table;
      LinearLayoutCompat benefitTable = ViewBindings.findChildViewById(rootView, id);
      if (benefitTable == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancel_anytime;
      TextView cancelAnytime = ViewBindings.findChildViewById(rootView, id);
      if (cancelAnytime == null) {
        break missingId;
      }

      id = R.id.center;
      TextView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.column_1;
      TextView column1 = ViewBindings.findChildViewById(rootView, id);
      if (column1 == null) {
        break missingId;
      }

      id = R.id.column_2;
      TextView column2 = ViewBindings.findChildViewById(rootView, id);
      if (column2 == null) {
        break missingId;
      }

      id = R.id.column_3;
      TextView column3 = ViewBindings.findChildViewById(rootView, id);
      if (column3 == null) {
        break missingId;
      }

      id = R.id.main_content;
      TextView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.restore;
      TextView restore = ViewBindings.findChildViewById(rootView, id);
      if (restore == null) {
        break missingId;
      }

      id = R.id.rv_option;
      RecyclerView rvOption = ViewBindings.findChildViewById(rootView, id);
      if (rvOption == null) {
        break missingId;
      }

      id = R.id.term_of_service;
      TextView termOfService = ViewBindings.findChildViewById(rootView, id);
      if (termOfService == null) {
        break missingId;
      }

      id = R.id.title_1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.upgrade;
      AppCompatButton upgrade = ViewBindings.findChildViewById(rootView, id);
      if (upgrade == null) {
        break missingId;
      }

      // Only reached once all lookups are non-null. The cast throws ClassCastException for a root
      // of any other type.
      return new ActivityPremiumBinding((ConstraintLayout) rootView, ads, benefitTable, cancel,
          cancelAnytime, center, column1, column2, column3, mainContent, privacyPolicy, restore,
          rvOption, termOfService, title1, title2, upgrade);
    }
    // getResourceName yields the id's full package:type/name string, so the exception reports the
    // first absent view by name. Views later in the sequence are not checked, so a second missing
    // view shows up only after the first is fixed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
