/*
 * Collects the views of the photo_crop layout: a FrameLayout root holding an overlay, a content
 * frame, a ZoomableImageView with an ImageView mask, five Buttons, a scale TextView and an
 * included progress view. bind checks each id in declaration order and stops at the first absent
 * view. The progress view is not exposed directly but is wrapped in its own PreloaderBinding, so
 * this binding depends on that class. The root is stored twice, as rootView and as photoCropRoot.
 */
package com.dalsadex.ui.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;
import com.dalsadex.view.ZoomableImageView;

public final class PhotoCropBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout editPhotoOverlay;

  @NonNull
  public final Button photoCropAuto;

  @NonNull
  public final FrameLayout photoCropContent;

  @NonNull
  public final Button photoCropFilters;

  @NonNull
  public final ZoomableImageView photoCropImage;

  @NonNull
  public final ImageView photoCropMask;

  /**
   * Nested binding whose root is the view found under the photo_crop_progress id.
   */
  @NonNull
  public final PreloaderBinding photoCropProgress;

  @NonNull
  public final Button photoCropRestore;

  /**
   * Same FrameLayout as rootView; it has no lookup of its own.
   */
  @NonNull
  public final FrameLayout photoCropRoot;

  @NonNull
  public final Button photoCropRotate;

  @NonNull
  public final Button photoCropSave;

  @NonNull
  public final TextView photoCropScale;

  private PhotoCropBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout editPhotoOverlay,
      @NonNull Button photoCropAuto, @NonNull FrameLayout photoCropContent,
      @NonNull Button photoCropFilters, @NonNull ZoomableImageView photoCropImage,
      @NonNull ImageView photoCropMask, @NonNull PreloaderBinding photoCropProgress,
      @NonNull Button photoCropRestore, @NonNull FrameLayout photoCropRoot,
      @NonNull Button photoCropRotate, @NonNull Button photoCropSave, @NonNull TextView photoCropScale) {
    this.rootView = rootView;
    this.editPhotoOverlay = editPhotoOverlay;
    this.photoCropAuto = photoCropAuto;
    this.photoCropContent = photoCropContent;
    this.photoCropFilters = photoCropFilters;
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
    View root = inflater.inflate(R.layout.photo_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoCropBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.edit_photo_overlay;
      FrameLayout editPhotoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoOverlay == null) {
        break missingId;
      }

      id = R.id.photo_crop_auto;
      Button photoCropAuto = ViewBindings.findChildViewById(rootView, id);
      if (photoCropAuto == null) {
        break missingId;
      }

      id = R.id.photo_crop_content;
      FrameLayout photoCropContent = ViewBindings.findChildViewById(rootView, id);
      if (photoCropContent == null) {
        break missingId;
      }

      id = R.id.photo_crop_filters;
      Button photoCropFilters = ViewBindings.findChildViewById(rootView, id);
      if (photoCropFilters == null) {
        break missingId;
      }

      id = R.id.photo_crop_image;
      ZoomableImageView photoCropImage = ViewBindings.findChildViewById(rootView, id);
      if (photoCropImage == null) {
        break missingId;
      }

      id = R.id.photo_crop_mask;
      ImageView photoCropMask = ViewBindings.findChildViewById(rootView, id);
      if (photoCropMask == null) {
        break missingId;
      }

      id = R.id.photo_crop_progress;
      // Looked up as a plain View because the typed wrapper is built from it next.
      // PreloaderBinding.bind casts it to FrameLayout, so the included view must be one.
      View photoCropProgress = ViewBindings.findChildViewById(rootView, id);
      if (photoCropProgress == null) {
        break missingId;
      }
      // Null has already been ruled out above, so the null check inside PreloaderBinding.bind
      // cannot trip here; only its cast can fail.
      PreloaderBinding binding_photoCropProgress = PreloaderBinding.bind(photoCropProgress);

      id = R.id.photo_crop_restore;
      Button photoCropRestore = ViewBindings.findChildViewById(rootView, id);
      if (photoCropRestore == null) {
        break missingId;
      }

      // The root view is used directly as photoCropRoot, so no lookup or id update happens. If
      // rootView is not a FrameLayout, the cast throws here, before the rotate, save and scale ids
      // are checked.
      FrameLayout photoCropRoot = (FrameLayout) rootView;

      id = R.id.photo_crop_rotate;
      Button photoCropRotate = ViewBindings.findChildViewById(rootView, id);
      if (photoCropRotate == null) {
        break missingId;
      }

      id = R.id.photo_crop_save;
      Button photoCropSave = ViewBindings.findChildViewById(rootView, id);
      if (photoCropSave == null) {
        break missingId;
      }

      id = R.id.photo_crop_scale;
      TextView photoCropScale = ViewBindings.findChildViewById(rootView, id);
      if (photoCropScale == null) {
        break missingId;
      }

      // photoCropRoot is passed twice, once as the root and once as the field of the same name.
      return new PhotoCropBinding(photoCropRoot, editPhotoOverlay, photoCropAuto,
          photoCropContent, photoCropFilters, photoCropImage, photoCropMask,
          binding_photoCropProgress, photoCropRestore, photoCropRoot, photoCropRotate,
          photoCropSave, photoCropScale);
    }
    // For example, with photo_crop_mask missing, the first five lookups pass and the exception
    // names photo_crop_mask. The progress binding is never created in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
