/*
 * Inflates activity_language and holds typed references to its required views. Both inflate
 * overloads end in bind. bind looks each view up by id in order and throws NullPointerException
 * naming the first one not found.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.pdfreader.R;

/**
 * Views of activity_language; main is the root. The skeleton and the ad slot are found by id.
 */
public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSaveLanguage;

  @NonNull
  public final LinearLayout llTop2;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvListLanguage;

  /**
   * Private, so bind is the only way to build one, and only after every view was found.
   */
  private ActivityLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnSaveLanguage, @NonNull LinearLayout llTop2,
      @NonNull TextView loadingText, @NonNull ConstraintLayout main,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvListLanguage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSaveLanguage = btnSaveLanguage;
    this.llTop2 = llTop2;
    this.loadingText = loadingText;
    this.main = main;
    this.progress = progress;
    this.rvListLanguage = rvListLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; inflating with attach set to true would
    // return the parent instead.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so after a break it names the view not found.
    int id;
    // Any break leaves this block and reaches the throw below; the normal path returns from inside
    // it.
    missingId: {
      id = R.id.btn_back;
      // Searches the children of rootView, not rootView itself.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save_language;
      TextView btnSaveLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveLanguage == null) {
        break missingId;
      }

      id = R.id.ll_top2;
      LinearLayout llTop2 = ViewBindings.findChildViewById(rootView, id);
      if (llTop2 == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // Cast without a lookup; a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_list_language;
      RecyclerView rvListLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvListLanguage == null) {
        break missingId;
      }

      return new ActivityLanguageBinding((ConstraintLayout) rootView, btnBack, btnSaveLanguage,
          llTop2, loadingText, main, progress, rvListLanguage);
    }
    // Gives the full resource name, with package, type and entry, of the id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
