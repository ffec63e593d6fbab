/*
 * Binds a FrameLayout root holding a single ImageView with ID product_preview_item_image. inflate
 * creates the views and passes the root to bind, which either returns the binding or throws with
 * that ID's resource name.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.altetec.polagram.R;

public final class ProductPreviewItemBinding {
  private final FrameLayout rootView;

  public final ImageView productPreviewItemImage;

  private ProductPreviewItemBinding(FrameLayout rootView, ImageView productPreviewItemImage) {
    this.rootView = rootView;
    this.productPreviewItemImage = productPreviewItemImage;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ProductPreviewItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false keeps LayoutParams suited to parent's type while still
   * returning the inflated root. parent must be non-null if attachToParent is true.
   */
  public static ProductPreviewItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductPreviewItemBinding bind(View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.product_preview_item_image;
      // A null rootView fails here with a plain NullPointerException, before any ID is recorded
      // for the message.
      ImageView productPreviewItemImage = rootView.findViewById(id);
      if (productPreviewItemImage == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the image is found, so a wrong root type throws
      // ClassCastException instead of the missing-view error.
      return new ProductPreviewItemBinding((FrameLayout) rootView, productPreviewItemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
