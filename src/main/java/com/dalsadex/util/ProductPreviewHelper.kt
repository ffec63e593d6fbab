package com.dalsadex.util

import android.widget.ImageView

import com.dalsadex.data.api.local.ProductBackgroundConfig
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.api.local.ProductTypeConfig
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.domain.CheckoutLocalProductBunch
import com.dalsadex.data.domain.CheckoutProduct
import com.dalsadex.data.domain.ProductBunch
import com.dalsadex.data.model.Product
import com.dalsadex.service.ImageService
import com.dalsadex.ui.R

import java.io.File

private const val LOG_TAG = "PreviewHelper"

/**
 * Only the heart and round magnet shapes have a mask; every other type returns null.
 */
fun getProductPreviewMaskDrawableId(productType: String): Int? =
    when (productType) {
        "magnet_heart" -> R.drawable.product_mask_magnet_heart
        "magnet_round" -> R.drawable.product_mask_magnet_round
        else -> null
    }

/**
 * Whether the product cart thumbnail is taken from the product configuration instead of its preview.
 * @param productConfig Product configuration model.
 * @param product Product model.
 * @param useOriginalVariant Whether should use [Product.originalVariantSku] instead of [Product.variantSku].
 * @return True if thumbnail is taken from product configuration. False, otherwise.
 */
fun isProductStaticCartThumb(
    productConfig: ProductTypeConfig?,
    product: Product,
    useOriginalVariant: Boolean = false,
): Boolean {
    // The original variant is used only when requested and set; an empty originalVariantSku falls
    // back to variantSku.
    val sku = if (useOriginalVariant && product.originalVariantSku.isNotEmpty()) product.originalVariantSku else product.variantSku
    // && binds tighter than ||, so the book clause needs a BOOK config and a patterned cover,
    // while the SKU checks apply whatever the config. A null config only fails the book clause.
    return productConfig?.baseType == ProductType.BOOK && product.subProducts.any {
        it.sku.isCover && ProductEditHelper.isPatternBackground(it.bgColor)
    } || ProductHelper.isBoxCreatorProduct(sku) || ProductHelper.isMagnetProduct(sku) || sku == "giftcard"
            || sku == "print_photostrips" || sku == "calendar_wood" || ProductHelper.isSubscription(sku)
}


/**
 * Load product image into the view.
 * @param imageView [ImageView] which should be loaded with image.
 */
fun CheckoutProduct.displayProductCartThumb(imageView: ImageView) {
    // Local bunches are rendered from their product data; other checkout products load their
    // previewUri.
    if (this is CheckoutLocalProductBunch) {
        bunch.displayProductCartThumb(imageView)
    } else {
        ImageService.displayImageWithGlide(previewUri, imageView, false, false)
    }
}

@JvmName("displayCheckoutProductCartThumb")
fun displayProductCartThumb(product: CheckoutProduct, imageView: ImageView) = product.displayProductCartThumb(imageView)

@JvmName("displayProductBunchCartThumb")
fun displayProductCartThumb(bunch: ProductBunch, imageView: ImageView, forceThumbFromConfig: Boolean = false): Boolean =
    bunch.displayProductCartThumb(imageView, forceThumbFromConfig)

/**
 * Load product image into the view.
 * @param imageView [ImageView] which should be loaded with image.
 * @param forceThumbFromConfig Whether only static thumbnails taken from config should be loaded.
 * @return True if a thumbnail has been displayed. False - otherwise.
 */
fun ProductBunch.displayProductCartThumb(
    imageView: ImageView,
    forceThumbFromConfig: Boolean = false,
): Boolean {
    val product = mainProduct

    // Any exception yields false, so callers treat it as "no thumbnail" instead of crashing.
    try {
        val sku = if (forceThumbFromConfig && product.originalVariantSku.isNotEmpty()) product.originalVariantSku
        else product.variantSku
        val config = this.config

        var displayed = false

        // Load product image from configuration for products with static thumbnails.
        if (isProductStaticCartThumb(config?.productConfig?.type, product, forceThumbFromConfig)) {
            // A missing background config becomes an empty one so the pattern lookups below can
            // still run.
            val backgroundConfig = this.backgroundConfig ?: ProductBackgroundConfig()
            if (config?.productConfig?.type?.baseType == ProductType.BOOK) {
                // Books try the cover pattern first and fall through to the box or default variant
                // thumbnail if none is found.
                displayed = displayBookPatternCartThumb(backgroundConfig, config?.productConfig, product, imageView)
            }
            if (!displayed) {
                if (ProductHelper.isBoxCreatorProduct(sku)) {
                    displayed = displayBoxPatternCartThumb(backgroundConfig, config?.productConfig, sku, product, imageView)
                } else {
                    displayed = displayProductDefaultCartThumb(config?.productConfig, imageView, sku)
                }
            }

            // Static-thumb products always return true, even after this null load, so callers
            // never fall back to a preview file for them.
            if (!displayed) {
                ImageService.displayImageWithGlide(url = null, imageView = imageView)
            }
            return true
        } else if (product.isAccessory) {
            // Returns true even when the variant config or its cart preview URL is missing.
            ImageService.displayImageWithGlide(config?.variantConfig?.cartPreview?.url, imageView)
            return true
        } else {
            var previewFilePath = product.previewFilePath
            // When the variant changed for a non-grouped product, the preview of the first
            // non-cover sub product is used instead.
            if (forceThumbFromConfig
                && product.originalVariantSku.isNotEmpty()
                && product.originalVariantSku != product.variantSku
                && !ProductHelper.isGroupedProduct(product, true)
            ) {
                val subProduct = product.subProducts.firstOrNull { subProduct ->
                    // Don't take image from grouped product cover since this is crop image.
                    !ProductHelper.isProductCover(subProduct.variantSku)
                }
                if (subProduct != null) {
                    previewFilePath = subProduct.previewFilePath
                }
            }
            if (!previewFilePath.isNullOrEmpty()) {
                ImageService.displayImageWithGlide(FileUtils.wrapToUri(previewFilePath), imageView, true, true)
                // The load is started first, but the result reports whether the file actually
                // exists on disk.
                return File(previewFilePath).exists()
            }
        }
        return false
    } catch (e: Exception) {
        return false
    }
}

/**
 * Falls back to the variant's default cart preview when no selected pattern has a thumbnail.
 */
private fun displayBoxPatternCartThumb(
    backgroundConfig: ProductBackgroundConfig,
    config: ProductConfig?,
    sku: String,
    product: Product,
    imageView: ImageView,
): Boolean {
    // find background config of pattern is selected
    val bgConfig = ProductEditHelper.getProductBackgroundConfigByCode(backgroundConfig, config, product.variantSku, product.bgColor)
    // if pattern is not selected then use default thumbnail
    return if (bgConfig?.thumbUrl.isNullOrEmpty()) {
        displayProductDefaultCartThumb(config, imageView, sku)
    } else {
        ImageService.displayImageWithGlide(bgConfig?.thumbUrl, imageView, true, true)
        true
    }
}

private fun displayBookPatternCartThumb(
    backgroundConfig: ProductBackgroundConfig,
    config: ProductConfig?,
    product: Product,
    imageView: ImageView,
): Boolean {
    // Uses the first patterned cover sub product, else the product itself if its background is a
    // pattern, else returns false.
    val cover = product.subProducts.firstOrNull {
        it.sku.isCover && ProductEditHelper.isPatternBackground(it.bgColor)
    } ?: if (ProductEditHelper.isPatternBackground(product.bgColor)) product else null ?: return false

    // The pattern code comes from the cover but the lookup uses the main product's variantSku.
    return backgroundConfig.displayPatternCartThumb(config, product.variantSku, cover.bgColor, imageView)
            || displayBookDefaultPatternCartThumb(backgroundConfig, product, imageView)
}

private fun displayBookDefaultPatternCartThumb(
    backgroundConfig: ProductBackgroundConfig,
    product: Product,
    imageView: ImageView,
): Boolean {
    // Configs are tried in returned order; only the first one with a non-empty thumbUrl is loaded.
    ProductEditHelper.getProductBackgroundConfigsByType(backgroundConfig, product.sku, "pattern").forEach {
        // find and load the first available default pattern config
        if (!it.thumbUrl.isNullOrEmpty()) {
            ImageService.displayImageWithGlide(it.thumbUrl, imageView, true, true)
            return true
        }
    }
    return false
}

private fun ProductBackgroundConfig.displayPatternCartThumb(
    config: ProductConfig?,
    sku: String,
    pattern: String?,
    imageView: ImageView,
): Boolean {
    // find background config of pattern is selected
    val bgConfig = ProductEditHelper.getProductBackgroundConfigByCode(this, config, sku, pattern)
    if (!bgConfig?.thumbUrl.isNullOrEmpty()) {
        ImageService.displayImageWithGlide(bgConfig?.thumbUrl, imageView, true, true)
        return true
    }
    return false
}

private fun displayProductDefaultCartThumb(config: ProductConfig?, imageView: ImageView, sku: String): Boolean {
    // Returns true once a variant config exists, even if its cartPreview URL is null.
    val variantConfig = config?.getVariantConfig(sku) ?: return false
    ImageService.displayImageWithGlide(variantConfig.cartPreview?.url, imageView, true, true)
    return true
}
