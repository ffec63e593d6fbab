/*
 * Forms the base of every product thumbnail source. At construction it copies the target's
 * product, SKU and product attributes into plain fields. Subclasses then supply the layout page,
 * the inset and the images, and may override the drawables, decorator and flags. Base fields are
 * set before any subclass initializer runs, so a subclass's eager overrides can safely read
 * product, orientation or frameColor.
 */
package com.dalsadex.image.thumb

import android.content.res.Resources
import android.graphics.RectF
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import com.dalsadex.data.api.local.ProductBackgroundConfig
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.model.ProductSku
import com.dalsadex.service.AppService

abstract class ProductThumbSource(target: ProductThumbTarget) {

    /**
     * A target without a background config gets a default-constructed one, so this field is never
     * null.
     */
    val backgroundConfig: ProductBackgroundConfig = target.backgroundConfig ?: ProductBackgroundConfig()

    val product = target.product

    val uniqueId = target.uniqueId

    val sku: ProductSku = target.sku

    val originalSku = product.originalVariantSku

    val isProject = product.isProject

    /**
     * Read from the application context on every access rather than stored.
     */
    val resources: Resources
        get() = AppService.context.resources

    val borderColor = product.borderColor

    val borderSize = product.borderSize

    val bgColor = product.bgColor

    val frameColor = product.frameColor

    val orientation = product.orientation

    val title = product.title

    val message = product.message

    /**
     * Passes a null theme, so theme attributes in the drawable are not resolved.
     */
    fun getDrawable(@DrawableRes resId: Int): Drawable? {
        return ResourcesCompat.getDrawable(resources, resId, null)
    }

    /**
     * Evaluated at construction, so every source requires the product to yield a preview file
     * path.
     */
    val thumbFilePath: String = product.requirePreviewFilePath()

    abstract val layoutPreview: LayoutPreviewPage

    abstract val layoutImages: List<ProductThumbLayoutImageSource>

    /**
     * Falls back to white when the product has no background colour. Subclasses can override it
     * with null to skip the fill.
     */
    open val layoutBackgroundCode: String? = product.bgColor ?: "#ffffff"

    open val isDrawLayoutShadow: Boolean = true

    open val isLayoutRelatedOrientation: Boolean = false

    open val isLayoutRelatedContrariwiseRotation: Boolean = false

    /**
     * Insets for left, top, right and bottom given as fractions, as the subclass values show (for
     * example 0.1f).
     */
    abstract val layoutOffset: RectF

    open val decorator: ProductThumbDecorator? = null

    open val backgroundDrawable: Drawable? = null

    open val foregroundDrawable: Drawable? = null
}
