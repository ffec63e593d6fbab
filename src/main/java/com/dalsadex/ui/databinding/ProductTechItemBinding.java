/*
 * Wraps the product_tech_item layout, a LinearLayout root with a required TextView description and
 * a required ShapeableImageView image. The inflate overloads go through LayoutInflater with
 * attachToRoot false, attach to the parent only on request, and end in bind. bind looks up the
 * description, then the image, and throws if either is missing.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalsadex.ui.R;

public final class ProductTechItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView productTechItemDescription;
    public final ShapeableImageView productTechItemImage;

    private ProductTechItemBinding(LinearLayout rootView, TextView productTechItemDescription, ShapeableImageView productTechItemImage) {
        this.rootView = rootView;
        this.productTechItemDescription = productTechItemDescription;
        this.productTechItemImage = productTechItemImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ProductTechItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ProductTechItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.product_tech_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * If the description lookup returns null, the image is never searched and id keeps the
     * description id.
     */
    public static ProductTechItemBinding bind(View view) {
        int id = R.id.product_tech_item_description;
        TextView productTechItemDescription = (TextView) ViewBindings.findChildViewById(view, id);
        if (productTechItemDescription != null) {
            id = R.id.product_tech_item_image;
            ShapeableImageView productTechItemImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
            if (productTechItemImage != null) {
                // Requires the root to be a LinearLayout, matching the return type of getRoot.
                return new ProductTechItemBinding((LinearLayout) view, productTechItemDescription, productTechItemImage);
            }
        }
        // The message passes id through getResourceName, so it shows the full resource name of the
        // first missing child, such as the image id when only the image is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
