/*
 * Wraps an inflated layout whose FrameLayout root holds one required ExtEditText, giving typed
 * access to both. Callers either inflate the layout, which then delegates to bind, or bind a view
 * already inflated elsewhere.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;
import com.dalsadex.view.ExtEditText;

/**
 * Generated class for binding the views of the edit_inspirational_poster_item layout file.
 */
public final class EditInspirationalPosterItemBinding implements ViewBinding {

    /**
     * Set from the view passed to bind, which is cast to FrameLayout, so a layout with another
     * root type throws ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ExtEditText editInspirationalPosterTitle;

    private EditInspirationalPosterItemBinding(
            @NonNull FrameLayout rootView,
            @NonNull ExtEditText editInspirationalPosterTitle) {
        this.rootView = rootView;
        this.editInspirationalPosterTitle = editInspirationalPosterTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditInspirationalPosterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditInspirationalPosterItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches, so the returned view is the layout root that bind expects;
        // when attaching, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.edit_inspirational_poster_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditInspirationalPosterItemBinding bind(@NonNull View rootView) {
        int id = R.id.edit_inspirational_poster_title;
        ExtEditText editInspirationalPosterTitle = ViewBindings.findChildViewById(rootView, id);
        // Fails fast with the id's resource name, so the error names the missing view.
        if (editInspirationalPosterTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
        }

        return new EditInspirationalPosterItemBinding((FrameLayout) rootView, editInspirationalPosterTitle);
    }
}
