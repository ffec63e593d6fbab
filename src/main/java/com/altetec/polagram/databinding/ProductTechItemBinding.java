/*
 * Binds a FrameLayout root holding a description TextView and an ImageView for one technical
 * entry. inflate builds the views and passes the root to bind. bind resolves both IDs in order and
 * returns a binding only when both are found, otherwise it throws with the first missing resource
 * name.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.altetec.polagram.R;

public final class ProductTechItemBinding {
  private final FrameLayout rootView;

  public final TextView productTechItemDescription;

  public final ImageView productTechItemImage;

  private ProductTechItemBinding(FrameLayout rootView, TextView productTechItemDescription,
      ImageView productTechItemImage) {
    this.rootView = rootView;
    this.productTechItemDescription = productTechItemDescription;
    this.productTechItemImage = productTechItemImage;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ProductTechItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. It is passed to inflate with attachToRoot
   * false so LayoutParams match its type while the inflated root is what bind receives.
   */
  public static ProductTechItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_tech_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductTechItemBinding bind(View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // If the description is absent, the first break fires with id still holding
    // R.id.product_tech_item_description, and the image is never looked up.
    missingId: {
      id = R.id.product_tech_item_description;
      TextView productTechItemDescription = rootView.findViewById(id);
      if (productTechItemDescription == null) {
        break missingId;
      }

      id = R.id.product_tech_item_image;
      ImageView productTechItemImage = rootView.findViewById(id);
      if (productTechItemImage == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed, so a wrong root type gives
      // ClassCastException rather than the missing-view message.
      return new ProductTechItemBinding((FrameLayout) rootView, productTechItemDescription,
          productTechItemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
