/*
 * Binds the gallery_album_item layout, a FrameLayout root with a count TextView, a title TextView,
 * a ShapeableImageView preview and an inner FrameLayout, to final fields. Inflate creates the
 * layout without attaching it, adds it to a parent if asked, and passes it to bind. bind finds the
 * four views by id and either throws with the name of the first missing one or builds the binding.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.altetec.polagram.R;

public final class GalleryAlbumItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView galleryAlbumItemCount;

  /**
   * Typed as the Material ShapeableImageView, so the view with this id must be that class or a
   * subclass.
   */
  @NonNull
  public final ShapeableImageView galleryAlbumItemPreview;

  @NonNull
  public final FrameLayout galleryAlbumItemTapListener;

  @NonNull
  public final TextView galleryAlbumItemTitle;

  private GalleryAlbumItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView galleryAlbumItemCount,
      @NonNull ShapeableImageView galleryAlbumItemPreview,
      @NonNull FrameLayout galleryAlbumItemTapListener, @NonNull TextView galleryAlbumItemTitle) {
    this.rootView = rootView;
    this.galleryAlbumItemCount = galleryAlbumItemCount;
    this.galleryAlbumItemPreview = galleryAlbumItemPreview;
    this.galleryAlbumItemTapListener = galleryAlbumItemTapListener;
    this.galleryAlbumItemTitle = galleryAlbumItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Pass attachToParent true only with a non-null parent; otherwise the root is just inflated,
   * taking LayoutParams from parent if one is given.
   */
  @NonNull
  public static GalleryAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallery_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryAlbumItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // The order is count, preview, tap listener, title. If preview and title are both absent, id
      // is left at gallery_album_item_preview and title is never looked up.
      id = R.id.gallery_album_item_count;
      TextView galleryAlbumItemCount = rootView.findViewById(id);
      if (galleryAlbumItemCount == null) {
        break missingId;
      }

      id = R.id.gallery_album_item_preview;
      ShapeableImageView galleryAlbumItemPreview = rootView.findViewById(id);
      if (galleryAlbumItemPreview == null) {
        break missingId;
      }

      id = R.id.gallery_album_item_tap_listener;
      FrameLayout galleryAlbumItemTapListener = rootView.findViewById(id);
      if (galleryAlbumItemTapListener == null) {
        break missingId;
      }

      id = R.id.gallery_album_item_title;
      TextView galleryAlbumItemTitle = rootView.findViewById(id);
      if (galleryAlbumItemTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only once all four lookups succeed.
      return new GalleryAlbumItemBinding((FrameLayout) rootView, galleryAlbumItemCount,
          galleryAlbumItemPreview, galleryAlbumItemTapListener, galleryAlbumItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
