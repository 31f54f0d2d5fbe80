/*
 * Binds the toast layout's root row and its image and message views to typed fields, so callers
 * reach them without looking each one up. The inflate overloads build the view tree and hand it to
 * bind, which resolves the children and constructs the holder.
 */
package io.cyvezo.common_libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvezo.common_libs.R;

public final class LayoutMyToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageToast;

  @NonNull
  public final LinearLayout layoutToast;

  @NonNull
  public final TextView messageToast;

  private LayoutMyToastBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageToast,
      @NonNull LinearLayout layoutToast, @NonNull TextView messageToast) {
    this.rootView = rootView;
    this.imageToast = imageToast;
    this.layoutToast = layoutToast;
    this.messageToast = messageToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyToastBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching happens below,
    // and only when asked for.
    View root = inflater.inflate(R.layout.layout_my_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyToastBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.image_toast;
      ImageView imageToast = ViewBindings.findChildViewById(rootView, id);
      if (imageToast == null) {
        break missingId;
      }

      // The root itself serves as the toast layout, so layoutToast and getRoot return the same
      // object.
      LinearLayout layoutToast = (LinearLayout) rootView;

      id = R.id.message_toast;
      TextView messageToast = ViewBindings.findChildViewById(rootView, id);
      if (messageToast == null) {
        break missingId;
      }

      return new LayoutMyToastBinding((LinearLayout) rootView, imageToast, layoutToast,
          messageToast);
    }
    // id still holds the last ID tried, so the message names the first missing child; if
    // image_toast is absent, message_toast is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
