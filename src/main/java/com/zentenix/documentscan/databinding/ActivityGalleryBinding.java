/*
 * Turns the activity_gallery layout into an object holding typed references to its views. inflate
 * inflates the layout and passes the root to bind, which looks up seven children by id and uses
 * the root itself as main. The private constructor runs only after every lookup succeeded, and the
 * references never change afterwards.
 */
package com.zentenix.documentscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.documentscan.R;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView albumContainer;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatTextView btnCheckAll;

  @NonNull
  public final AppCompatButton btnImportImage;

  @NonNull
  public final AppCompatTextView btnPickAlbum;

  /**
   * Same object as the private rootView and getRoot(); bind assigns it from the root rather than
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvListAlbum;

  @NonNull
  public final RecyclerView rvListImage;

  private ActivityGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView albumContainer, @NonNull AppCompatImageButton btnBack,
      @NonNull AppCompatTextView btnCheckAll, @NonNull AppCompatButton btnImportImage,
      @NonNull AppCompatTextView btnPickAlbum, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvListAlbum, @NonNull RecyclerView rvListImage) {
    this.rootView = rootView;
    this.albumContainer = albumContainer;
    this.btnBack = btnBack;
    this.btnCheckAll = btnCheckAll;
    this.btnImportImage = btnImportImage;
    this.btnPickAlbum = btnPickAlbum;
    this.main = main;
    this.rvListAlbum = rvListAlbum;
    this.rvListImage = rvListImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are dropped, and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the returned view is the layout root, not the parent; the
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // Only the first missing id in this order is reported. A found view of the wrong class fails
    // with ClassCastException on assignment instead.
    missingId: {
      id = R.id.album_container;
      CardView albumContainer = ViewBindings.findChildViewById(rootView, id);
      if (albumContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_check_all;
      AppCompatTextView btnCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckAll == null) {
        break missingId;
      }

      id = R.id.btn_import_image;
      AppCompatButton btnImportImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImportImage == null) {
        break missingId;
      }

      id = R.id.btn_pick_album;
      AppCompatTextView btnPickAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnPickAlbum == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv_list_album;
      RecyclerView rvListAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvListAlbum == null) {
        break missingId;
      }

      id = R.id.rv_list_image;
      RecyclerView rvListImage = ViewBindings.findChildViewById(rootView, id);
      if (rvListImage == null) {
        break missingId;
      }

      // Reached only with all seven lookups non-null.
      return new ActivityGalleryBinding((ConstraintLayout) rootView, albumContainer, btnBack,
          btnCheckAll, btnImportImage, btnPickAlbum, main, rvListAlbum, rvListImage);
    }
    // id names the first missing view; for example, a layout without btn_check_all gives a message
    // ending in "<package>:id/btn_check_all".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
