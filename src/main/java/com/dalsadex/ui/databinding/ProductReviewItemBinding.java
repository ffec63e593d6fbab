/*
 * Wraps the product_review_item layout, a FrameLayout root with two required TextViews for a
 * description and a name. inflate builds the view tree with attachToRoot false, adds it to the
 * parent only on request, and passes it to bind, which looks both children up before building the
 * binding.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class ProductReviewItemBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView productReviewItemDescription;
    public final TextView productReviewItemName;

    private ProductReviewItemBinding(FrameLayout rootView, TextView productReviewItemDescription, TextView productReviewItemName) {
        this.rootView = rootView;
        this.productReviewItemDescription = productReviewItemDescription;
        this.productReviewItemName = productReviewItemName;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ProductReviewItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ProductReviewItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.product_review_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * The description is looked up before the name; if the description is absent, the name lookup
     * never runs.
     */
    public static ProductReviewItemBinding bind(View view) {
        int id = R.id.product_review_item_description;
        TextView productReviewItemDescription = (TextView) ViewBindings.findChildViewById(view, id);
        if (productReviewItemDescription != null) {
            id = R.id.product_review_item_name;
            TextView productReviewItemName = (TextView) ViewBindings.findChildViewById(view, id);
            if (productReviewItemName != null) {
                // The root must be a FrameLayout, or this cast fails.
                return new ProductReviewItemBinding((FrameLayout) view, productReviewItemDescription, productReviewItemName);
            }
        }
        // For example, a layout missing only product_review_item_name leaves id set to that id, so
        // the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
