/*
 * Holds the FrameLayout root of the gallery_facebook layout and four required children in final
 * fields, with the preloader kept not as a raw view but as the PreloaderBinding built from it.
 * inflate creates the tree and hands it to bind, which checks each child in a fixed order and
 * throws naming the first one absent.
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

public final class GalleryFacebookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout galleryFacebookAuthorized;

  @NonNull
  public final Button galleryFacebookLogin;

  @NonNull
  public final PreloaderBinding galleryFacebookPreloader;

  @NonNull
  public final RelativeLayout galleryFacebookUnauthorized;

  private GalleryFacebookBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout galleryFacebookAuthorized, @NonNull Button galleryFacebookLogin,
      @NonNull PreloaderBinding galleryFacebookPreloader,
      @NonNull RelativeLayout galleryFacebookUnauthorized) {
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

  @NonNull
  public static GalleryFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only supplies layout params and inflate returns the root,
    // not the parent; adding it by hand below requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.gallery_facebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryFacebookBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before every lookup, so after a break it holds the failed view's id and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.gallery_facebook_authorized;
      FrameLayout galleryFacebookAuthorized = rootView.findViewById(id);
      if (galleryFacebookAuthorized == null) {
        break missingId;
      }

      id = R.id.gallery_facebook_login;
      Button galleryFacebookLogin = rootView.findViewById(id);
      if (galleryFacebookLogin == null) {
        break missingId;
      }

      id = R.id.gallery_facebook_preloader;
      // Fetched as a plain View because it is only passed on to PreloaderBinding.bind, whose
      // result is what the field keeps.
      View galleryFacebookPreloader = rootView.findViewById(id);
      if (galleryFacebookPreloader == null) {
        break missingId;
      }
      // This runs before the unauthorized layout is checked, so an exception thrown while binding
      // the preloader surfaces ahead of a missing-view error for that later child.
      PreloaderBinding binding_galleryFacebookPreloader = PreloaderBinding.bind(galleryFacebookPreloader);

      id = R.id.gallery_facebook_unauthorized;
      RelativeLayout galleryFacebookUnauthorized = rootView.findViewById(id);
      if (galleryFacebookUnauthorized == null) {
        break missingId;
      }

      return new GalleryFacebookBinding((FrameLayout) rootView, galleryFacebookAuthorized,
          galleryFacebookLogin, binding_galleryFacebookPreloader, galleryFacebookUnauthorized);
    }
    // With no view carrying gallery_facebook_login, for example, the message ends in
    // id/gallery_facebook_login, the entry part of getResourceName's package:type/entry result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
