/*
 * Wraps the product_shipping_item layout, whose ConstraintLayout root holds a FrameLayout and two
 * TextViews, all required. The inflate overloads build the tree with attachToRoot false, attach it
 * to viewGroup only when asked, and pass the root to bind. bind finds the hint, price and title in
 * that order and returns a binding only when all three exist.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class ProductShippingItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Typed as a FrameLayout rather than a TextView, so anything inside it is reached through its
     * own children, not through a field here.
     */
    public final FrameLayout productShippingItemHint;
    public final TextView productShippingItemPrice;
    public final TextView productShippingItemTitle;

    private ProductShippingItemBinding(ConstraintLayout rootView, FrameLayout productShippingItemHint, TextView productShippingItemPrice, TextView productShippingItemTitle) {
        this.rootView = rootView;
        this.productShippingItemHint = productShippingItemHint;
        this.productShippingItemPrice = productShippingItemPrice;
        this.productShippingItemTitle = productShippingItemTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ProductShippingItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * A true attachToParent with a null viewGroup fails on the addView call.
     */
    public static ProductShippingItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.product_shipping_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Three lookups chained by nested ifs; the first null stops the chain, so later ids are not
     * searched.
     */
    public static ProductShippingItemBinding bind(View view) {
        int id = R.id.product_shipping_item_hint;
        FrameLayout productShippingItemHint = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (productShippingItemHint != null) {
            id = R.id.product_shipping_item_price;
            TextView productShippingItemPrice = (TextView) ViewBindings.findChildViewById(view, id);
            if (productShippingItemPrice != null) {
                id = R.id.product_shipping_item_title;
                TextView productShippingItemTitle = (TextView) ViewBindings.findChildViewById(view, id);
                if (productShippingItemTitle != null) {
                    // The root must be a ConstraintLayout; any other root class fails this cast
                    // after all three children were found.
                    return new ProductShippingItemBinding((ConstraintLayout) view, productShippingItemHint, productShippingItemPrice, productShippingItemTitle);
                }
            }
        }
        // If hint and price exist but title does not, id is R.id.product_shipping_item_title and
        // the message carries its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
