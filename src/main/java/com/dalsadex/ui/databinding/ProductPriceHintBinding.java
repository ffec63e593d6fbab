/*
 * Wraps the product_price_hint layout, exposing only its FrameLayout root and no child views.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.dalsadex.ui.R;

public final class ProductPriceHintBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ProductPriceHintBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ProductPriceHintBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ProductPriceHintBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.product_price_hint, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * With no children to look up, bind only guards against a null view and casts it to
     * FrameLayout, which throws ClassCastException for any other root class.
     */
    public static ProductPriceHintBinding bind(View view) {
        if (view != null) {
            return new ProductPriceHintBinding((FrameLayout) view);
        }
        // The message is the fixed word rootView, since no resource id was looked up.
        throw new NullPointerException("rootView");
    }
}
