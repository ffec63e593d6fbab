/*
 * Binds the delete_product_photos layout: a FrameLayout root with a back image button and a clear
 * button. inflate creates the tree and passes the root to bind. bind finds both children by ID and
 * builds the binding only if both exist. Otherwise it throws a NullPointerException with the
 * resource name of the first one not found. Both views are held in final fields set once by the
 * private constructor.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class DeleteProductPhotosBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as AppCompatImageButton rather than the platform ImageButton, so the layout must
     * provide that class or a subclass under this ID.
     */
    @NonNull
    public final AppCompatImageButton deleteProductPhotosBack;

    @NonNull
    public final Button deleteProductPhotosClear;

    private DeleteProductPhotosBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageButton deleteProductPhotosBack,
            @NonNull Button deleteProductPhotosClear) {
        this.rootView = rootView;
        this.deleteProductPhotosBack = deleteProductPhotosBack;
        this.deleteProductPhotosClear = deleteProductPhotosClear;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeleteProductPhotosBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached; the caller must attach getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeleteProductPhotosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the new root rather than parent, while parent still supplies
        // layout params. Attaching then happens by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.delete_product_photos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeleteProductPhotosBinding bind(@NonNull View rootView) {
        // Look up each required child; on a miss, id holds the ID of the missing view.
        int id;
        missingId: {
            // The back button is looked up before the clear button, so if both are absent the
            // message names the back button.
            id = R.id.delete_product_photos_back;
            AppCompatImageButton deleteProductPhotosBack = ViewBindings.findChildViewById(rootView, id);
            if (deleteProductPhotosBack == null) {
                break missingId;
            }

            id = R.id.delete_product_photos_clear;
            Button deleteProductPhotosClear = ViewBindings.findChildViewById(rootView, id);
            if (deleteProductPhotosClear == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a FrameLayout.
            return new DeleteProductPhotosBinding((FrameLayout) rootView, deleteProductPhotosBack,
                    deleteProductPhotosClear);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
