/*
 * Works out which upsell to offer when a product configuration is compared with a candidate one,
 * and builds what the upsell shows: a frame title, a frame preview drawable and an extra price.
 * getUpsellTargetFormat picks the upsell kind from the two configurations' base types, tags and
 * SKU, or returns null when none applies. The preview and price helpers only produce a result for
 * posters tagged "framed"; in every other case they return null or 0.0.
 */
package com.dalsadex.util

import android.content.Context
import android.graphics.drawable.Drawable

import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.api.local.ProductTypeConfig
import com.dalsadex.data.domain.CheckoutLocalProductBunch
import com.dalsadex.data.domain.CheckoutProduct
import com.dalsadex.data.domain.ProductConfigPair
import com.dalsadex.data.model.Product
import com.dalsadex.data.model.UpsellTargetFormat
import com.dalsadex.image.PosterFramePreviewDrawable
import com.dalsadex.service.PricesService
import com.dalsadex.ui.R

/**
 * Checks run in order and the first match wins. A poster gives FRAME only when the target is
 * framed. A calendar always gives ENLARGE. Other base types go by the source SKU: a print gives
 * BOX and a sticker gives ENLARGE. Anything else falls through to null, for example a poster
 * moving to an unframed target.
 */
fun getUpsellTargetFormat(from: ProductConfigPair, to: ProductConfigPair): UpsellTargetFormat? {
    val fromFormat = from.productConfig.type
    val toFormat = to.productConfig.type
    when (fromFormat.baseType) {
        ProductType.POSTER -> {
            if (toFormat.isHasTag("framed")) {
                return UpsellTargetFormat.FRAME
            }
        }
        ProductType.CALENDAR -> {
            return UpsellTargetFormat.ENLARGE
        }
        ProductType.BOOK -> {
            // A hardcover source is checked before the mini tag, so a source tagged both gets
            // ENLARGE. A mini book moving to a mini hardcover gets HARDCOVER; moving to a non-mini
            // hardcover gets ENLARGE.
            if (fromFormat.isHasTag("hardcover")) {
                return UpsellTargetFormat.ENLARGE
            }
            else if (fromFormat.isHasTag("mini")) {
                return if (toFormat.isHasTag("hardcover") && toFormat.isHasTag("mini"))
                    UpsellTargetFormat.HARDCOVER
                else
                    UpsellTargetFormat.ENLARGE
            }
            else if (fromFormat.isHasTag("portrait") || toFormat.isHasTag("hardcover")) {
                return UpsellTargetFormat.HARDCOVER
            }
        }
        else -> {
            // The print check comes first, so a SKU that passes both checks gets BOX.
            if (ProductHelper.isPrintProduct(from.variantConfig.sku)) {
                return UpsellTargetFormat.BOX
            }
            if (ProductHelper.isStickerProduct(from.variantConfig.sku)) {
                return UpsellTargetFormat.ENLARGE
            }
        }
    }
    return null
}

fun getUpsellFrameTitle(
    context: Context,
    frameColor: String?,
): String {
    // Null or empty input, and any colour other than the two known codes, resolve to the
    // "wood-black" title. The recursive call passes a code that matches a branch, so the recursion
    // stops after one step.
    if (frameColor.isNullOrEmpty()) {
        return getUpsellFrameTitle(context, "wood-black")
    }
    return when (frameColor) {
        "wood-nature" -> {
            context.getString(R.string.frame_selection_wood_nature)
        }
        "wood-black" -> {
            context.getString(R.string.frame_selection_wood_black)
        }
        else -> getUpsellFrameTitle(context, "wood-black") // Fallback
    }
}

fun getUpsellFramePreviewDrawable(context: Context, product: CheckoutProduct): Drawable? {
    // Only a local product bunch carries the layout config and main product the preview needs;
    // every other checkout product gets no preview.
    if (product !is CheckoutLocalProductBunch) {
        return null
    }
    return getUpsellFramePreviewDrawable(
        context,
        product.layoutsConfig,
        product.config.productConfig.type,
        product.bunch.mainProduct
    )
}

fun getUpsellFramePreviewDrawable(
    context: Context,
    layoutsConfig: LayoutsConfig,
    productType: ProductTypeConfig,
    mainProduct: Product,
): Drawable? {

    // A preview is drawn only for a framed poster whose main product has a non-empty original
    // variant SKU that differs from its current variant SKU. The drawable is built from the
    // current variant.
    if (productType.baseType != ProductType.POSTER || !productType.isHasTag("framed") || mainProduct.originalVariantSku.isEmpty() || mainProduct.variantSku == mainProduct.originalVariantSku) {
        return null
    }
    // Orientation value 2 means landscape
    val isLandscape: Boolean = mainProduct.orientation == 2
    // If the product's layout has no page, the default page is used; if there is no default page
    // either, there is no preview.
    var page = layoutsConfig.getPage(layout = mainProduct.layout)
    if (page == null) {
        page = layoutsConfig.getDefaultPage() ?: return null
    }
    // The page size is rotated when its orientation disagrees with the product's, so a portrait
    // page used for a landscape product is drawn landscape.
    val pageSize = if (isLandscape != page.size.isLandscape) page.size.rotated() else page.size
    return PosterFramePreviewDrawable(
        context.resources,
        mainProduct.variantSku,
        pageSize,
        isLandscape,
        mainProduct.frameColor)
}

fun getUpsellExtraPrice(
    pricesService: PricesService,
    pair: ProductConfigPair
): Double {
    val productTypeConfig = pair.productConfig.type
    // Only framed posters add a charge, priced as an extra page; a null price counts as 0.0.
    if (productTypeConfig.baseType == ProductType.POSTER && productTypeConfig.isHasTag("framed")) {
        return pricesService.getExtraPagePrice(pair.productConfig) ?: 0.0
    }
    return 0.0
}
