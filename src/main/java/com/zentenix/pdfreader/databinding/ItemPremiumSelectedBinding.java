/*
 * Binds item_premium_selected, which has the same ConstraintLayout root and children as
 * item_premium plus one more TextView, benefitDetail. bind checks seven children in a fixed order:
 * benefit, benefitDetail, crown, item, optionName, price, then priceSale. It throws on the first
 * absent one and otherwise returns an instance holding all of them. The fields shared with
 * ItemPremiumBinding have the same names, types and IDs, so the two bindings differ only by
 * benefitDetail.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.pdfreader.R;

public final class ItemPremiumSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView benefit;

  /**
   * Present only in this selected variant; ItemPremiumBinding has no such field.
   */
  @NonNull
  public final TextView benefitDetail;

  @NonNull
  public final ImageView crown;

  @NonNull
  public final CardView item;

  @NonNull
  public final TextView optionName;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceSale;

  private ItemPremiumSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView benefit, @NonNull TextView benefitDetail, @NonNull ImageView crown,
      @NonNull CardView item, @NonNull TextView optionName, @NonNull TextView price,
      @NonNull TextView priceSale) {
    this.rootView = rootView;
    this.benefit = benefit;
    this.benefitDetail = benefitDetail;
    this.crown = crown;
    this.item = item;
    this.optionName = optionName;
    this.price = price;
    this.priceSale = priceSale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; this method adds it to the parent itself, which throws
    // a NullPointerException if attachToParent is true and the parent is null.
    View root = inflater.inflate(R.layout.item_premium_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumSelectedBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.benefit;
      TextView benefit = ViewBindings.findChildViewById(rootView, id);
      if (benefit == null) {
        break missingId;
      }

      // Checked right after benefit, so a layout missing both benefitDetail and crown reports
      // benefit_detail.
      id = R.id.benefit_detail;
      TextView benefitDetail = ViewBindings.findChildViewById(rootView, id);
      if (benefitDetail == null) {
        break missingId;
      }

      id = R.id.crown;
      ImageView crown = ViewBindings.findChildViewById(rootView, id);
      if (crown == null) {
        break missingId;
      }

      id = R.id.item;
      CardView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.option_name;
      TextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_sale;
      TextView priceSale = ViewBindings.findChildViewById(rootView, id);
      if (priceSale == null) {
        break missingId;
      }

      // Eight references go to the private constructor in lookup order, with the root cast to
      // ConstraintLayout.
      return new ItemPremiumSelectedBinding((ConstraintLayout) rootView, benefit, benefitDetail,
          crown, item, optionName, price, priceSale);
    }
    // id was last set by the failed lookup, so for a missing crown the message ends in id/crown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
