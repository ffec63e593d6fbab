/*
 * Binds the gallery_photo_preview layout: a FrameLayout root holding an ImageView for the photo,
 * an image button and a progress bar. Callers either inflate it or pass an existing root to bind,
 * then drive the three views through the public fields. bind checks them in field order and throws
 * a NullPointerException for the first missing ID.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class GalleryPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Shares its name with the layout file, but this field is the child ImageView with that ID, not
   * the root.
   */
  @NonNull
  public final ImageView galleryPhotoPreview;

  @NonNull
  public final AppCompatImageButton galleryPhotoPreviewDetails;

  @NonNull
  public final ProgressBar galleryPhotoPreviewPreloader;

  private GalleryPhotoPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView galleryPhotoPreview,
      @NonNull AppCompatImageButton galleryPhotoPreviewDetails,
      @NonNull ProgressBar galleryPhotoPreviewPreloader) {
    this.rootView = rootView;
    this.galleryPhotoPreview = galleryPhotoPreview;
    this.galleryPhotoPreviewDetails = galleryPhotoPreviewDetails;
    this.galleryPhotoPreviewPreloader = galleryPhotoPreviewPreloader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached even when a parent is given, so a view later added by addView
    // keeps the params derived from that parent.
    View root = inflater.inflate(R.layout.gallery_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryPhotoPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in a fixed order; if several IDs are missing, only the first one here is
      // reported.
      id = R.id.gallery_photo_preview;
      ImageView galleryPhotoPreview = ViewBindings.findChildViewById(rootView, id);
      if (galleryPhotoPreview == null) {
        break missingId;
      }

      id = R.id.gallery_photo_preview_details;
      AppCompatImageButton galleryPhotoPreviewDetails = ViewBindings.findChildViewById(rootView, id);
      if (galleryPhotoPreviewDetails == null) {
        break missingId;
      }

      id = R.id.gallery_photo_preview_preloader;
      ProgressBar galleryPhotoPreviewPreloader = ViewBindings.findChildViewById(rootView, id);
      if (galleryPhotoPreviewPreloader == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a FrameLayout or the cast
      // throws.
      return new GalleryPhotoPreviewBinding((FrameLayout) rootView, galleryPhotoPreview,
          galleryPhotoPreviewDetails, galleryPhotoPreviewPreloader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
