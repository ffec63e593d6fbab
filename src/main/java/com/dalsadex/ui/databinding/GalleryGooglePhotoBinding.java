package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

/**
 * The type Gallery google photo binding.
 */
public final class GalleryGooglePhotoBinding implements ViewBinding {
  /**
   * rootView and galleryGooglePhotoRoot always hold the same FrameLayout, because bind passes the
   * root view for both.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The Gallery google photo content.
   */
  @NonNull
  public final FrameLayout galleryGooglePhotoContent;

  /**
   * The Gallery google photo login.
   */
  @NonNull
  public final Button galleryGooglePhotoLogin;

  /**
   * The Gallery google photo preloader.
   */
  @NonNull
  public final PreloaderBinding galleryGooglePhotoPreloader;

  /**
   * The Gallery google photo root.
   */
  @NonNull
  public final FrameLayout galleryGooglePhotoRoot;

  /**
   * The Gallery google photo unauthorized.
   */
  @NonNull
  public final LinearLayout galleryGooglePhotoUnauthorized;

  /**
   * The argument order must match this list. The root field is fourth, after the preloader
   * binding.
   */
  private GalleryGooglePhotoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout galleryGooglePhotoContent, @NonNull Button galleryGooglePhotoLogin,
      @NonNull PreloaderBinding galleryGooglePhotoPreloader,
      @NonNull FrameLayout galleryGooglePhotoRoot,
      @NonNull LinearLayout galleryGooglePhotoUnauthorized) {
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

  /**
   * Inflate gallery google photo binding.
   *
   * @param inflater the inflater
   * @return the gallery google photo binding
   */
  @NonNull
  public static GalleryGooglePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate gallery google photo binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the gallery google photo binding
   */
  @NonNull
  public static GalleryGooglePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done below so that bind receives
    // the inflated root.
    View root = inflater.inflate(R.layout.gallery_google_photo, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind gallery google photo binding.
   *
   * @param rootView the root view
   * @return the gallery google photo binding
   */
  @NonNull
  public static GalleryGooglePhotoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.gallery_google_photo_content;
      FrameLayout galleryGooglePhotoContent = ViewBindings.findChildViewById(rootView, id);
      if (galleryGooglePhotoContent == null) {
        break missingId;
      }

      id = R.id.gallery_google_photo_login;
      Button galleryGooglePhotoLogin = ViewBindings.findChildViewById(rootView, id);
      if (galleryGooglePhotoLogin == null) {
        break missingId;
      }

      id = R.id.gallery_google_photo_preloader;
      View galleryGooglePhotoPreloader = ViewBindings.findChildViewById(rootView, id);
      if (galleryGooglePhotoPreloader == null) {
        break missingId;
      }
      // PreloaderBinding.bind runs its own checks. A failure there propagates before the root cast
      // and the unauthorized lookup.
      PreloaderBinding binding_galleryGooglePhotoPreloader = PreloaderBinding.bind(galleryGooglePhotoPreloader);

      // The root is cast here, before gallery_google_photo_unauthorized is looked up. A wrong root
      // type throws ClassCastException even if that child is also absent.
      FrameLayout galleryGooglePhotoRoot = (FrameLayout) rootView;

      id = R.id.gallery_google_photo_unauthorized;
      LinearLayout galleryGooglePhotoUnauthorized = ViewBindings.findChildViewById(rootView, id);
      if (galleryGooglePhotoUnauthorized == null) {
        break missingId;
      }

      return new GalleryGooglePhotoBinding((FrameLayout) rootView, galleryGooglePhotoContent,
          galleryGooglePhotoLogin, binding_galleryGooglePhotoPreloader, galleryGooglePhotoRoot,
          galleryGooglePhotoUnauthorized);
    }
    // The message carries the full resource name of the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
