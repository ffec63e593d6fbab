/*
 * Holds the FrameLayout root of the gallery_instagram layout and four required children, three
 * layouts and a Button, in final fields. inflate creates the tree and hands it to bind, which
 * searches for the children in a fixed order and throws naming the first one it cannot find.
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

public final class GalleryInstagramBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout galleryInstagramAuthorized;

  @NonNull
  public final FrameLayout galleryInstagramErrorContent;

  @NonNull
  public final Button galleryInstagramLogin;

  @NonNull
  public final RelativeLayout galleryInstagramUnauthorized;

  private GalleryInstagramBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout galleryInstagramAuthorized,
      @NonNull FrameLayout galleryInstagramErrorContent, @NonNull Button galleryInstagramLogin,
      @NonNull RelativeLayout galleryInstagramUnauthorized) {
    this.rootView = rootView;
    this.galleryInstagramAuthorized = galleryInstagramAuthorized;
    this.galleryInstagramErrorContent = galleryInstagramErrorContent;
    this.galleryInstagramLogin = galleryInstagramLogin;
    this.galleryInstagramUnauthorized = galleryInstagramUnauthorized;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only lends layout params and inflate returns the root; it is
    // added by hand below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.gallery_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryInstagramBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is overwritten before every lookup, so a break leaves it holding the failed view's id,
    // and the checks after it never run.
    missingId: {
      id = R.id.gallery_instagram_authorized;
      FrameLayout galleryInstagramAuthorized = rootView.findViewById(id);
      if (galleryInstagramAuthorized == null) {
        break missingId;
      }

      // If both the authorized layout and this one are absent, only the authorized layout is
      // reported, since its check comes first.
      id = R.id.gallery_instagram_error_content;
      FrameLayout galleryInstagramErrorContent = rootView.findViewById(id);
      if (galleryInstagramErrorContent == null) {
        break missingId;
      }

      id = R.id.gallery_instagram_login;
      Button galleryInstagramLogin = rootView.findViewById(id);
      if (galleryInstagramLogin == null) {
        break missingId;
      }

      id = R.id.gallery_instagram_unauthorized;
      RelativeLayout galleryInstagramUnauthorized = rootView.findViewById(id);
      if (galleryInstagramUnauthorized == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root of any type other than FrameLayout
      // throws ClassCastException at this cast.
      return new GalleryInstagramBinding((FrameLayout) rootView, galleryInstagramAuthorized,
          galleryInstagramErrorContent, galleryInstagramLogin, galleryInstagramUnauthorized);
    }
    // A missing login button, for example, yields a message ending in id/gallery_instagram_login,
    // the entry part of getResourceName's package:type/entry result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
