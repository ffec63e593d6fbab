/*
 * Holds the views of one gallery_smart_album_item layout: a card with a preview image, a title, a
 * subtitle, a photo count text and a FrameLayout for taps. The static inflate methods create the
 * tree and call bind. bind looks up all six children in a fixed order and builds the binding only
 * when each is present. Otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class GallerySmartAlbumItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView galleryAlbumItemPhotosNumber;

  @NonNull
  public final ImageView galleryAlbumItemPreview;

  @NonNull
  public final TextView galleryAlbumItemSubtitle;

  /**
   * Typed as FrameLayout, so the view with this ID must be a FrameLayout in the layout, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout galleryAlbumItemTapListener;

  @NonNull
  public final TextView galleryAlbumItemTitle;

  /**
   * The card is found by ID among the root's descendants. It is distinct from rootView, which
   * stays the outer FrameLayout.
   */
  @NonNull
  public final CardView gallerySmartAlbumCard;

  private GallerySmartAlbumItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView galleryAlbumItemPhotosNumber, @NonNull ImageView galleryAlbumItemPreview,
      @NonNull TextView galleryAlbumItemSubtitle, @NonNull FrameLayout galleryAlbumItemTapListener,
      @NonNull TextView galleryAlbumItemTitle, @NonNull CardView gallerySmartAlbumCard) {
    this.rootView = rootView;
    this.galleryAlbumItemPhotosNumber = galleryAlbumItemPhotosNumber;
    this.galleryAlbumItemPreview = galleryAlbumItemPreview;
    this.galleryAlbumItemSubtitle = galleryAlbumItemSubtitle;
    this.galleryAlbumItemTapListener = galleryAlbumItemTapListener;
    this.galleryAlbumItemTitle = galleryAlbumItemTitle;
    this.gallerySmartAlbumCard = gallerySmartAlbumCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GallerySmartAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GallerySmartAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater resolve layout attributes against
    // that parent type.
    View root = inflater.inflate(R.layout.gallery_smart_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GallerySmartAlbumItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup searches only below rootView, so an ID placed on the root itself would not be
      // found and would end in the exception below.
      id = R.id.gallery_album_item_photos_number;
      TextView galleryAlbumItemPhotosNumber = ViewBindings.findChildViewById(rootView, id);
      if (galleryAlbumItemPhotosNumber == null) {
        break missingId;
      }

      id = R.id.gallery_album_item_preview;
      ImageView galleryAlbumItemPreview = ViewBindings.findChildViewById(rootView, id);
      if (galleryAlbumItemPreview == null) {
        break missingId;
      }

      id = R.id.gallery_album_item_subtitle;
      TextView galleryAlbumItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (galleryAlbumItemSubtitle == null) {
        break missingId;
      }

      id = R.id.gallery_album_item_tap_listener;
      FrameLayout galleryAlbumItemTapListener = ViewBindings.findChildViewById(rootView, id);
      if (galleryAlbumItemTapListener == null) {
        break missingId;
      }

      id = R.id.gallery_album_item_title;
      TextView galleryAlbumItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (galleryAlbumItemTitle == null) {
        break missingId;
      }

      id = R.id.gallery_smart_album_card;
      CardView gallerySmartAlbumCard = ViewBindings.findChildViewById(rootView, id);
      if (gallerySmartAlbumCard == null) {
        break missingId;
      }

      // All six views are non-null here, which is what lets the fields be marked NonNull.
      return new GallerySmartAlbumItemBinding((FrameLayout) rootView,
          galleryAlbumItemPhotosNumber, galleryAlbumItemPreview, galleryAlbumItemSubtitle,
          galleryAlbumItemTapListener, galleryAlbumItemTitle, gallerySmartAlbumCard);
    }
    // For example, if only gallery_album_item_subtitle were absent, id still holds that value
    // here, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
