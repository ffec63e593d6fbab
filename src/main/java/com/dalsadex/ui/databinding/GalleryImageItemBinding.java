/*
 * Wraps the gallery_image_item cell: a FrameLayout root holding a preview image, quality and
 * similarity labels, a selected frame with a count and an icon, a similar-stack icon, and a
 * tap-listener frame. Both inflate overloads lead into bind. bind resolves the eight children in
 * declaration order and only then constructs the binding, so a returned instance never holds a
 * null field. When a child is absent, bind stops at that child and throws with its resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class GalleryImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView galleryImageItemPreview;

  @NonNull
  public final TextView galleryImageItemQuality;

  /**
   * The selected count and icon are separate fields that are looked up from the root like every
   * other child. This binding therefore does not show whether they sit inside this frame.
   */
  @NonNull
  public final FrameLayout galleryImageItemSelected;

  @NonNull
  public final TextView galleryImageItemSelectedCount;

  @NonNull
  public final ImageView galleryImageItemSelectedIcon;

  @NonNull
  public final ImageView galleryImageItemSimilarStack;

  @NonNull
  public final TextView galleryImageItemSimilarity;

  /**
   * Only a typed reference; the binding itself attaches no listener to this frame.
   */
  @NonNull
  public final FrameLayout galleryImageItemTapListener;

  /**
   * Private; bind is the only caller, and it passes the root cast to FrameLayout along with the
   * eight found children.
   */
  private GalleryImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView galleryImageItemPreview, @NonNull TextView galleryImageItemQuality,
      @NonNull FrameLayout galleryImageItemSelected,
      @NonNull TextView galleryImageItemSelectedCount,
      @NonNull ImageView galleryImageItemSelectedIcon,
      @NonNull ImageView galleryImageItemSimilarStack, @NonNull TextView galleryImageItemSimilarity,
      @NonNull FrameLayout galleryImageItemTapListener) {
    this.rootView = rootView;
    this.galleryImageItemPreview = galleryImageItemPreview;
    this.galleryImageItemQuality = galleryImageItemQuality;
    this.galleryImageItemSelected = galleryImageItemSelected;
    this.galleryImageItemSelectedCount = galleryImageItemSelectedCount;
    this.galleryImageItemSelectedIcon = galleryImageItemSelectedIcon;
    this.galleryImageItemSimilarStack = galleryImageItemSimilarStack;
    this.galleryImageItemSimilarity = galleryImageItemSimilarity;
    this.galleryImageItemTapListener = galleryImageItemTapListener;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container from which to build layout params for the
    // cell's root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, then adds the root by hand only when asked. The returned
    // binding's root is the cell itself in both cases.
    View root = inflater.inflate(R.layout.gallery_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryImageItemBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup; with eight lookups in sequence, only the first missing
    // one is ever reported.
    int id;
    missingId: {
      // A lookup returns null when no view with this ID exists beneath rootView, and that null
      // triggers the break.
      id = R.id.gallery_image_item_preview;
      ImageView galleryImageItemPreview = ViewBindings.findChildViewById(rootView, id);
      if (galleryImageItemPreview == null) {
        break missingId;
      }

      id = R.id.gallery_image_item_quality;
      TextView galleryImageItemQuality = ViewBindings.findChildViewById(rootView, id);
      if (galleryImageItemQuality == null) {
        break missingId;
      }

      id = R.id.gallery_image_item_selected;
      FrameLayout galleryImageItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (galleryImageItemSelected == null) {
        break missingId;
      }

      id = R.id.gallery_image_item_selected_count;
      TextView galleryImageItemSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (galleryImageItemSelectedCount == null) {
        break missingId;
      }

      id = R.id.gallery_image_item_selected_icon;
      ImageView galleryImageItemSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (galleryImageItemSelectedIcon == null) {
        break missingId;
      }

      id = R.id.gallery_image_item_similar_stack;
      ImageView galleryImageItemSimilarStack = ViewBindings.findChildViewById(rootView, id);
      if (galleryImageItemSimilarStack == null) {
        break missingId;
      }

      id = R.id.gallery_image_item_similarity;
      TextView galleryImageItemSimilarity = ViewBindings.findChildViewById(rootView, id);
      if (galleryImageItemSimilarity == null) {
        break missingId;
      }

      id = R.id.gallery_image_item_tap_listener;
      FrameLayout galleryImageItemTapListener = ViewBindings.findChildViewById(rootView, id);
      if (galleryImageItemTapListener == null) {
        break missingId;
      }

      // The cast to FrameLayout runs after all eight lookups, so a mismatched root type surfaces
      // as ClassCastException only once every child has been found.
      return new GalleryImageItemBinding((FrameLayout) rootView, galleryImageItemPreview,
          galleryImageItemQuality, galleryImageItemSelected, galleryImageItemSelectedCount,
          galleryImageItemSelectedIcon, galleryImageItemSimilarStack, galleryImageItemSimilarity,
          galleryImageItemTapListener);
    }
    // Runs only after a break; id names the absent child, and the NullPointerException carries it
    // in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
