/*
 * Binds a product category collection item whose root is a CardView holding an overlay FrameLayout
 * and a ShapeableImageView preview. bind checks both ids in turn and builds the holder only if
 * both exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalsadex.ui.R;

public final class ProductCategoryCollectionItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to CardView, so inflating a layout with another root
   * type fails there.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout productCategoryItemOverlay;

  @NonNull
  public final ShapeableImageView productCategoryItemPreview;

  private ProductCategoryCollectionItemBinding(@NonNull CardView rootView,
      @NonNull FrameLayout productCategoryItemOverlay,
      @NonNull ShapeableImageView productCategoryItemPreview) {
    this.rootView = rootView;
    this.productCategoryItemOverlay = productCategoryItemOverlay;
    this.productCategoryItemPreview = productCategoryItemPreview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCategoryCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCategoryCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params suited to that
    // parent; addView below attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.product_category_collection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCategoryCollectionItemBinding bind(@NonNull View rootView) {
    int id;
    // If the overlay is missing, id still holds product_category_item_overlay when the break lands
    // after the block, so the message names that view and the preview is never looked up.
    missingId: {
      id = R.id.product_category_item_overlay;
      FrameLayout productCategoryItemOverlay = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryItemOverlay == null) {
        break missingId;
      }

      id = R.id.product_category_item_preview;
      ShapeableImageView productCategoryItemPreview = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryItemPreview == null) {
        break missingId;
      }

      return new ProductCategoryCollectionItemBinding((CardView) rootView,
          productCategoryItemOverlay, productCategoryItemPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
