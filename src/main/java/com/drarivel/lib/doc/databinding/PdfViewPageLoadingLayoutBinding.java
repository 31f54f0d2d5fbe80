/*
 * Holds typed references to the views of pdf_view_page_loading_layout: a FrameLayout root and the
 * progress bar inside it. Both inflate overloads inflate the layout and then hand the root to
 * bind. bind looks up the progress bar by id and returns a binding that holds both views. If the
 * progress bar is not found, bind throws a NullPointerException that names the missing id.
 */
package com.drarivel.lib.doc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarivel.lib.doc.R;

/**
 * Typed references for pdf_view_page_loading_layout: the progress bar shown while a page loads.
 */
public final class PdfViewPageLoadingLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar pdfViewPageLoadingProgress;

    private PdfViewPageLoadingLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull ProgressBar pdfViewPageLoadingProgress) {
        this.rootView = rootView;
        this.pdfViewPageLoadingProgress = pdfViewPageLoadingProgress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PdfViewPageLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdfViewPageLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards keeps the returned root as
        // the layout's own root and not the parent, which bind needs for its cast.
        View root = inflater.inflate(R.layout.pdf_view_page_loading_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PdfViewPageLoadingLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block to the error path below, and a found view
        // returns from inside it, so the code after the block runs only when a view is missing.
        missingId: {
            id = R.id.pdf_view_page_loading_progress;
            ProgressBar pdfViewPageLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (pdfViewPageLoadingProgress == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a FrameLayout; binding any other view
            // throws ClassCastException.
            return new PdfViewPageLoadingLayoutBinding((FrameLayout) rootView, pdfViewPageLoadingProgress);
        }
        // getResourceName gives the full package:type/name form of the id, which makes the message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
