/*
 * Binds a LinearLayout root holding a description TextView and an ImageView for one shipping
 * entry. inflate creates and optionally attaches the views, then bind resolves both IDs in order.
 * The binding is built only if both exist; otherwise the first missing ID is named in a
 * NullPointerException.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altetec.polagram.R;

public final class ProductShippingItemBinding {
  private final LinearLayout rootView;

  public final TextView productShippingItemDescription;

  public final ImageView productShippingItemImage;

  private ProductShippingItemBinding(LinearLayout rootView,
      TextView productShippingItemDescription, ImageView productShippingItemImage) {
    this.rootView = rootView;
    this.productShippingItemDescription = productShippingItemDescription;
    this.productShippingItemImage = productShippingItemImage;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProductShippingItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. Inflating with attachToRoot false and adding
   * the root afterwards keeps the returned root equal to the inflated view, not parent.
   */
  public static ProductShippingItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_shipping_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null rootView throws a plain NullPointerException at the first findViewById, without the
   * missing-view message.
   */
  public static ProductShippingItemBinding bind(View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Description is looked up first, so if only the image is missing the first check passes and
    // id ends as R.id.product_shipping_item_image when the block breaks.
    missingId: {
      id = R.id.product_shipping_item_description;
      TextView productShippingItemDescription = rootView.findViewById(id);
      if (productShippingItemDescription == null) {
        break missingId;
      }

      id = R.id.product_shipping_item_image;
      ImageView productShippingItemImage = rootView.findViewById(id);
      if (productShippingItemImage == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout. It runs only once both
      // children are found.
      return new ProductShippingItemBinding((LinearLayout) rootView,
          productShippingItemDescription, productShippingItemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
