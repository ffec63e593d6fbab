/*
 * Wraps the product_category_item layout, a CardView root with two ConstraintLayouts, a
 * ShapeableImageView and five TextViews, in one object whose public final fields reach each child
 * directly. Both inflate overloads end in bind, and callers may also call bind on a view they
 * inflated themselves. bind looks up every child by id and builds the instance only when all eight
 * are found. The fields never change after construction, so one binding stays tied to one view
 * tree.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalsadex.ui.R;

public final class ProductCategoryItemBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, so callers get the root typed as CardView rather
     * than plain View.
     */
    private final CardView rootView;
    public final ConstraintLayout productCategoryInfo;
    public final TextView productCategoryItemName;
    public final ConstraintLayout productCategoryItemOverlay;
    public final ShapeableImageView productCategoryItemPreview;
    public final TextView productCategoryItemPrice;
    public final TextView productCategoryItemQuantityUnit;
    public final TextView productCategoryItemShortInfo;
    public final TextView productCategoryItemSticker;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private ProductCategoryItemBinding(CardView rootView, ConstraintLayout productCategoryInfo, TextView productCategoryItemName, ConstraintLayout productCategoryItemOverlay, ShapeableImageView productCategoryItemPreview, TextView productCategoryItemPrice, TextView productCategoryItemQuantityUnit, TextView productCategoryItemShortInfo, TextView productCategoryItemSticker) {
        this.rootView = rootView;
        this.productCategoryInfo = productCategoryInfo;
        this.productCategoryItemName = productCategoryItemName;
        this.productCategoryItemOverlay = productCategoryItemOverlay;
        this.productCategoryItemPreview = productCategoryItemPreview;
        this.productCategoryItemPrice = productCategoryItemPrice;
        this.productCategoryItemQuantityUnit = productCategoryItemQuantityUnit;
        this.productCategoryItemShortInfo = productCategoryItemShortInfo;
        this.productCategoryItemSticker = productCategoryItemSticker;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent, so the inflated root is not attached to anything and gets no layout
     * params from a parent.
     */
    public static ProductCategoryItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * If attachToParent is true, viewGroup must be non-null, or the addView call throws a
     * NullPointerException.
     */
    public static ProductCategoryItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false so that LayoutInflater returns the new root itself and not
        // the parent, while the parent can still supply layout params for the root.
        View root = layoutInflater.inflate(R.layout.product_category_item, viewGroup, false);
        if (attachToParent) {
            // Adding the view by hand after inflation keeps root as the value handed to bind.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the children in a fixed order and stops at the first one missing; each cast throws
     * ClassCastException if the layout holds another view class under that id, and the root cast
     * fails unless view is a CardView.
     */
    public static ProductCategoryItemBinding bind(View view) {
        // id is reassigned before each lookup, so when the chain breaks it still holds the id that
        // was not found.
        int id = R.id.product_category_info;
        ConstraintLayout productCategoryInfo = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (productCategoryInfo != null) {
            id = R.id.product_category_item_name;
            TextView productCategoryItemName = (TextView) ViewBindings.findChildViewById(view, id);
            if (productCategoryItemName != null) {
                id = R.id.product_category_item_overlay;
                ConstraintLayout productCategoryItemOverlay = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (productCategoryItemOverlay != null) {
                    id = R.id.product_category_item_preview;
                    ShapeableImageView productCategoryItemPreview = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                    if (productCategoryItemPreview != null) {
                        id = R.id.product_category_item_price;
                        TextView productCategoryItemPrice = (TextView) ViewBindings.findChildViewById(view, id);
                        if (productCategoryItemPrice != null) {
                            id = R.id.product_category_item_quantity_unit;
                            TextView productCategoryItemQuantityUnit = (TextView) ViewBindings.findChildViewById(view, id);
                            if (productCategoryItemQuantityUnit != null) {
                                id = R.id.product_category_item_short_info;
                                TextView productCategoryItemShortInfo = (TextView) ViewBindings.findChildViewById(view, id);
                                if (productCategoryItemShortInfo != null) {
                                    id = R.id.product_category_item_sticker;
                                    TextView productCategoryItemSticker = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (productCategoryItemSticker != null) {
                                        return new ProductCategoryItemBinding((CardView) view, productCategoryInfo, productCategoryItemName, productCategoryItemOverlay, productCategoryItemPreview, productCategoryItemPrice, productCategoryItemQuantityUnit, productCategoryItemShortInfo, productCategoryItemSticker);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; for example, if the name is found but the
        // overlay is not, id equals R.id.product_category_item_overlay and the message carries
        // that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
