/*
 * Holds the FrameLayout root of the gallery_image_item layout and its four required children, two
 * ImageViews and two FrameLayouts, in final fields. inflate builds the tree and passes it to bind,
 * which looks the children up in a fixed order and throws naming the first one absent.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class GalleryImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView galleryImageItemPreview;

  @NonNull
  public final FrameLayout galleryImageItemSelected;

  @NonNull
  public final ImageView galleryImageItemSelectedIcon;

  @NonNull
  public final FrameLayout galleryImageItemTapListener;

  private GalleryImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView galleryImageItemPreview,
      @NonNull FrameLayout galleryImageItemSelected,
      @NonNull ImageView galleryImageItemSelectedIcon,
      @NonNull FrameLayout galleryImageItemTapListener) {
    this.rootView = rootView;
    this.galleryImageItemPreview = galleryImageItemPreview;
    this.galleryImageItemSelected = galleryImageItemSelected;
    this.galleryImageItemSelectedIcon = galleryImageItemSelectedIcon;
    this.galleryImageItemTapListener = galleryImageItemTapListener;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the root rather than the parent, which only supplies
    // layout params; the manual add below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gallery_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryImageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id first, so a break leaves id holding the failed view's id and skips
    // the lookups after it.
    missingId: {
      id = R.id.gallery_image_item_preview;
      // A view found under this id but of an incompatible type throws ClassCastException at this
      // assignment rather than taking the missing-view path.
      ImageView galleryImageItemPreview = rootView.findViewById(id);
      if (galleryImageItemPreview == null) {
        break missingId;
      }

      id = R.id.gallery_image_item_selected;
      FrameLayout galleryImageItemSelected = rootView.findViewById(id);
      if (galleryImageItemSelected == null) {
        break missingId;
      }

      id = R.id.gallery_image_item_selected_icon;
      ImageView galleryImageItemSelectedIcon = rootView.findViewById(id);
      if (galleryImageItemSelectedIcon == null) {
        break missingId;
      }

      id = R.id.gallery_image_item_tap_listener;
      FrameLayout galleryImageItemTapListener = rootView.findViewById(id);
      if (galleryImageItemTapListener == null) {
        break missingId;
      }

      // Reached only when all four lookups return views; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new GalleryImageItemBinding((FrameLayout) rootView, galleryImageItemPreview,
          galleryImageItemSelected, galleryImageItemSelectedIcon, galleryImageItemTapListener);
    }
    // Missing only the selected icon, for instance, gives a message ending in
    // id/gallery_image_item_selected_icon, from getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
