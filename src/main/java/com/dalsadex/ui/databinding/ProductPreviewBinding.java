/*
 * Wraps the product_preview layout, a FrameLayout root holding a required ViewPager2 and a
 * required TabLayout. The inflate overloads inflate the layout with attachToRoot false, add it to
 * the given parent only when asked, and hand the root to bind, which finds both children or
 * throws.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalsadex.ui.R;

public final class ProductPreviewBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ViewPager2 productImages;
    public final TabLayout productImagesIndicator;

    private ProductPreviewBinding(FrameLayout rootView, ViewPager2 productImages, TabLayout productImagesIndicator) {
        this.rootView = rootView;
        this.productImages = productImages;
        this.productImagesIndicator = productImagesIndicator;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ProductPreviewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ProductPreviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.product_preview, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the pager first and the indicator second; id holds whichever lookup ran last.
     */
    public static ProductPreviewBinding bind(View view) {
        int id = R.id.product_images;
        ViewPager2 productImages = (ViewPager2) ViewBindings.findChildViewById(view, id);
        if (productImages != null) {
            id = R.id.product_images_indicator;
            TabLayout productImagesIndicator = (TabLayout) ViewBindings.findChildViewById(view, id);
            if (productImagesIndicator != null) {
                // The root must be a FrameLayout, or this cast fails even after both children were
                // found.
                return new ProductPreviewBinding((FrameLayout) view, productImages, productImagesIndicator);
            }
        }
        // If productImages is missing the indicator is never searched, so the message names
        // product_images even when both are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
