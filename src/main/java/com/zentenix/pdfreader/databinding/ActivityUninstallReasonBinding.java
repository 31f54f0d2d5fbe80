/*
 * Binds the activity_uninstall_reason layout, which holds four check boxes paired by number with
 * four text views, cancel and uninstall buttons, an image, a back icon, an ad slot view and a top
 * bar. Instances come only from bind, reached directly or through either inflate method. bind
 * resolves the fourteen child ids one after another and stops at the first absent one, reporting
 * its resource name in a NullPointerException. The root must be a ConstraintLayout and is stored
 * twice, as rootView and as main.
 */
package com.zentenix.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentenix.pdfreader.R;

public final class ActivityUninstallReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ads2;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final CheckBox check1;

  @NonNull
  public final CheckBox check2;

  @NonNull
  public final CheckBox check3;

  @NonNull
  public final CheckBox check4;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView problem1;

  @NonNull
  public final TextView problem2;

  @NonNull
  public final TextView problem3;

  @NonNull
  public final TextView problem4;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final AppCompatButton uninstall;

  /**
   * The sixteen arguments are positional and bind passes them in field declaration order, so
   * adding a view means changing the field, this signature and the call in bind together.
   */
  private ActivityUninstallReasonBinding(@NonNull ConstraintLayout rootView, @NonNull View ads2,
      @NonNull ImageView back, @NonNull AppCompatButton cancel, @NonNull CheckBox check1,
      @NonNull CheckBox check2, @NonNull CheckBox check3, @NonNull CheckBox check4,
      @NonNull ImageView image, @NonNull ConstraintLayout main, @NonNull TextView problem1,
      @NonNull TextView problem2, @NonNull TextView problem3, @NonNull TextView problem4,
      @NonNull ConstraintLayout topBar, @NonNull AppCompatButton uninstall) {
    this.rootView = rootView;
    this.ads2 = ads2;
    this.back = back;
    this.cancel = cancel;
    this.check1 = check1;
    this.check2 = check2;
    this.check3 = check3;
    this.check4 = check4;
    this.image = image;
    this.main = main;
    this.problem1 = problem1;
    this.problem2 = problem2;
    this.problem3 = problem3;
    this.problem4 = problem4;
    this.topBar = topBar;
    this.uninstall = uninstall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUninstallReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container layout params apply to the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUninstallReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root, not parent, is what bind receives; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_uninstall_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUninstallReasonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup records its id first, so the label break always leaves id pointing at the view
    // that was not found.
    missingId: {
      id = R.id.ads2;
      // ads2 is only a View, so no widget type is enforced for the ad slot.
      View ads2 = ViewBindings.findChildViewById(rootView, id);
      if (ads2 == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The check box ids carry an underscore (check_1 to check_4) while the fields drop it; they
      // are checked in numeric order, so if only check_3 is missing, the error names check_3.
      id = R.id.check_1;
      CheckBox check1 = ViewBindings.findChildViewById(rootView, id);
      if (check1 == null) {
        break missingId;
      }

      id = R.id.check_2;
      CheckBox check2 = ViewBindings.findChildViewById(rootView, id);
      if (check2 == null) {
        break missingId;
      }

      id = R.id.check_3;
      CheckBox check3 = ViewBindings.findChildViewById(rootView, id);
      if (check3 == null) {
        break missingId;
      }

      id = R.id.check_4;
      CheckBox check4 = ViewBindings.findChildViewById(rootView, id);
      if (check4 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is reused as main without a lookup; the cast throws ClassCastException if the
      // root is some other layout type.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The problem texts are checked after image, in numeric order; nothing in this class links
      // each one to its same-numbered check box beyond naming.
      id = R.id.problem_1;
      TextView problem1 = ViewBindings.findChildViewById(rootView, id);
      if (problem1 == null) {
        break missingId;
      }

      id = R.id.problem_2;
      TextView problem2 = ViewBindings.findChildViewById(rootView, id);
      if (problem2 == null) {
        break missingId;
      }

      id = R.id.problem_3;
      TextView problem3 = ViewBindings.findChildViewById(rootView, id);
      if (problem3 == null) {
        break missingId;
      }

      id = R.id.problem_4;
      TextView problem4 = ViewBindings.findChildViewById(rootView, id);
      if (problem4 == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.uninstall;
      AppCompatButton uninstall = ViewBindings.findChildViewById(rootView, id);
      if (uninstall == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root is cast again, and that cast
      // already passed above.
      return new ActivityUninstallReasonBinding((ConstraintLayout) rootView, ads2, back, cancel,
          check1, check2, check3, check4, image, main, problem1, problem2,
          problem3, problem4, topBar, uninstall);
    }
    // Only the first missing id is reported, so a layout lacking several views reveals them one
    // run at a time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
