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
 * The type Gallery facebook binding.
 */
public final class GalleryFacebookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The Gallery facebook authorized.
   */
  @NonNull
  public final FrameLayout galleryFacebookAuthorized;

  /**
   * The Gallery facebook login.
   */
  @NonNull
  public final Button galleryFacebookLogin;

  /**
   * The Gallery facebook preloader.
   */
  @NonNull
  public final PreloaderBinding galleryFacebookPreloader;

  /**
   * The Gallery facebook unauthorized.
   */
  @NonNull
  public final LinearLayout galleryFacebookUnauthorized;

  private GalleryFacebookBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout galleryFacebookAuthorized, @NonNull Button galleryFacebookLogin,
      @NonNull PreloaderBinding galleryFacebookPreloader,
      @NonNull LinearLayout galleryFacebookUnauthorized) {
    this.rootView = rootView;
    this.galleryFacebookAuthorized = galleryFacebookAuthorized;
    this.galleryFacebookLogin = galleryFacebookLogin;
    this.galleryFacebookPreloader = galleryFacebookPreloader;
    this.galleryFacebookUnauthorized = galleryFacebookUnauthorized;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate gallery facebook binding.
   *
   * @param inflater the inflater
   * @return the gallery facebook binding
   */
  @NonNull
  public static GalleryFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate gallery facebook binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the gallery facebook binding
   */
  @NonNull
  public static GalleryFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done below so that bind receives
    // the inflated root.
    View root = inflater.inflate(R.layout.gallery_facebook, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind gallery facebook binding.
   *
   * @param rootView the root view
   * @return the gallery facebook binding
   */
  @NonNull
  public static GalleryFacebookBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.gallery_facebook_authorized;
      FrameLayout galleryFacebookAuthorized = ViewBindings.findChildViewById(rootView, id);
      if (galleryFacebookAuthorized == null) {
        break missingId;
      }

      id = R.id.gallery_facebook_login;
      Button galleryFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (galleryFacebookLogin == null) {
        break missingId;
      }

      id = R.id.gallery_facebook_preloader;
      // This is fetched as a plain View because only the nested PreloaderBinding built from it is
      // kept.
      View galleryFacebookPreloader = ViewBindings.findChildViewById(rootView, id);
      if (galleryFacebookPreloader == null) {
        break missingId;
      }
      // PreloaderBinding.bind runs its own checks. A failure there propagates before
      // gallery_facebook_unauthorized is looked up.
      PreloaderBinding binding_galleryFacebookPreloader = PreloaderBinding.bind(galleryFacebookPreloader);

      id = R.id.gallery_facebook_unauthorized;
      LinearLayout galleryFacebookUnauthorized = ViewBindings.findChildViewById(rootView, id);
      if (galleryFacebookUnauthorized == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child is found.
      return new GalleryFacebookBinding((FrameLayout) rootView, galleryFacebookAuthorized,
          galleryFacebookLogin, binding_galleryFacebookPreloader, galleryFacebookUnauthorized);
    }
    // The message carries the full resource name of the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
