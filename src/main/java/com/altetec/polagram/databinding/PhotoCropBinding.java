/*
 * Collects the views of the photo_crop layout: a zoomable image, a mask image, a scale label, four
 * buttons, a content frame and an embedded preloader. bind resolves each child by id in a fixed
 * order and stops at the first missing one, throwing a NullPointerException that names it. The
 * preloader view is wrapped in its own PreloaderBinding rather than stored as a plain View. The
 * root FrameLayout is stored twice, as rootView and as photoCropRoot. Once built, the holder
 * performs no further lookups.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;
import com.altetec.polagram.widget.ZoomableImageView;

public final class PhotoCropBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout photoCropContent;

  @NonNull
  public final Button photoCropEffects;

  @NonNull
  public final ZoomableImageView photoCropImage;

  @NonNull
  public final ImageView photoCropMask;

  /**
   * Wraps the included preloader layout, whose own fields give access to that layout's views.
   */
  @NonNull
  public final PreloaderBinding photoCropProgress;

  @NonNull
  public final Button photoCropRestore;

  /**
   * This is the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout photoCropRoot;

  @NonNull
  public final Button photoCropRotate;

  @NonNull
  public final Button photoCropSave;

  @NonNull
  public final TextView photoCropScale;

  private PhotoCropBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout photoCropContent,
      @NonNull Button photoCropEffects, @NonNull ZoomableImageView photoCropImage,
      @NonNull ImageView photoCropMask, @NonNull PreloaderBinding photoCropProgress,
      @NonNull Button photoCropRestore, @NonNull FrameLayout photoCropRoot,
      @NonNull Button photoCropRotate, @NonNull Button photoCropSave,
      @NonNull TextView photoCropScale) {
    this.rootView = rootView;
    this.photoCropContent = photoCropContent;
    this.photoCropEffects = photoCropEffects;
    this.photoCropImage = photoCropImage;
    this.photoCropMask = photoCropMask;
    this.photoCropProgress = photoCropProgress;
    this.photoCropRestore = photoCropRestore;
    this.photoCropRoot = photoCropRoot;
    this.photoCropRotate = photoCropRotate;
    this.photoCropSave = photoCropSave;
    this.photoCropScale = photoCropScale;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attach false applies the parent's layout params without
    // adding the view. Attachment happens only through the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.photo_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoCropBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.photo_crop_content;
      FrameLayout photoCropContent = rootView.findViewById(id);
      if (photoCropContent == null) {
        break missingId;
      }

      id = R.id.photo_crop_effects;
      Button photoCropEffects = rootView.findViewById(id);
      if (photoCropEffects == null) {
        break missingId;
      }

      id = R.id.photo_crop_image;
      ZoomableImageView photoCropImage = rootView.findViewById(id);
      if (photoCropImage == null) {
        break missingId;
      }

      id = R.id.photo_crop_mask;
      ImageView photoCropMask = rootView.findViewById(id);
      if (photoCropMask == null) {
        break missingId;
      }

      // The id belongs to the included layout's root. That root is found as a plain View and then
      // handed to PreloaderBinding.bind.
      id = R.id.photo_crop_progress;
      View photoCropProgress = rootView.findViewById(id);
      if (photoCropProgress == null) {
        break missingId;
      }
      // This call delegates to the data-binding library, keyed by the preloader layout. Its result
      // is stored as is, so the missing-id path covers only the case where the included view
      // itself is absent.
      PreloaderBinding binding_photoCropProgress = PreloaderBinding.bind(photoCropProgress);

      id = R.id.photo_crop_restore;
      Button photoCropRestore = rootView.findViewById(id);
      if (photoCropRestore == null) {
        break missingId;
      }

      // Assigned by cast rather than by lookup, between the restore and rotate checks. A root that
      // is not a FrameLayout throws ClassCastException here, before rotate, save and scale are
      // checked.
      FrameLayout photoCropRoot = (FrameLayout) rootView;

      id = R.id.photo_crop_rotate;
      Button photoCropRotate = rootView.findViewById(id);
      if (photoCropRotate == null) {
        break missingId;
      }

      id = R.id.photo_crop_save;
      Button photoCropSave = rootView.findViewById(id);
      if (photoCropSave == null) {
        break missingId;
      }

      id = R.id.photo_crop_scale;
      TextView photoCropScale = rootView.findViewById(id);
      if (photoCropScale == null) {
        break missingId;
      }

      // The first argument repeats the root cast, so rootView and photoCropRoot reference the same
      // FrameLayout.
      return new PhotoCropBinding((FrameLayout) rootView, photoCropContent, photoCropEffects,
          photoCropImage, photoCropMask, binding_photoCropProgress, photoCropRestore, photoCropRoot,
          photoCropRotate, photoCropSave, photoCropScale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
