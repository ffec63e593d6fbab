package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

/**
 * The type Gallery google photo footer binding.
 */
public final class GalleryGooglePhotoFooterBinding implements ViewBinding {
  /**
   * The root is a LinearLayout holding both footer buttons. bind casts to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Gallery google photo more.
   */
  @NonNull
  public final Button galleryGooglePhotoMore;

  /**
   * The Gallery google photo next.
   */
  @NonNull
  public final Button galleryGooglePhotoNext;

  private GalleryGooglePhotoFooterBinding(@NonNull LinearLayout rootView,
      @NonNull Button galleryGooglePhotoMore, @NonNull Button galleryGooglePhotoNext) {
    this.rootView = rootView;
    this.galleryGooglePhotoMore = galleryGooglePhotoMore;
    this.galleryGooglePhotoNext = galleryGooglePhotoNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate gallery google photo footer binding.
   *
   * @param inflater the inflater
   * @return the gallery google photo footer binding
   */
  @NonNull
  public static GalleryGooglePhotoFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate gallery google photo footer binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the gallery google photo footer binding
   */
  @NonNull
  public static GalleryGooglePhotoFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done below so that bind receives
    // the inflated root.
    View root = inflater.inflate(R.layout.gallery_google_photo_footer, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind gallery google photo footer binding.
   *
   * @param rootView the root view
   * @return the gallery google photo footer binding
   */
  @NonNull
  public static GalleryGooglePhotoFooterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // More is checked before Next. If both are absent, only gallery_google_photo_more is named.
      id = R.id.gallery_google_photo_more;
      Button galleryGooglePhotoMore = ViewBindings.findChildViewById(rootView, id);
      if (galleryGooglePhotoMore == null) {
        break missingId;
      }

      id = R.id.gallery_google_photo_next;
      Button galleryGooglePhotoNext = ViewBindings.findChildViewById(rootView, id);
      if (galleryGooglePhotoNext == null) {
        break missingId;
      }

      // The root is cast only after both buttons are found, so a wrong root type shows up as
      // ClassCastException.
      return new GalleryGooglePhotoFooterBinding((LinearLayout) rootView, galleryGooglePhotoMore,
          galleryGooglePhotoNext);
    }
    // The message carries the full resource name of the first absent button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
