/*
 * Holds the FrameLayout root of the gallery_google_photo layout and its required parts in final
 * fields: three children found by id, the preloader wrapped as a PreloaderBinding, and the root
 * again under a second name. inflate builds the tree and passes it to bind, which checks children
 * in a fixed order and throws naming the first one missing.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class GalleryGooglePhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout galleryGooglePhotoContent;

  @NonNull
  public final Button galleryGooglePhotoLogin;

  @NonNull
  public final PreloaderBinding galleryGooglePhotoPreloader;

  /**
   * Always the same object as rootView: bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final FrameLayout galleryGooglePhotoRoot;

  @NonNull
  public final RelativeLayout galleryGooglePhotoUnauthorized;

  private GalleryGooglePhotoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout galleryGooglePhotoContent, @NonNull Button galleryGooglePhotoLogin,
      @NonNull PreloaderBinding galleryGooglePhotoPreloader,
      @NonNull FrameLayout galleryGooglePhotoRoot,
      @NonNull RelativeLayout galleryGooglePhotoUnauthorized) {
    this.rootView = rootView;
    this.galleryGooglePhotoContent = galleryGooglePhotoContent;
    this.galleryGooglePhotoLogin = galleryGooglePhotoLogin;
    this.galleryGooglePhotoPreloader = galleryGooglePhotoPreloader;
    this.galleryGooglePhotoRoot = galleryGooglePhotoRoot;
    this.galleryGooglePhotoUnauthorized = galleryGooglePhotoUnauthorized;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryGooglePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryGooglePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the root and the parent only lends layout params; the
    // manual add below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gallery_google_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryGooglePhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that failed and skips
    // all later lookups.
    missingId: {
      id = R.id.gallery_google_photo_content;
      FrameLayout galleryGooglePhotoContent = rootView.findViewById(id);
      if (galleryGooglePhotoContent == null) {
        break missingId;
      }

      id = R.id.gallery_google_photo_login;
      Button galleryGooglePhotoLogin = rootView.findViewById(id);
      if (galleryGooglePhotoLogin == null) {
        break missingId;
      }

      id = R.id.gallery_google_photo_preloader;
      View galleryGooglePhotoPreloader = rootView.findViewById(id);
      if (galleryGooglePhotoPreloader == null) {
        break missingId;
      }
      // The preloader view is wrapped here, before the unauthorized layout is checked, so any
      // exception from PreloaderBinding.bind comes ahead of a missing-view error for that child.
      PreloaderBinding binding_galleryGooglePhotoPreloader = PreloaderBinding.bind(galleryGooglePhotoPreloader);

      // Needs no id, so it can never take the missing-view path; a root that is not a FrameLayout
      // throws ClassCastException here.
      FrameLayout galleryGooglePhotoRoot = (FrameLayout) rootView;

      id = R.id.gallery_google_photo_unauthorized;
      RelativeLayout galleryGooglePhotoUnauthorized = rootView.findViewById(id);
      if (galleryGooglePhotoUnauthorized == null) {
        break missingId;
      }

      return new GalleryGooglePhotoBinding((FrameLayout) rootView, galleryGooglePhotoContent,
          galleryGooglePhotoLogin, binding_galleryGooglePhotoPreloader, galleryGooglePhotoRoot,
          galleryGooglePhotoUnauthorized);
    }
    // A missing unauthorized layout, say, yields a message ending in
    // id/gallery_google_photo_unauthorized, from getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
