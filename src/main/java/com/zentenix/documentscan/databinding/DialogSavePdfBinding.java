/*
 * Holds typed references to the 22 child views of the dialog_save_pdf layout under a ScrollView
 * root. These are radio groups and radio buttons, a checkbox, two text inputs, a close button, a
 * save button, a title and a plain line view. Both inflate methods inflate the layout detached and
 * end in bind. bind resolves every child by id in the fields' alphabetical order and throws a
 * NullPointerException naming the first id it cannot find. A returned binding therefore has all 22
 * fields non-null. Callers read the options through these fields; the binding itself holds no
 * selection state.
 */
package com.zentenix.documentscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.documentscan.R;

public final class DialogSavePdfBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The radio buttons are exposed separately from the four RadioGroup fields. bind checks only
   * that each id exists under the root, not which group a button sits in.
   */
  @NonNull
  public final RadioButton a4;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final CheckBox fileProtection;

  @NonNull
  public final RadioButton fitImage;

  @NonNull
  public final RadioGroup groupCompression;

  @NonNull
  public final RadioGroup groupMargin;

  @NonNull
  public final RadioGroup groupOrientation;

  @NonNull
  public final RadioGroup groupSize;

  @NonNull
  public final RadioButton high;

  @NonNull
  public final RadioButton landscape;

  @NonNull
  public final RadioButton large;

  /**
   * Declared as plain View, so the line lookup accepts a view of any class.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RadioButton low;

  @NonNull
  public final RadioButton medium;

  /**
   * name and password are both EditText. Nothing in this class links password to the
   * fileProtection checkbox, so callers decide when it is read.
   */
  @NonNull
  public final EditText name;

  @NonNull
  public final RadioButton noMargin;

  @NonNull
  public final EditText password;

  @NonNull
  public final RadioButton portrait;

  @NonNull
  public final AppCompatButton save;

  @NonNull
  public final RadioButton small;

  /**
   * Uses the same R.id.title as the delete-image dialog binding. Each binding searches only under
   * its own root, so the two do not clash.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final RadioButton usLetter;

  /**
   * The 22 arguments are positional and many share a type. Swapping two RadioButton arguments in
   * the call from bind would still compile and leave the fields pointing at the wrong buttons, so
   * the argument order must match the field order.
   */
  private DialogSavePdfBinding(@NonNull ScrollView rootView, @NonNull RadioButton a4,
      @NonNull AppCompatImageButton btnClose, @NonNull CheckBox fileProtection,
      @NonNull RadioButton fitImage, @NonNull RadioGroup groupCompression,
      @NonNull RadioGroup groupMargin, @NonNull RadioGroup groupOrientation,
      @NonNull RadioGroup groupSize, @NonNull RadioButton high, @NonNull RadioButton landscape,
      @NonNull RadioButton large, @NonNull View line, @NonNull RadioButton low,
      @NonNull RadioButton medium, @NonNull EditText name, @NonNull RadioButton noMargin,
      @NonNull EditText password, @NonNull RadioButton portrait, @NonNull AppCompatButton save,
      @NonNull RadioButton small, @NonNull TextView title, @NonNull RadioButton usLetter) {
    this.rootView = rootView;
    this.a4 = a4;
    this.btnClose = btnClose;
    this.fileProtection = fileProtection;
    this.fitImage = fitImage;
    this.groupCompression = groupCompression;
    this.groupMargin = groupMargin;
    this.groupOrientation = groupOrientation;
    this.groupSize = groupSize;
    this.high = high;
    this.landscape = landscape;
    this.large = large;
    this.line = line;
    this.low = low;
    this.medium = medium;
    this.name = name;
    this.noMargin = noMargin;
    this.password = password;
    this.portrait = portrait;
    this.save = save;
    this.small = small;
    this.title = title;
    this.usLetter = usLetter;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSavePdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSavePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while false keeps the root detached. Attaching happens below
    // only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_save_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSavePdfBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The 22 checks run from a_4 to us_letter in field order, and the first null ends the block.
    // For example, a layout missing both group_margin and password reports group_margin and never
    // looks up anything after it.
    missingId: {
      id = R.id.a_4;
      RadioButton a4 = ViewBindings.findChildViewById(rootView, id);
      if (a4 == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.file_protection;
      CheckBox fileProtection = ViewBindings.findChildViewById(rootView, id);
      if (fileProtection == null) {
        break missingId;
      }

      id = R.id.fit_image;
      RadioButton fitImage = ViewBindings.findChildViewById(rootView, id);
      if (fitImage == null) {
        break missingId;
      }

      id = R.id.group_compression;
      RadioGroup groupCompression = ViewBindings.findChildViewById(rootView, id);
      if (groupCompression == null) {
        break missingId;
      }

      id = R.id.group_margin;
      RadioGroup groupMargin = ViewBindings.findChildViewById(rootView, id);
      if (groupMargin == null) {
        break missingId;
      }

      id = R.id.group_orientation;
      RadioGroup groupOrientation = ViewBindings.findChildViewById(rootView, id);
      if (groupOrientation == null) {
        break missingId;
      }

      id = R.id.group_size;
      RadioGroup groupSize = ViewBindings.findChildViewById(rootView, id);
      if (groupSize == null) {
        break missingId;
      }

      id = R.id.high;
      RadioButton high = ViewBindings.findChildViewById(rootView, id);
      if (high == null) {
        break missingId;
      }

      id = R.id.landscape;
      RadioButton landscape = ViewBindings.findChildViewById(rootView, id);
      if (landscape == null) {
        break missingId;
      }

      id = R.id.large;
      RadioButton large = ViewBindings.findChildViewById(rootView, id);
      if (large == null) {
        break missingId;
      }

      // Every other lookup is assigned to a narrower type. A view of another class under one of
      // those ids fails the assignment with ClassCastException instead of being reported as
      // missing.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.low;
      RadioButton low = ViewBindings.findChildViewById(rootView, id);
      if (low == null) {
        break missingId;
      }

      id = R.id.medium;
      RadioButton medium = ViewBindings.findChildViewById(rootView, id);
      if (medium == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.no_margin;
      RadioButton noMargin = ViewBindings.findChildViewById(rootView, id);
      if (noMargin == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.portrait;
      RadioButton portrait = ViewBindings.findChildViewById(rootView, id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.small;
      RadioButton small = ViewBindings.findChildViewById(rootView, id);
      if (small == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.us_letter;
      RadioButton usLetter = ViewBindings.findChildViewById(rootView, id);
      if (usLetter == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other root type throws ClassCastException here after
      // all 22 lookups succeeded.
      return new DialogSavePdfBinding((ScrollView) rootView, a4, btnClose, fileProtection, fitImage,
          groupCompression, groupMargin, groupOrientation, groupSize, high, landscape, large, line,
          low, medium, name, noMargin, password, portrait, save, small, title, usLetter);
    }
    // The numeric id left by the failed step is turned into its resource name, so the error names
    // the one view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
