/*
 * Binds the gallery_instagram layout, whose FrameLayout root holds an authorized FrameLayout, an
 * unauthorized LinearLayout, a login Button and an error FrameLayout. The binding only exposes
 * these views. Which of them is visible is left to the code that holds the binding. inflate always
 * ends in bind, and bind fails on the first absent ID in the order the fields are declared.
 */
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

public final class GalleryInstagramBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout galleryInstagramAuthorized;

  @NonNull
  public final FrameLayout galleryInstagramErrorContent;

  @NonNull
  public final Button galleryInstagramLogin;

  /**
   * Typed as a LinearLayout, while the other two containers are FrameLayouts.
   */
  @NonNull
  public final LinearLayout galleryInstagramUnauthorized;

  /**
   * Private, so every instance comes from bind with all four children present.
   */
  private GalleryInstagramBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout galleryInstagramAuthorized,
      @NonNull FrameLayout galleryInstagramErrorContent, @NonNull Button galleryInstagramLogin,
      @NonNull LinearLayout galleryInstagramUnauthorized) {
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
    // Inflating with the parent but without attaching keeps the parent's layout params on the
    // root; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.gallery_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryInstagramBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress for the error message after a break.
    int id;
    missingId: {
      id = R.id.gallery_instagram_authorized;
      FrameLayout galleryInstagramAuthorized = ViewBindings.findChildViewById(rootView, id);
      if (galleryInstagramAuthorized == null) {
        break missingId;
      }

      id = R.id.gallery_instagram_error_content;
      FrameLayout galleryInstagramErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (galleryInstagramErrorContent == null) {
        break missingId;
      }

      id = R.id.gallery_instagram_login;
      Button galleryInstagramLogin = ViewBindings.findChildViewById(rootView, id);
      if (galleryInstagramLogin == null) {
        break missingId;
      }

      id = R.id.gallery_instagram_unauthorized;
      // The found view is cast to the declared type on assignment. A view carrying this ID but of
      // another type therefore fails with ClassCastException here, not with the missing-ID
      // message.
      LinearLayout galleryInstagramUnauthorized = ViewBindings.findChildViewById(rootView, id);
      if (galleryInstagramUnauthorized == null) {
        break missingId;
      }

      // The root cast to FrameLayout is the last check, made only after all four children have
      // been found.
      return new GalleryInstagramBinding((FrameLayout) rootView, galleryInstagramAuthorized,
          galleryInstagramErrorContent, galleryInstagramLogin, galleryInstagramUnauthorized);
    }
    // getResourceName resolves id to its resource name; the exception type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
