/*
 * Provides the views of one gallery_month_album_item: a CardView, month and year labels, a preview
 * ImageView and an overlay FrameLayout, all under a FrameLayout root. Instances are built only
 * through bind, either directly or after inflate. bind checks the five IDs in the order card,
 * month, overlay, preview, year before creating the instance, and throws on the first one missing.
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

public final class GalleryMonthAlbumItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a CardView from the androidx cardview library, so card setters such as radius and
   * elevation are reachable without a cast.
   */
  @NonNull
  public final CardView galleryMonthAlbumCard;

  @NonNull
  public final TextView galleryMonthAlbumItemMonth;

  @NonNull
  public final FrameLayout galleryMonthAlbumItemOverlay;

  @NonNull
  public final ImageView galleryMonthAlbumItemPreview;

  @NonNull
  public final TextView galleryMonthAlbumItemYear;

  /**
   * Private; bind calls it only after all five children have been found, so no field is ever null.
   */
  private GalleryMonthAlbumItemBinding(@NonNull FrameLayout rootView,
      @NonNull CardView galleryMonthAlbumCard, @NonNull TextView galleryMonthAlbumItemMonth,
      @NonNull FrameLayout galleryMonthAlbumItemOverlay,
      @NonNull ImageView galleryMonthAlbumItemPreview, @NonNull TextView galleryMonthAlbumItemYear) {
    this.rootView = rootView;
    this.galleryMonthAlbumCard = galleryMonthAlbumCard;
    this.galleryMonthAlbumItemMonth = galleryMonthAlbumItemMonth;
    this.galleryMonthAlbumItemOverlay = galleryMonthAlbumItemOverlay;
    this.galleryMonthAlbumItemPreview = galleryMonthAlbumItemPreview;
    this.galleryMonthAlbumItemYear = galleryMonthAlbumItemYear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryMonthAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container from which to build layout params for the
    // item's root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryMonthAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that bind receives the item's own root. Attaching, when asked
    // for, goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.gallery_month_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryMonthAlbumItemBinding bind(@NonNull View rootView) {
    // Set before each of the five lookups, so it names the view that was missing when the block is
    // left early.
    int id;
    missingId: {
      id = R.id.gallery_month_album_card;
      CardView galleryMonthAlbumCard = ViewBindings.findChildViewById(rootView, id);
      if (galleryMonthAlbumCard == null) {
        break missingId;
      }

      id = R.id.gallery_month_album_item_month;
      TextView galleryMonthAlbumItemMonth = ViewBindings.findChildViewById(rootView, id);
      if (galleryMonthAlbumItemMonth == null) {
        break missingId;
      }

      id = R.id.gallery_month_album_item_overlay;
      FrameLayout galleryMonthAlbumItemOverlay = ViewBindings.findChildViewById(rootView, id);
      if (galleryMonthAlbumItemOverlay == null) {
        break missingId;
      }

      id = R.id.gallery_month_album_item_preview;
      ImageView galleryMonthAlbumItemPreview = ViewBindings.findChildViewById(rootView, id);
      if (galleryMonthAlbumItemPreview == null) {
        break missingId;
      }

      id = R.id.gallery_month_album_item_year;
      TextView galleryMonthAlbumItemYear = ViewBindings.findChildViewById(rootView, id);
      if (galleryMonthAlbumItemYear == null) {
        break missingId;
      }

      // The root cast is the final step. A root that is not a FrameLayout fails with
      // ClassCastException after all children were found.
      return new GalleryMonthAlbumItemBinding((FrameLayout) rootView, galleryMonthAlbumCard,
          galleryMonthAlbumItemMonth, galleryMonthAlbumItemOverlay, galleryMonthAlbumItemPreview,
          galleryMonthAlbumItemYear);
    }
    // Runs only after a break; the message gives the resource name of the first missing child, and
    // later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
