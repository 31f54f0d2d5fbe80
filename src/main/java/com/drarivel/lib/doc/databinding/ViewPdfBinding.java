/*
 * Binds the view_pdf layout, a RelativeLayout root holding a PDFView and a progress bar. inflate
 * creates the view tree and calls bind. bind looks up both views by id and either builds the
 * holder through the private constructor or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.drarivel.lib.doc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarivel.lib.doc.R;
import com.github.talnotra.pdfviewer.PDFView;

public final class ViewPdfBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A view class from the imported pdfviewer library. The lookup only needs a view with id
     * pdf_viewer that is of this type.
     */
    @NonNull
    public final PDFView pdfViewer;

    @NonNull
    public final ProgressBar progressBar;

    private ViewPdfBinding(@NonNull RelativeLayout rootView, @NonNull PDFView pdfViewer,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.pdfViewer = pdfViewer;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPdfBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root is inflated detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params. If attachToParent is true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.view_pdf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPdfBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // pdf_viewer is checked before progress_bar, so if both are missing the error reports
        // pdf_viewer.
        missingId: {
            id = R.id.pdf_viewer;
            PDFView pdfViewer = ViewBindings.findChildViewById(rootView, id);
            if (pdfViewer == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here.
            return new ViewPdfBinding((RelativeLayout) rootView, pdfViewer, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
