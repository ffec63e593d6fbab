/*
 * Binds the gallery_album_item layout: a count text, a title text, a preview image and an inner
 * FrameLayout, all under a FrameLayout root. inflate inflates the layout and hands the root to
 * bind. bind looks up the four children in order, throws naming the first one that is missing, and
 * otherwise stores them with the root in final fields. A binding is built per inflated root and
 * keeps the views it found.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalsadex.ui.R;

public final class GalleryAlbumItemBinding implements ViewBinding {
    /**
     * Returned by getRoot(). It is a separate object from galleryAlbumItemTapListener, which is a
     * child found by ID.
     */
    @NonNull private final FrameLayout rootView;

    @NonNull public final TextView galleryAlbumItemCount;

    /**
     * A Material ShapeableImageView, so callers can change its shape appearance without casting.
     */
    @NonNull public final ShapeableImageView galleryAlbumItemPreview;

    /**
     * Only a FrameLayout. Nothing here attaches a listener to it; callers register their own.
     */
    @NonNull public final FrameLayout galleryAlbumItemTapListener;

    @NonNull public final TextView galleryAlbumItemTitle;

    /**
     * Private. bind calls it only once all four lookups return views.
     */
    private GalleryAlbumItemBinding(@NonNull FrameLayout rootView,
            @NonNull TextView galleryAlbumItemCount,
            @NonNull ShapeableImageView galleryAlbumItemPreview,
            @NonNull FrameLayout galleryAlbumItemTapListener,
            @NonNull TextView galleryAlbumItemTitle) {
        this.rootView = rootView;
        this.galleryAlbumItemCount = galleryAlbumItemCount;
        this.galleryAlbumItemPreview = galleryAlbumItemPreview;
        this.galleryAlbumItemTapListener = galleryAlbumItemTapListener;
        this.galleryAlbumItemTitle = galleryAlbumItemTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleryAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached root. The caller is responsible for adding it to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleryAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent gives the root layout parameters that match that parent without
        // attaching it. With attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.gallery_album_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleryAlbumItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and is reported by its ID.
        int id;
        missingId: {
            // Lookups run as count, preview, tap listener, then title, and this order fixes which
            // ID is named when several are missing.
            id = R.id.gallery_album_item_count;
            TextView galleryAlbumItemCount = ViewBindings.findChildViewById(rootView, id);
            if (galleryAlbumItemCount == null) {
                break missingId;
            }

            id = R.id.gallery_album_item_preview;
            // A view with this ID that is not a ShapeableImageView fails here with
            // ClassCastException.
            ShapeableImageView galleryAlbumItemPreview = ViewBindings.findChildViewById(rootView, id);
            if (galleryAlbumItemPreview == null) {
                break missingId;
            }

            id = R.id.gallery_album_item_tap_listener;
            FrameLayout galleryAlbumItemTapListener = ViewBindings.findChildViewById(rootView, id);
            if (galleryAlbumItemTapListener == null) {
                break missingId;
            }

            id = R.id.gallery_album_item_title;
            TextView galleryAlbumItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (galleryAlbumItemTitle == null) {
                break missingId;
            }

            // The root cast follows the lookups. A non-FrameLayout root that has all four children
            // fails here.
            return new GalleryAlbumItemBinding((FrameLayout) rootView, galleryAlbumItemCount,
                    galleryAlbumItemPreview, galleryAlbumItemTapListener, galleryAlbumItemTitle);
        }
        // For example, an item layout lacking gallery_album_item_preview breaks at the second
        // lookup, and the message names package:id/gallery_album_item_preview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
