/*
 * Gives typed access to the views of the activity_pdfview layout: the PDF viewer, the header and
 * bottom bars, the editing and signing tools, the page labels and a banner ad. Callers either
 * inflate the layout with one of the two inflate methods or pass an already inflated tree to bind.
 * Both paths end in bind, which resolves every required child by id and only then calls the
 * private constructor. An instance therefore exists only when all lookups succeeded, and its
 * fields never change after construction.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.control.ads.bannerAds.AperoBannerAdView;
import com.zentenix.pdfreader.R;
import com.github.talnotra.pdfviewer.PDFView;

public final class ActivityPdfviewBinding implements ViewBinding {
  /**
   * Root of the tree that was bound. It is kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat addSign;

  @NonNull
  public final AperoBannerAdView ads;

  @NonNull
  public final ConstraintLayout appBarContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView bottom;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ImageView cast;

  @NonNull
  public final ImageView doneEdit;

  @NonNull
  public final LinearLayoutCompat editTool;

  @NonNull
  public final ImageView gotoPage;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView hideEditLayout;

  @NonNull
  public final LinearLayout mainTool;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView pageInEdit;

  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ImageView rotate;

  @NonNull
  public final RecyclerView rvSign;

  @NonNull
  public final ImageView sign;

  @NonNull
  public final ConstraintLayout signLayout;

  private ActivityPdfviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat addSign, @NonNull AperoBannerAdView ads,
      @NonNull ConstraintLayout appBarContainer, @NonNull ImageView back,
      @NonNull RecyclerView bottom, @NonNull ConstraintLayout bottomContainer,
      @NonNull ImageView cast, @NonNull ImageView doneEdit,
      @NonNull LinearLayoutCompat editTool, @NonNull ImageView gotoPage,
      @NonNull RelativeLayout header, @NonNull ImageView hideEditLayout,
      @NonNull LinearLayout mainTool, @NonNull ImageView more, @NonNull TextView pageInEdit,
      @NonNull TextView pageNumber, @NonNull PDFView pdfView, @NonNull ImageView rotate,
      @NonNull RecyclerView rvSign, @NonNull ImageView sign,
      @NonNull ConstraintLayout signLayout) {
    this.rootView = rootView;
    this.addSign = addSign;
    this.ads = ads;
    this.appBarContainer = appBarContainer;
    this.back = back;
    this.bottom = bottom;
    this.bottomContainer = bottomContainer;
    this.cast = cast;
    this.doneEdit = doneEdit;
    this.editTool = editTool;
    this.gotoPage = gotoPage;
    this.header = header;
    this.hideEditLayout = hideEditLayout;
    this.mainTool = mainTool;
    this.more = more;
    this.pageInEdit = pageInEdit;
    this.pageNumber = pageNumber;
    this.pdfView = pdfView;
    this.rotate = rotate;
    this.rvSign = rvSign;
    this.sign = sign;
    this.signLayout = signLayout;
  }

  /**
   * Returns the ConstraintLayout passed to bind, which is the view a caller installs as the screen
   * content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no LayoutParams from a container and stays detached, so the
   * caller has to attach it.
   */
  @NonNull
  public static ActivityPdfviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so parent only supplies LayoutParams
    // for the root. When attaching, LayoutInflater.inflate returns the parent instead of the
    // layout root, so attaching here would hand bind the wrong view.
    View root = inflater.inflate(R.layout.activity_pdfview, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated and does not inflate anything itself. The root must
   * be a ConstraintLayout, and every id below must be found beneath it.
   */
  @NonNull
  public static ActivityPdfviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // id is set before each lookup, so when a break fires it still holds the id that was not
      // found. For example, if add_sign resolves but ads does not, the checks stop at ads and the
      // views after it are never looked up.
      id = R.id.add_sign;
      LinearLayoutCompat addSign = ViewBindings.findChildViewById(rootView, id);
      if (addSign == null) {
        break missingId;
      }

      id = R.id.ads;
      AperoBannerAdView ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.app_bar_container;
      ConstraintLayout appBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (appBarContainer == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom;
      RecyclerView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.cast;
      ImageView cast = ViewBindings.findChildViewById(rootView, id);
      if (cast == null) {
        break missingId;
      }

      id = R.id.done_edit;
      ImageView doneEdit = ViewBindings.findChildViewById(rootView, id);
      if (doneEdit == null) {
        break missingId;
      }

      id = R.id.edit_tool;
      LinearLayoutCompat editTool = ViewBindings.findChildViewById(rootView, id);
      if (editTool == null) {
        break missingId;
      }

      id = R.id.goto_page;
      ImageView gotoPage = ViewBindings.findChildViewById(rootView, id);
      if (gotoPage == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.hide_edit_layout;
      ImageView hideEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideEditLayout == null) {
        break missingId;
      }

      id = R.id.main_tool;
      LinearLayout mainTool = ViewBindings.findChildViewById(rootView, id);
      if (mainTool == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.page_in_edit;
      TextView pageInEdit = ViewBindings.findChildViewById(rootView, id);
      if (pageInEdit == null) {
        break missingId;
      }

      id = R.id.pageNumber;
      TextView pageNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageNumber == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.rotate;
      ImageView rotate = ViewBindings.findChildViewById(rootView, id);
      if (rotate == null) {
        break missingId;
      }

      id = R.id.rv_sign;
      RecyclerView rvSign = ViewBindings.findChildViewById(rootView, id);
      if (rvSign == null) {
        break missingId;
      }

      id = R.id.sign;
      ImageView sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.sign_layout;
      ConstraintLayout signLayout = ViewBindings.findChildViewById(rootView, id);
      if (signLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is any type other than ConstraintLayout.
      return new ActivityPdfviewBinding((ConstraintLayout) rootView, addSign, ads, appBarContainer,
          back, bottom, bottomContainer, cast, doneEdit, editTool, gotoPage, header,
          hideEditLayout, mainTool, more, pageInEdit, pageNumber, pdfView, rotate, rvSign, sign,
          signLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/name form, so the exception names the first missing view in lookup order rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
