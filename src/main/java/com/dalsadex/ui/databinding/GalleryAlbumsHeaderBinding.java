/*
 * Binds the gallery_albums_header layout, a ConstraintLayout holding a title text and a
 * LinkButton. inflate inflates the layout and passes the root to bind. bind finds the two children
 * in order, throws naming the first absent one, and otherwise casts the root and stores the views
 * in final fields.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;
import com.dalsadex.view.LinkButton;

public final class GalleryAlbumsHeaderBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    /**
     * Typed as LinkButton, from this project's view package. The view at this ID must be of that
     * class.
     */
    @NonNull public final LinkButton galleryAlbumsHeaderAll;

    @NonNull public final TextView galleryAlbumsHeaderTitle;

    /**
     * Private. Only bind creates instances, after both lookups succeed.
     */
    private GalleryAlbumsHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinkButton galleryAlbumsHeaderAll,
            @NonNull TextView galleryAlbumsHeaderTitle) {
        this.rootView = rootView;
        this.galleryAlbumsHeaderAll = galleryAlbumsHeaderAll;
        this.galleryAlbumsHeaderTitle = galleryAlbumsHeaderTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleryAlbumsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleryAlbumsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters. Attaching happens through addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.gallery_albums_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleryAlbumsHeaderBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and is reported by its ID.
        int id;
        missingId: {
            id = R.id.gallery_albums_header_all;
            // Checked first, so when both children are missing the exception names
            // gallery_albums_header_all.
            LinkButton galleryAlbumsHeaderAll = ViewBindings.findChildViewById(rootView, id);
            if (galleryAlbumsHeaderAll == null) {
                break missingId;
            }

            id = R.id.gallery_albums_header_title;
            TextView galleryAlbumsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (galleryAlbumsHeaderTitle == null) {
                break missingId;
            }

            // The root cast runs after both lookups. A non-ConstraintLayout root with both
            // children present fails here with ClassCastException.
            return new GalleryAlbumsHeaderBinding((ConstraintLayout) rootView, galleryAlbumsHeaderAll,
                    galleryAlbumsHeaderTitle);
        }
        // For example, a header without gallery_albums_header_title but with the link button
        // yields a message naming package:id/gallery_albums_header_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
