/*
 * Provides no-op drawing hooks that run before and after a layout preview is drawn. Subclasses
 * override only the one they need.
 */
package com.dalsadex.image.thumb

import android.graphics.Canvas

import com.dalsadex.service.ProductImageProvider
import com.dalsadex.service.ProductPreviewService

open class ProductThumbDecorator {

    open fun onDrawLayoutBackground(imageProvider: ProductImageProvider, canvas: Canvas, rect: ProductPreviewService.LayoutPreviewRect) {
    }

    open fun onDrawLayoutForeground(canvas: Canvas, rect: ProductPreviewService.LayoutPreviewRect) {
    }
}
