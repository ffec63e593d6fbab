/*
 * Binds the three views of the edit_product_gallery_item layout, whose root must be a FrameLayout,
 * to final fields. Both inflate overloads end in bind. bind looks up the image, overlay and usage
 * views in that order and builds the binding only when all three exist; otherwise it throws,
 * naming the first missing id.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalsadex.ui.R;

public final class EditProductGalleryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind requests this exact ShapeableImageView type, so a view of an incompatible class under
   * this id would fail the implicit cast in bind instead of reaching the null check.
   */
  @NonNull
  public final ShapeableImageView editProductGalleryItemImage;

  @NonNull
  public final FrameLayout editProductGalleryItemOverlay;

  @NonNull
  public final TextView editProductGalleryItemUsage;

  private EditProductGalleryItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView editProductGalleryItemImage,
      @NonNull FrameLayout editProductGalleryItemOverlay,
      @NonNull TextView editProductGalleryItemUsage) {
    this.rootView = rootView;
    this.editProductGalleryItemImage = editProductGalleryItemImage;
    this.editProductGalleryItemOverlay = editProductGalleryItemOverlay;
    this.editProductGalleryItemUsage = editProductGalleryItemUsage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProductGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProductGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching, when requested, happens through
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_product_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProductGalleryItemBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw after this block with id still set to the failing id; if
    // only the overlay is absent, for example, id is edit_product_gallery_item_overlay when the
    // message is built.
    missingId: {
      id = R.id.edit_product_gallery_item_image;
      ShapeableImageView editProductGalleryItemImage = ViewBindings.findChildViewById(rootView, id);
      if (editProductGalleryItemImage == null) {
        break missingId;
      }

      id = R.id.edit_product_gallery_item_overlay;
      FrameLayout editProductGalleryItemOverlay = ViewBindings.findChildViewById(rootView, id);
      if (editProductGalleryItemOverlay == null) {
        break missingId;
      }

      id = R.id.edit_product_gallery_item_usage;
      TextView editProductGalleryItemUsage = ViewBindings.findChildViewById(rootView, id);
      if (editProductGalleryItemUsage == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast requires the layout's root to be a
      // FrameLayout.
      return new EditProductGalleryItemBinding((FrameLayout) rootView,
          editProductGalleryItemImage, editProductGalleryItemOverlay, editProductGalleryItemUsage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
