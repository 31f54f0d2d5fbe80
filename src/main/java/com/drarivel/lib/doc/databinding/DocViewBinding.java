/*
 * Gives typed access to the views of the doc_view layout: a web view, an image view, a pinch-zoom
 * recycler view, a page-number text, a load progress bar and a container frame, all under a
 * FrameLayout root. inflate builds the view tree and passes it to bind. bind finds each view by
 * id, and the private constructor stores them in final fields. A missing view stops binding with a
 * NullPointerException that names it, so an instance that is returned has all six views present.
 */
package com.drarivel.lib.doc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarivel.lib.doc.R;
import com.drarivel.lib.doc.pdf.PinchZoomRecyclerView;
import com.drarivel.lib.doc.widget.DocWebView;

public final class DocViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final DocWebView mDocWeb;

    @NonNull
    public final FrameLayout mFlDocContainer;

    @NonNull
    public final ImageView mIvImage;

    @NonNull
    public final TextView mPdfPageNo;

    @NonNull
    public final ProgressBar mPlLoadProgress;

    @NonNull
    public final PinchZoomRecyclerView mRvPdf;

    /**
     * Reached only from bind, once every lookup has succeeded.
     */
    private DocViewBinding(@NonNull FrameLayout rootView, @NonNull DocWebView mDocWeb,
            @NonNull FrameLayout mFlDocContainer, @NonNull ImageView mIvImage, @NonNull TextView mPdfPageNo,
            @NonNull ProgressBar mPlLoadProgress, @NonNull PinchZoomRecyclerView mRvPdf) {
        this.rootView = rootView;
        this.mDocWeb = mDocWeb;
        this.mFlDocContainer = mFlDocContainer;
        this.mIvImage = mIvImage;
        this.mPdfPageNo = mPdfPageNo;
        this.mPlLoadProgress = mPlLoadProgress;
        this.mRvPdf = mRvPdf;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and has no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only shapes layout params during inflation. Attaching happens
        // separately, and it needs a non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.doc_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups go from mDocWeb to mRvPdf. The first one that returns null breaks out with id
        // still set to that view's id, so only that view is reported even if later ones are
        // missing too.
        missingId: {
            id = R.id.mDocWeb;
            DocWebView mDocWeb = ViewBindings.findChildViewById(rootView, id);
            if (mDocWeb == null) {
                break missingId;
            }

            id = R.id.mFlDocContainer;
            FrameLayout mFlDocContainer = ViewBindings.findChildViewById(rootView, id);
            if (mFlDocContainer == null) {
                break missingId;
            }

            id = R.id.mIvImage;
            ImageView mIvImage = ViewBindings.findChildViewById(rootView, id);
            if (mIvImage == null) {
                break missingId;
            }

            id = R.id.mPdfPageNo;
            TextView mPdfPageNo = ViewBindings.findChildViewById(rootView, id);
            if (mPdfPageNo == null) {
                break missingId;
            }

            id = R.id.mPlLoadProgress;
            ProgressBar mPlLoadProgress = ViewBindings.findChildViewById(rootView, id);
            if (mPlLoadProgress == null) {
                break missingId;
            }

            id = R.id.mRvPdf;
            PinchZoomRecyclerView mRvPdf = ViewBindings.findChildViewById(rootView, id);
            if (mRvPdf == null) {
                break missingId;
            }

            // The root must be a FrameLayout; a layout with a different root type throws
            // ClassCastException here.
            return new DocViewBinding((FrameLayout) rootView, mDocWeb, mFlDocContainer, mIvImage, mPdfPageNo,
                    mPlLoadProgress, mRvPdf);
        }
        // Resolves the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
