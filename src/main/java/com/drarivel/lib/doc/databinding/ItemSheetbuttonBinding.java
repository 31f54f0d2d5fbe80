/*
 * Binds the item_sheetbutton layout, a FrameLayout root holding one text view and one further
 * view. inflate creates the tree and calls bind. bind finds both children by id and returns the
 * holder, or throws with the name of the first id it could not find.
 */
package com.drarivel.lib.doc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarivel.lib.doc.R;

public final class ItemSheetbuttonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvtSheet;

    /**
     * Typed as plain View, so any kind of view with id view_set satisfies the lookup.
     */
    @NonNull
    public final View viewSet;

    private ItemSheetbuttonBinding(@NonNull FrameLayout rootView, @NonNull TextView tvtSheet,
            @NonNull View viewSet) {
        this.rootView = rootView;
        this.tvtSheet = tvtSheet;
        this.viewSet = viewSet;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSheetbuttonBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSheetbuttonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Never attaches during inflation. When attachToParent is true, the non-null parent gets
        // the root through addView.
        View root = inflater.inflate(R.layout.item_sheetbutton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSheetbuttonBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // tvt_sheet is checked before view_set, so if both are missing the error names tvt_sheet.
        missingId: {
            id = R.id.tvt_sheet;
            TextView tvtSheet = ViewBindings.findChildViewById(rootView, id);
            if (tvtSheet == null) {
                break missingId;
            }

            id = R.id.view_set;
            View viewSet = ViewBindings.findChildViewById(rootView, id);
            if (viewSet == null) {
                break missingId;
            }

            // Casting fails with ClassCastException if the layout root is not a FrameLayout.
            return new ItemSheetbuttonBinding((FrameLayout) rootView, tvtSheet, viewSet);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
