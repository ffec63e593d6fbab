/*
 * Wraps the product_preview_item layout, a FrameLayout root with two required children: a
 * ZoomableImageView and a PreviewVideoView. Both are always held by the binding at once. Inflation
 * goes through LayoutInflater with attachToRoot false, optionally adds the root to the given
 * parent, and ends in bind, which finds both children or throws.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;
import com.dalsadex.view.PreviewVideoView;
import com.dalsadex.view.ZoomableImageView;

public final class ProductPreviewItemBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ZoomableImageView productPreviewItemImage;
    public final PreviewVideoView productPreviewItemVideo;

    private ProductPreviewItemBinding(FrameLayout rootView, ZoomableImageView productPreviewItemImage, PreviewVideoView productPreviewItemVideo) {
        this.rootView = rootView;
        this.productPreviewItemImage = productPreviewItemImage;
        this.productPreviewItemVideo = productPreviewItemVideo;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ProductPreviewItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ProductPreviewItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.product_preview_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * The image is required before the video is even searched; each cast throws ClassCastException
     * if the layout places a different view class under that id.
     */
    public static ProductPreviewItemBinding bind(View view) {
        int id = R.id.product_preview_item_image;
        ZoomableImageView productPreviewItemImage = (ZoomableImageView) ViewBindings.findChildViewById(view, id);
        if (productPreviewItemImage != null) {
            id = R.id.product_preview_item_video;
            PreviewVideoView productPreviewItemVideo = (PreviewVideoView) ViewBindings.findChildViewById(view, id);
            if (productPreviewItemVideo != null) {
                // The root must be a FrameLayout, or this cast fails after both children were
                // found.
                return new ProductPreviewItemBinding((FrameLayout) view, productPreviewItemImage, productPreviewItemVideo);
            }
        }
        // id names the image when that lookup failed and the video otherwise.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
