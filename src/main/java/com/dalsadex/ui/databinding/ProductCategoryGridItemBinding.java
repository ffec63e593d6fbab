/*
 * Binds one cell of the product category grid: a CardView root containing an info area, an
 * overlay, a preview image and text views for name, price, quantity unit and sticker. The inflate
 * overloads create the layout and pass its root to bind, which looks up all seven views by id in
 * declaration order. Only when every lookup succeeds is the holder built; the first missing id
 * ends binding with a NullPointerException carrying its resource name.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalsadex.ui.R;

public final class ProductCategoryGridItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout productCategoryInfo;

  @NonNull
  public final TextView productCategoryItemName;

  /**
   * Declared as ConstraintLayout here, while the collection item binding uses a FrameLayout for
   * the same product_category_item_overlay id, so each layout must supply the matching view type.
   */
  @NonNull
  public final ConstraintLayout productCategoryItemOverlay;

  @NonNull
  public final ShapeableImageView productCategoryItemPreview;

  @NonNull
  public final TextView productCategoryItemPrice;

  @NonNull
  public final TextView productCategoryItemQuantityUnit;

  @NonNull
  public final TextView productCategoryItemSticker;

  private ProductCategoryGridItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout productCategoryInfo, @NonNull TextView productCategoryItemName,
      @NonNull ConstraintLayout productCategoryItemOverlay,
      @NonNull ShapeableImageView productCategoryItemPreview,
      @NonNull TextView productCategoryItemPrice,
      @NonNull TextView productCategoryItemQuantityUnit,
      @NonNull TextView productCategoryItemSticker) {
    this.rootView = rootView;
    this.productCategoryInfo = productCategoryInfo;
    this.productCategoryItemName = productCategoryItemName;
    this.productCategoryItemOverlay = productCategoryItemOverlay;
    this.productCategoryItemPreview = productCategoryItemPreview;
    this.productCategoryItemPrice = productCategoryItemPrice;
    this.productCategoryItemQuantityUnit = productCategoryItemQuantityUnit;
    this.productCategoryItemSticker = productCategoryItemSticker;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCategoryGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCategoryGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attaching is left to addView so the binding is built in
    // both cases.
    View root = inflater.inflate(R.layout.product_category_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCategoryGridItemBinding bind(@NonNull View rootView) {
    int id;
    // Each check that fails breaks out of this block while id holds the id just tried; for example
    // if the price and sticker views are both absent, id is product_category_item_price at the
    // break and the sticker is never looked up.
    missingId: {
      id = R.id.product_category_info;
      ConstraintLayout productCategoryInfo = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryInfo == null) {
        break missingId;
      }

      id = R.id.product_category_item_name;
      TextView productCategoryItemName = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryItemName == null) {
        break missingId;
      }

      id = R.id.product_category_item_overlay;
      // The declared type is assigned from the generic lookup, so a view of another type under
      // this id throws ClassCastException instead of returning null.
      ConstraintLayout productCategoryItemOverlay = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryItemOverlay == null) {
        break missingId;
      }

      id = R.id.product_category_item_preview;
      ShapeableImageView productCategoryItemPreview = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryItemPreview == null) {
        break missingId;
      }

      id = R.id.product_category_item_price;
      TextView productCategoryItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryItemPrice == null) {
        break missingId;
      }

      id = R.id.product_category_item_quantity_unit;
      TextView productCategoryItemQuantityUnit = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryItemQuantityUnit == null) {
        break missingId;
      }

      id = R.id.product_category_item_sticker;
      TextView productCategoryItemSticker = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryItemSticker == null) {
        break missingId;
      }

      // All seven views are non-null here; the root cast requires a CardView.
      return new ProductCategoryGridItemBinding((CardView) rootView, productCategoryInfo,
          productCategoryItemName, productCategoryItemOverlay, productCategoryItemPreview,
          productCategoryItemPrice, productCategoryItemQuantityUnit, productCategoryItemSticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, of the form package:id/name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
