/*
 * Binds a FrameLayout root holding two TextViews, a review description and a name. inflate creates
 * the views and hands the root to bind, which checks both IDs in order before building the
 * binding, so neither field is ever null.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.altetec.polagram.R;

public final class ProductReviewItemBinding {
  private final FrameLayout rootView;

  public final TextView productReviewItemDescription;

  public final TextView productReviewItemName;

  private ProductReviewItemBinding(FrameLayout rootView, TextView productReviewItemDescription,
      TextView productReviewItemName) {
    this.rootView = rootView;
    this.productReviewItemDescription = productReviewItemDescription;
    this.productReviewItemName = productReviewItemName;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ProductReviewItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false gives the root LayoutParams for parent's type while
   * keeping it unattached until addView. A true attachToParent with a null parent throws at
   * addView.
   */
  public static ProductReviewItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_review_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductReviewItemBinding bind(View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Description is checked before name, so when both are absent only the description ID appears
    // in the message.
    missingId: {
      id = R.id.product_review_item_description;
      TextView productReviewItemDescription = rootView.findViewById(id);
      if (productReviewItemDescription == null) {
        break missingId;
      }

      id = R.id.product_review_item_name;
      TextView productReviewItemName = rootView.findViewById(id);
      if (productReviewItemName == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after both lookups succeed; any other root type throws
      // ClassCastException.
      return new ProductReviewItemBinding((FrameLayout) rootView, productReviewItemDescription,
          productReviewItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
