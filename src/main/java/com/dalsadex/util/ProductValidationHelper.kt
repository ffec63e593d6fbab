/*
 * Checks an edited product against the layout config, the cart and its item list, and returns
 * validation entries that each pair a numeric code with a message resource. validateProduct always
 * runs the empty-slot check first, then dispatches on the product kind to at most one
 * type-specific check, so the result holds at most two entries. Most helpers compare an image or
 * page count with the min, max or step limits in the variant's imageSelectionConfig.
 */
package com.dalsadex.util

import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.api.local.v5.ProductVariantConfig
import com.dalsadex.data.domain.Cart
import com.dalsadex.data.domain.ProductConfigPair
import com.dalsadex.data.domain.ProductEditValidation
import com.dalsadex.ui.R
import com.dalsadex.validation.validator.MessageSource

/**
 * An empty result means the product passes. The when branches are tried in order and only the
 * first match runs, so a book whose sku also counts as a print gets only the book check. The early
 * returns inside let give the same list as falling through to the end.
 */
fun validateProduct(
    config: LayoutsConfig,
    cart: Cart,
    product: ProductConfigPair,
    list: ProductInfoList,
): List<ProductEditValidation> {
    val result = mutableListOf<ProductEditValidation>()
    val sku = product.variantConfig.sku

    validateProductEmptySlots(product, list)?.let {
        result += it
    }

    when {
        product.productConfig.type.baseType == ProductType.BOOK -> {
            validateBooks(config, product.variantConfig, list)?.let {
                result += it
                return result
            }
        }

        ProductHelper.isBoxCreatorProduct(sku) -> {
            validateBoxes(product, list)?.let {
                result += it
                return result
            }
        }

        ProductHelper.isPrintProduct(sku) -> {
            validatePrints(cart, product.variantConfig, list)?.let {
                result += it
                return result
            }
        }

        ProductHelper.isMagnetProduct(sku) || ProductHelper.isStickerProduct(sku) -> {
            validatePackProduct(product.variantConfig, list)?.let {
                result += it
            }
        }

        // A first item whose extra equals Int.MAX_VALUE routes to the accessory check; the same
        // marker also skips the empty-slot check.
        list.firstOrNull()?.extra == Int.MAX_VALUE -> {
            validateAccessory(cart)?.let {
                result += it
            }
        }
    }

    return result
}

private fun validateProductEmptySlots(
    product: ProductConfigPair,
    list: ProductInfoList,
): ProductEditValidation? {
    val sku = product.variantConfig.sku

    if (ProductHelper.isDigitalProduct(sku)) return null
    if (list.firstOrNull()?.extra == Int.MAX_VALUE) return null
    // An item counts as empty when it has no imageSource.
    val emptyItems = list.filter { it.imageSource == null }.toMutableList()

    val type = product.productConfig.type
    if (type.baseType == ProductType.BOOK) {
        // Ignore covers with empty image and pattern background
        emptyItems.removeIf {
            ProductHelper.isProductCover(it.sku) && ProductEditHelper.isPatternBackground(it.bgColor)
        }
    }

    if (emptyItems.isEmpty()) return null

    // Every empty-slot error uses code 100. Base types not listed here return null even when items
    // are empty.
    return when (type.baseType) {
        ProductType.POSTER,
        ProductType.CANVAS,
        ProductType.FRAMED_PRINT -> {
            ProductEditValidation(100, MessageSource.fromResource(R.string.wall_deco_empty_error))
        }

        ProductType.CALENDAR -> {
            ProductEditValidation(100, MessageSource.fromResource(R.string.calendar_empty_error))
        }

        ProductType.BOOK -> {
            val msgRes = when {
                // The cover message wins over the babybook tag when both apply.
                emptyItems.any { ProductHelper.isProductCover(it.sku) } -> R.string.check_popup_empty_cover
                product.productConfig.type.isHasTag("babybook") -> R.string.babybook_empty_error
                else -> R.string.book_empty_error
            }
            ProductEditValidation(100, MessageSource.fromResource(msgRes))
        }

        else -> null
    }
}

/**
 * The minimum is inclusive: a count equal to imagesMinLimit passes. Error code 110.
 */
fun validateMinBookPages(
    config: ProductVariantConfig,
    count: Int,
): ProductEditValidation? {
    val minCount = config.imageSelectionConfig.imagesMinLimit
    return if (count < minCount)
        ProductEditValidation(
            110,
            MessageSource.fromResource(R.string.min_page_limit_message, minCount))
    else null
}

private fun validateBooks(
    config: LayoutsConfig,
    product: ProductVariantConfig,
    list: ProductInfoList,
): ProductEditValidation? {
    // Pages are counted through the layout config, not taken from list.totalCount.
    val count = ProductEditHelper.getPhotobookPagesCount(config, list)

    // A minimum failure is returned at once, so the maximum is only checked when the minimum
    // passes.
    validateMinBookPages(product, count)?.let { return it }

    val maxCount = ProductHelper.getPhotobookMaxPagesCount(config, product)
    return if (count > maxCount)
        ProductEditValidation(120,
            MessageSource.fromResource(R.string.max_page_limit_message, maxCount))
    else null
}

private fun validateBoxes(
    product: ProductConfigPair,
    list: ProductInfoList,
): ProductEditValidation? {
    val count = list.totalCount
    val validation = product.variantConfig.imageSelectionConfig.imagesPickerMethod

    // The picker method "inter_less_with_warning" skips the minimum, so too few images pass here;
    // the maximum is still enforced.
    if (validation != "inter_less_with_warning") {
        validateMinCount(product.variantConfig, count)?.let { return it }
    }

    return validateMaxCount(product.variantConfig, count)
}

private fun validatePrints(
    cart: Cart,
    product: ProductVariantConfig,
    list: ProductInfoList,
): ProductEditValidation? {
    // Same-sku prints already in the cart count toward the limits, e.g. 30 in the cart plus 25 in
    // the list gives 55.
    val count = getCartSameProductsCount(cart, product.sku, list) + list.totalCount
    return validateMinCount(product, count) ?: validateMaxCount(product, count)
}

private fun validatePackProduct(
    product: ProductVariantConfig,
    list: ProductInfoList,
): ProductEditValidation? {
    val count = list.totalCount
    // The pack-step check runs only when the count is within the maximum.
    return validateMaxCount(product, count) ?: validatePackCount(product, count)
}

private fun validatePackCount(
    product: ProductVariantConfig,
    count: Int,
): ProductEditValidation? {
    val step = product.imageSelectionConfig.imagesStepLimit
    // Example: step 4 and count 10 give modulo 2, so left is 2 more images to complete the pack.
    val imageModulo = count % step

    if (imageModulo != 0) {
        val left = step - imageModulo
        val message = if (ProductHelper.isMagnetProduct(product.sku))
            MessageSource.fromResource(R.string.edit_magnets_odd_selection_limit, step, left)
        else MessageSource.fromResource(R.string.edit_stickers_odd_selection_limit, step, left)
        return ProductEditValidation(140, message)
    }
    return null
}

private fun validateMinCount(
    product: ProductVariantConfig,
    count: Int,
): ProductEditValidation? {
    val limit = product.imageSelectionConfig.imagesMinLimit
    return if (count < limit)
        // Shares code 140 with the pack-step error.
        ProductEditValidation(140,
            MessageSource.fromResource(R.string.gallery_prints_selection_limit, limit))
    else null
}

private fun validateMaxCount(
    product: ProductVariantConfig,
    count: Int
): ProductEditValidation? {
    val limit = product.imageSelectionConfig.imagesMaxLimit
    return when {
        // A count equal to the limit passes.
        count <= limit -> null
        else -> ProductEditValidation(
            150,
            MessageSource.fromResource(R.string.gallery_prints_selection_over_limit, limit)
        )
    }
}

private fun validateAccessory(cart: Cart?): ProductEditValidation? {
    // return@forEach skips projects, accessories and digital items; the first item of any other
    // kind returns null from the whole function.
    cart?.forEach {
        when {
            it.isProject -> return@forEach
            it.isAccessory -> return@forEach
            ProductHelper.isDigitalProduct(it.sku.variantSku) -> return@forEach
        }
        return null
    }

    // Reached only when the cart is null, empty, or holds only skipped items, e.g. a cart with
    // just one project.
    return ProductEditValidation(
        165,
        MessageSource.fromResource(R.string.accessories_error_description),
        MessageSource.fromResource(R.string.accessories_error_title)
    )
}
