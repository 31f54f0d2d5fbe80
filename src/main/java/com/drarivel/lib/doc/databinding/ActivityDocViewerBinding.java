/*
 * Wraps an inflated activity_doc_viewer layout in an object whose final fields point straight at
 * its toolbar, image buttons, ads area and document views, so callers need no repeated
 * findViewById calls. Both inflate overloads end in bind, and bind is the only path to the private
 * constructor. Because bind either finds every required view or throws, a returned instance never
 * holds a null field.
 */
package com.drarivel.lib.doc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarivel.lib.doc.R;
import com.drarivel.lib.doc.widget.DocView;

public final class ActivityDocViewerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout ads;

    @NonNull
    public final ImageView back;

    @NonNull
    public final DocView mDocView;

    @NonNull
    public final FrameLayout mFlDocContainer;

    @NonNull
    public final ImageView saved;

    @NonNull
    public final ImageView share;

    @NonNull
    public final ConstraintLayout toolbar;

    /**
     * Private, so instances come only from bind, after every view has been found and typed.
     */
    private ActivityDocViewerBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout ads,
            @NonNull ImageView back, @NonNull DocView mDocView, @NonNull FrameLayout mFlDocContainer,
            @NonNull ImageView saved, @NonNull ImageView share, @NonNull ConstraintLayout toolbar) {
        this.rootView = rootView;
        this.ads = ads;
        this.back = back;
        this.mDocView = mDocView;
        this.mFlDocContainer = mFlDocContainer;
        this.saved = saved;
        this.share = share;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDocViewerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDocViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false even when attaching is wanted, so the parent only
        // supplies layout params and the root is added by hand below. With attachToParent true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_doc_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDocViewerBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Any failed lookup breaks to the code after this block, where id still holds the id being
        // searched. Lookups run in a fixed order, so only the first missing view in that order is
        // reported: if saved and share are both absent, the message names saved.
        missingId: {
            id = R.id.ads;
            RelativeLayout ads = ViewBindings.findChildViewById(rootView, id);
            if (ads == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.mDocView;
            DocView mDocView = ViewBindings.findChildViewById(rootView, id);
            if (mDocView == null) {
                break missingId;
            }

            id = R.id.mFlDocContainer;
            FrameLayout mFlDocContainer = ViewBindings.findChildViewById(rootView, id);
            if (mFlDocContainer == null) {
                break missingId;
            }

            id = R.id.saved;
            ImageView saved = ViewBindings.findChildViewById(rootView, id);
            if (saved == null) {
                break missingId;
            }

            id = R.id.share;
            ImageView share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a ConstraintLayout; any other root type
            // fails here with a ClassCastException instead of the missing-view error.
            return new ActivityDocViewerBinding((ConstraintLayout) rootView, ads, back, mDocView, mFlDocContainer,
                    saved, share, toolbar);
        }
        // getResourceName turns the integer id into its full package:type/entry name, so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
