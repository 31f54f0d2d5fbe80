/*
 * Binds the views of the activity_signature layout to typed, non-null fields so callers can reach
 * each one without repeated id lookups. Both inflate overloads inflate that layout and hand its
 * root to bind, and bind can also be called on a root that was inflated elsewhere. bind resolves
 * every required child by id and casts the root to ConstraintLayout. It runs the private
 * constructor only after all of that succeeds, so a returned binding never holds a null field. A
 * missing view ends binding with an exception that names the first absent id.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.pdfreader.R;
import com.github.talnotra.pdfviewer.editor.DrawingView;

/**
 * Holds one final reference per required view, all taken from the single view tree given to bind,
 * so each inflation needs its own instance.
 */
public final class ActivitySignatureBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; bind stores the same
   * object in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundDrawingView;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final ImageView brushColor;

  @NonNull
  public final ImageView brushWidth;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout colorLayout;

  @NonNull
  public final TextView colorTitle;

  /**
   * The view at R.id.drawing_view must be a DrawingView; if it is another class, the assignment in
   * bind fails with ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final DrawingView drawingView;

  /**
   * Not looked up by id: bind stores the root itself here, so main and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView redo;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final ConstraintLayout save;

  @NonNull
  public final CheckBox saveAsTemplate;

  @NonNull
  public final ProgressBar saveProgress;

  @NonNull
  public final SeekBar seekBarWidth;

  @NonNull
  public final TextView signHere;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final ImageView undo;

  @NonNull
  public final TextView width;

  @NonNull
  public final ConstraintLayout widthLayout;

  @NonNull
  public final TextView widthTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor only stores them.
   */
  private ActivitySignatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundDrawingView, @NonNull ConstraintLayout bottom,
      @NonNull ImageView brushColor, @NonNull ImageView brushWidth, @NonNull ImageView clear,
      @NonNull ImageView close, @NonNull ConstraintLayout colorLayout,
      @NonNull TextView colorTitle, @NonNull DrawingView drawingView,
      @NonNull ConstraintLayout main, @NonNull ImageView redo, @NonNull RecyclerView rvColor,
      @NonNull ConstraintLayout save, @NonNull CheckBox saveAsTemplate,
      @NonNull ProgressBar saveProgress, @NonNull SeekBar seekBarWidth,
      @NonNull TextView signHere, @NonNull ConstraintLayout top, @NonNull ImageView undo,
      @NonNull TextView width, @NonNull ConstraintLayout widthLayout,
      @NonNull TextView widthTitle) {
    this.rootView = rootView;
    this.backgroundDrawingView = backgroundDrawingView;
    this.bottom = bottom;
    this.brushColor = brushColor;
    this.brushWidth = brushWidth;
    this.clear = clear;
    this.close = close;
    this.colorLayout = colorLayout;
    this.colorTitle = colorTitle;
    this.drawingView = drawingView;
    this.main = main;
    this.redo = redo;
    this.rvColor = rvColor;
    this.save = save;
    this.saveAsTemplate = saveAsTemplate;
    this.saveProgress = saveProgress;
    this.seekBarWidth = seekBarWidth;
    this.signHere = signHere;
    this.top = top;
    this.undo = undo;
    this.width = width;
    this.widthLayout = widthLayout;
    this.widthTitle = widthTitle;
  }

  /**
   * Satisfies ViewBinding by returning the root that bind received, narrowed to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params and never attaches here, so the call returns
    // the layout's own root rather than parent, and bind searches the right tree.
    View root = inflater.inflate(R.layout.activity_signature, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the view that was
    // not found.
    int id;
    // Any break skips the constructor and drops to the exception after the block; reaching the
    // return means every lookup succeeded.
    missingId: {
      id = R.id.background_drawing_view;
      // Lookups run in alphabetical order of field name, so the first absent view in that order is
      // the one reported.
      View backgroundDrawingView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundDrawingView == null) {
        break missingId;
      }

      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.brush_color;
      ImageView brushColor = ViewBindings.findChildViewById(rootView, id);
      if (brushColor == null) {
        break missingId;
      }

      id = R.id.brush_width;
      ImageView brushWidth = ViewBindings.findChildViewById(rootView, id);
      if (brushWidth == null) {
        break missingId;
      }

      // Example: if this lookup returns null, the four views before it were found, the break
      // leaves id as R.id.clear, and the exception names clear.
      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.color_layout;
      ConstraintLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.color_title;
      TextView colorTitle = ViewBindings.findChildViewById(rootView, id);
      if (colorTitle == null) {
        break missingId;
      }

      id = R.id.drawing_view;
      DrawingView drawingView = ViewBindings.findChildViewById(rootView, id);
      if (drawingView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout throws
      // ClassCastException here, and main can never be named as missing.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.redo;
      ImageView redo = ViewBindings.findChildViewById(rootView, id);
      if (redo == null) {
        break missingId;
      }

      id = R.id.rv_color;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.save;
      ConstraintLayout save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.save_as_template;
      CheckBox saveAsTemplate = ViewBindings.findChildViewById(rootView, id);
      if (saveAsTemplate == null) {
        break missingId;
      }

      id = R.id.save_progress;
      ProgressBar saveProgress = ViewBindings.findChildViewById(rootView, id);
      if (saveProgress == null) {
        break missingId;
      }

      id = R.id.seek_bar_width;
      SeekBar seekBarWidth = ViewBindings.findChildViewById(rootView, id);
      if (seekBarWidth == null) {
        break missingId;
      }

      id = R.id.sign_here;
      TextView signHere = ViewBindings.findChildViewById(rootView, id);
      if (signHere == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.undo;
      ImageView undo = ViewBindings.findChildViewById(rootView, id);
      if (undo == null) {
        break missingId;
      }

      id = R.id.width;
      TextView width = ViewBindings.findChildViewById(rootView, id);
      if (width == null) {
        break missingId;
      }

      id = R.id.width_layout;
      ConstraintLayout widthLayout = ViewBindings.findChildViewById(rootView, id);
      if (widthLayout == null) {
        break missingId;
      }

      id = R.id.width_title;
      TextView widthTitle = ViewBindings.findChildViewById(rootView, id);
      if (widthTitle == null) {
        break missingId;
      }

      // Casts the root a second time for the private rootView field, which leaves main and
      // rootView pointing at one object.
      return new ActivitySignatureBinding((ConstraintLayout) rootView, backgroundDrawingView,
          bottom, brushColor, brushWidth, clear, close, colorLayout, colorTitle, drawingView, main,
          redo, rvColor, save, saveAsTemplate, saveProgress, seekBarWidth, signHere, top, undo,
          width, widthLayout, widthTitle);
    }
    // getResourceName gives the id's full package:type/entry name, which is appended to the
    // message; the failure surfaces as a NullPointerException, not as a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
