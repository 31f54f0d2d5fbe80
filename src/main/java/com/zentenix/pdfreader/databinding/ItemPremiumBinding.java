/*
 * Binds item_premium, whose ConstraintLayout root contains a CardView named item along with
 * TextViews benefit, optionName, price and priceSale and an ImageView crown. Unlike the document
 * item bindings, the CardView here is a child, so getRoot returns the ConstraintLayout and the
 * card is reached through item. bind looks up the six children in order and constructs the binding
 * only if all are present. inflate always routes through bind.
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

public final class ItemPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView benefit;

  @NonNull
  public final ImageView crown;

  /**
   * The CardView is a descendant of the root rather than the root itself, so card methods go
   * through this field.
   */
  @NonNull
  public final CardView item;

  @NonNull
  public final TextView optionName;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceSale;

  private ItemPremiumBinding(@NonNull ConstraintLayout rootView, @NonNull TextView benefit,
      @NonNull ImageView crown, @NonNull CardView item, @NonNull TextView optionName,
      @NonNull TextView price, @NonNull TextView priceSale) {
    this.rootView = rootView;
    this.benefit = benefit;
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
  public static ItemPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.benefit;
      TextView benefit = ViewBindings.findChildViewById(rootView, id);
      if (benefit == null) {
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

      // price and priceSale are separate required views. A layout showing only one of them fails
      // at whichever is absent, for example at price_sale after price is found.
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

      // All six lookups succeeded; the root cast to ConstraintLayout throws ClassCastException if
      // bind is given a view of another type.
      return new ItemPremiumBinding((ConstraintLayout) rootView, benefit, crown, item, optionName,
          price, priceSale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
