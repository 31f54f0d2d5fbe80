/*
 * Binds the list_item_pdf_page layout, which holds an image view and an included loading layout
 * under a FrameLayout root. bind resolves the loading layout's view and wraps it in its own
 * PdfViewPageLoadingLayoutBinding, so callers reach its inner views through loadingLayout. Both
 * inflate overloads build the tree and call bind. A missing view ends with a NullPointerException
 * naming its id.
 */
package com.drarivel.lib.doc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarivel.lib.doc.R;

public final class ListItemPdfPageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * This is the root view itself, so containerView and getRoot() return the same FrameLayout.
     */
    @NonNull
    public final FrameLayout containerView;

    /**
     * A nested binding for the included layout, not a raw view.
     */
    @NonNull
    public final PdfViewPageLoadingLayoutBinding loadingLayout;

    @NonNull
    public final ImageView pageView;

    private ListItemPdfPageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout containerView,
            @NonNull PdfViewPageLoadingLayoutBinding loadingLayout, @NonNull ImageView pageView) {
        this.rootView = rootView;
        this.containerView = containerView;
        this.loadingLayout = loadingLayout;
        this.pageView = pageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemPdfPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent, so the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemPdfPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_pdf_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemPdfPageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // Cast before any lookup, so a root that is not a FrameLayout throws
            // ClassCastException before any missing-view check.
            FrameLayout containerView = (FrameLayout) rootView;

            id = R.id.loading_layout;
            View loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            // The nested bind runs before pageView is checked, so any failure inside the included
            // layout surfaces first.
            PdfViewPageLoadingLayoutBinding viewLoadingLayout = PdfViewPageLoadingLayoutBinding.bind(loadingLayout);

            id = R.id.pageView;
            ImageView pageView = ViewBindings.findChildViewById(rootView, id);
            if (pageView == null) {
                break missingId;
            }

            // rootView is passed twice: once as the root and once as containerView.
            return new ListItemPdfPageBinding((FrameLayout) rootView, containerView, viewLoadingLayout, pageView);
        }
        // The name comes from the last id tried, which is either loading_layout or pageView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
