/*
 * Binds the edit_product_gallery_item layout, a FrameLayout root holding a Material
 * ShapeableImageView, an overlay FrameLayout, a usage-content FrameLayout, a TextView and an
 * ImageView for usage. inflate builds the tree from R.layout.edit_product_gallery_item, attaches
 * it only on request, and passes it to bind. bind resolves the five IDs in their fixed order. It
 * returns the binding only when all are found; otherwise it throws with the resource name of the
 * first missing ID.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.altetec.polagram.R;

public final class EditProductGalleryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as ShapeableImageView, so the view under this ID must be that Material class or a
   * subclass, or the lookup throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView editProductGalleryItemImage;

  @NonNull
  public final FrameLayout editProductGalleryItemOverlay;

  @NonNull
  public final FrameLayout editProductGalleryItemUsageContent;

  @NonNull
  public final TextView editProductGalleryItemUsageMultiple;

  @NonNull
  public final ImageView editProductGalleryItemUsageSingle;

  private EditProductGalleryItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView editProductGalleryItemImage,
      @NonNull FrameLayout editProductGalleryItemOverlay,
      @NonNull FrameLayout editProductGalleryItemUsageContent,
      @NonNull TextView editProductGalleryItemUsageMultiple,
      @NonNull ImageView editProductGalleryItemUsageSingle) {
    this.rootView = rootView;
    this.editProductGalleryItemImage = editProductGalleryItemImage;
    this.editProductGalleryItemOverlay = editProductGalleryItemOverlay;
    this.editProductGalleryItemUsageContent = editProductGalleryItemUsageContent;
    this.editProductGalleryItemUsageMultiple = editProductGalleryItemUsageMultiple;
    this.editProductGalleryItemUsageSingle = editProductGalleryItemUsageSingle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProductGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without parent layout params; a list adapter would normally use the
    // three-argument form with its parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProductGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and attaching is left to addView. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.edit_product_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProductGalleryItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.edit_product_gallery_item_image;
      ShapeableImageView editProductGalleryItemImage = rootView.findViewById(id);
      if (editProductGalleryItemImage == null) {
        break missingId;
      }

      // This overlay ID is shared with the gallery add-item layout, so both bindings expose a
      // field with this name that is found by the same lookup.
      id = R.id.edit_product_gallery_item_overlay;
      FrameLayout editProductGalleryItemOverlay = rootView.findViewById(id);
      if (editProductGalleryItemOverlay == null) {
        break missingId;
      }

      id = R.id.edit_product_gallery_item_usage_content;
      FrameLayout editProductGalleryItemUsageContent = rootView.findViewById(id);
      if (editProductGalleryItemUsageContent == null) {
        break missingId;
      }

      id = R.id.edit_product_gallery_item_usage_multiple;
      TextView editProductGalleryItemUsageMultiple = rootView.findViewById(id);
      if (editProductGalleryItemUsageMultiple == null) {
        break missingId;
      }

      id = R.id.edit_product_gallery_item_usage_single;
      ImageView editProductGalleryItemUsageSingle = rootView.findViewById(id);
      if (editProductGalleryItemUsageSingle == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException once
      // all five children are found.
      return new EditProductGalleryItemBinding((FrameLayout) rootView, editProductGalleryItemImage,
          editProductGalleryItemOverlay, editProductGalleryItemUsageContent,
          editProductGalleryItemUsageMultiple, editProductGalleryItemUsageSingle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
