package com.dalsadex.util

import android.content.Context
import android.content.Intent
import com.dalsadex.activity.GalleryActivity
import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.ProductBackgroundConfig
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.local.v5.ProductVariantConfig
import com.dalsadex.data.domain.CreatorPageSide
import com.dalsadex.data.domain.LayoutPreviewType
import com.dalsadex.data.domain.ProductBunch
import com.dalsadex.data.domain.ProductConfigPair
import com.dalsadex.data.domain.ProductEditInfo
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.putExtra

/***************************************************************************************************
 * PRODUCT EDIT ACTIVITY METHODS                                                                   *
 **************************************************************************************************/

fun createEditProductIntent(context: Context, configs: Map<String,LayoutsConfig>, builtInConfig: ProductBackgroundConfig?,
                            originalConfig: ProductConfig?, config: ProductConfig, product: ProductBunch): Intent {
    // A non-empty bunch id takes precedence over the product id. Exactly one of the two is passed
    // on.
    val productId = product.bunchId

    // Special case: existing project product which is not in edit mode opens in gallery
    val mainProduct = product.mainProduct
    // A project that is not in edit mode opens in the gallery instead of the editor.
    if (mainProduct.isProject && !mainProduct.isEdit) {
        val builder = GalleryActivity.Builder(configs, builtInConfig, config, mainProduct.variantSku)
        return if (!productId.isNullOrEmpty())
            builder.createBunchProductIntent(context, productId)
        else
            builder.createExistingProductIntent(context, mainProduct.id)
    }

    val productActivityClass = getProductEditActivityClass(config.type, mainProduct.variantSku)
    return Intent(context, productActivityClass).apply {
        putExtra("LayoutsConfigs", configs)
        putExtra("ProductBackgroundConfig", builtInConfig)
        putExtra("OriginalProductConfig", originalConfig)
        putExtra("ProductConfig", config)
        putExtra("VariantSku", mainProduct.variantSku)
        putExtra("ProjectEnabled", mainProduct.isProject)
        if (!productId.isNullOrEmpty()) {
            putExtra("ProductBunchId", productId)
        } else {
            putExtra("ProductId", mainProduct.id)
        }
    }
}

/***************************************************************************************************
 * PRODUCT EXTENSIONS                                                                              *
 **************************************************************************************************/

fun isProductBunchQuantityValid(variantConfig: ProductVariantConfig, itemCount: ProductCountInfo, throwException: Boolean = false): Boolean {
    // With picker method "none", any count is valid.
    if (variantConfig.imageSelectionConfig.imagesPickerMethod == "none") {
        return true
    }
    if (itemCount.innerCount < variantConfig.imageSelectionConfig.imagesMinLimit) {
        return throwException
    }
    // Fixed-image products accept any count at or above the minimum. Others must also stay at or
    // below the maximum, and the maximum itself is allowed.
    if (ProductHelper.isProductImagesFixed(variantConfig) || itemCount.innerCount <= variantConfig.imageSelectionConfig.imagesMaxLimit) {
        return true
    }
    return false
}

fun ProductConfigPair.getProductDefaultBackgroundColor(): String? {
    return productConfig.getProductDefaultBackgroundColor(variantConfig.sku)
}

fun ProductConfig.getProductDefaultBackgroundColor(variantSku: String): String? {
    // The standard pattern check comes first. Its pattern code, or white, wins over the plain
    // background. Null means the product has no background.
    if (ProductHelper.isProductHasStandardPatternBackground(type, variantSku)) {
        return defaultPattern?.code ?: "#ffffff"
    } else if (ProductHelper.isProductHasBackground(type, variantSku)) {
        return "#ffffff"
    }
    return null
}

/**
 * Returns the cover side first, if any cover items exist, followed by one side per page.
 */
fun LayoutsConfig.getProductEditPageSides(product: ProductEditInfo): List<CreatorPageSide> {
    val productCoverItems = mutableListOf<ProductEditItem>()
    val productPageItems = mutableListOf<MutableList<ProductEditItem>>()
    val productInfoList = ProductInfoList.createInstance(product)
    for (index in 0 until productInfoList.size) {
        val productInfo = productInfoList[index]
        val productItem = product.getItem(productInfo.position)
        if (ProductHelper.isProductCover(productInfo.sku)) {
            productCoverItems.add(productItem)
        } else {
            val itemIndex = getPageItemIndexInLayout(this, productInfoList, index)
            // A new page starts whenever an item's index in the layout is 0. The first non-cover
            // item must have index 0, otherwise last() throws on the empty list.
            if (itemIndex == 0) {
                productPageItems.add(mutableListOf())
            }
            productPageItems.last().add(productItem)
        }
    }
    val productPageSides = mutableListOf<CreatorPageSide>()
    if (productCoverItems.isNotEmpty()) {
        if (productCoverItems.size > 1) {
            // sortBy is stable, so covers with equal extra keep their input order.
            productCoverItems.sortBy { productItem -> productItem.extra }
        }
        productPageSides += CreatorPageSide(LayoutPreviewType.COVER, productCoverItems)
    }
    for (productPageItem in productPageItems) {
        productPageSides += CreatorPageSide(LayoutPreviewType.PAGE, productPageItem)
    }
    return productPageSides
}
