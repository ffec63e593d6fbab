/*
 * Binds the product_category_item layout: eight child views found by ID under a LinearLayout root,
 * plus productCategoryLayout, which is the root itself. inflate builds the views and feeds the
 * root to bind. bind resolves the IDs in a fixed order and stops at the first absent one,
 * reporting its resource name; otherwise it hands all references to the private constructor. The
 * title view uses R.id.product_category_group_item_title, the same ID constant that
 * ProductCategoryGroupItemBinding looks up, so both layouts carry a view with that ID.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;
import com.altetec.polagram.R;

public final class ProductCategoryItemBinding {
  private final LinearLayout rootView;

  /**
   * Found by the group item's title ID rather than a product_category_item_* ID, so renaming that
   * ID affects this layout and ProductCategoryGroupItemBinding together.
   */
  public final TextView productCategoryGroupItemTitle;

  public final CardView productCategoryItemContent;

  public final TextView productCategoryItemName;

  public final FrameLayout productCategoryItemOverlay;

  /**
   * ShapeableImageView comes from the Material Components library. The layout view must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  public final ShapeableImageView productCategoryItemPreview;

  public final TextView productCategoryItemPrice;

  public final TextView productCategoryItemQuantityUnit;

  public final TextView productCategoryItemShortInfo;

  /**
   * The same object as rootView, obtained by a cast in bind rather than by findViewById.
   */
  public final LinearLayout productCategoryLayout;

  private ProductCategoryItemBinding(LinearLayout rootView,
      TextView productCategoryGroupItemTitle, CardView productCategoryItemContent,
      TextView productCategoryItemName, FrameLayout productCategoryItemOverlay,
      ShapeableImageView productCategoryItemPreview, TextView productCategoryItemPrice,
      TextView productCategoryItemQuantityUnit, TextView productCategoryItemShortInfo,
      LinearLayout productCategoryLayout) {
    this.rootView = rootView;
    this.productCategoryGroupItemTitle = productCategoryGroupItemTitle;
    this.productCategoryItemContent = productCategoryItemContent;
    this.productCategoryItemName = productCategoryItemName;
    this.productCategoryItemOverlay = productCategoryItemOverlay;
    this.productCategoryItemPreview = productCategoryItemPreview;
    this.productCategoryItemPrice = productCategoryItemPrice;
    this.productCategoryItemQuantityUnit = productCategoryItemQuantityUnit;
    this.productCategoryItemShortInfo = productCategoryItemShortInfo;
    this.productCategoryLayout = productCategoryLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProductCategoryItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Even when attachToParent is false, a
   * non-null parent still lets the inflater build LayoutParams for its type.
   */
  public static ProductCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductCategoryItemBinding bind(View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The eight checks run in field order. For example, with short_info missing, seven lookups
    // pass and the eighth breaks with id set to R.id.product_category_item_short_info.
    missingId: {
      id = R.id.product_category_group_item_title;
      TextView productCategoryGroupItemTitle = rootView.findViewById(id);
      if (productCategoryGroupItemTitle == null) {
        break missingId;
      }

      id = R.id.product_category_item_content;
      CardView productCategoryItemContent = rootView.findViewById(id);
      if (productCategoryItemContent == null) {
        break missingId;
      }

      id = R.id.product_category_item_name;
      TextView productCategoryItemName = rootView.findViewById(id);
      if (productCategoryItemName == null) {
        break missingId;
      }

      id = R.id.product_category_item_overlay;
      FrameLayout productCategoryItemOverlay = rootView.findViewById(id);
      if (productCategoryItemOverlay == null) {
        break missingId;
      }

      id = R.id.product_category_item_preview;
      ShapeableImageView productCategoryItemPreview = rootView.findViewById(id);
      if (productCategoryItemPreview == null) {
        break missingId;
      }

      id = R.id.product_category_item_price;
      TextView productCategoryItemPrice = rootView.findViewById(id);
      if (productCategoryItemPrice == null) {
        break missingId;
      }

      id = R.id.product_category_item_quantity_unit;
      TextView productCategoryItemQuantityUnit = rootView.findViewById(id);
      if (productCategoryItemQuantityUnit == null) {
        break missingId;
      }

      id = R.id.product_category_item_short_info;
      TextView productCategoryItemShortInfo = rootView.findViewById(id);
      if (productCategoryItemShortInfo == null) {
        break missingId;
      }

      // No ID check applies here because the root is used directly. A root that is not a
      // LinearLayout fails with ClassCastException at this cast, not with the missing-view
      // message.
      LinearLayout productCategoryLayout = (LinearLayout) rootView;

      return new ProductCategoryItemBinding((LinearLayout) rootView,
          productCategoryGroupItemTitle, productCategoryItemContent, productCategoryItemName,
          productCategoryItemOverlay, productCategoryItemPreview, productCategoryItemPrice,
          productCategoryItemQuantityUnit, productCategoryItemShortInfo, productCategoryLayout);
    }
    // Only a break reaches this point, so id is the ID of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
