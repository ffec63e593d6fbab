/*
 * Maps purchased products to analytics values: prices rounded to two decimals, a purchase token
 * string resource chosen from the SKU and the type config, and an upsell code. getUpsellChoiceCode
 * sends posters to a frame color lookup, books to a SKU-to-words transform, and other types to a
 * fixed SKU table. Unsupported inputs log a warning under the Analytics tag and give null.
 */
package com.dalsadex.util

import com.dalsadex.App
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.api.local.ProductTypeConfig
import com.dalsadex.ui.R

import java.math.BigDecimal
import java.math.RoundingMode

object AnalyticsHelper {

private const val LOG_TAG = "Analytics"

fun formatPrice(price: Double): Double {
    // BigDecimal.valueOf uses the shortest decimal form of the Double, so 2.675 stays 2.675 and
    // rounds to 2.68.
    return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toDouble()
}

fun getAdjustPurchaseToken(config: ProductTypeConfig, productSku: String): String? {
    // Branches are tried in order and the first match wins, so a print SKU gets the prints token
    // even if its config is a poster or a box; a null resource id skips the string lookup and the
    // function returns null.
    return (when {
        ProductHelper.isPrintProduct(productSku) -> R.string.adjust_purchase_token_prints
        config.baseType == ProductType.POSTER ->
            if (config.isHasTag("framed")) R.string.adjust_purchase_token_framed_posters
            else R.string.adjust_purchase_token_not_framed_posters
        (config.baseType == ProductType.BOOK) -> R.string.adjust_purchase_token_books
        ProductHelper.isBoxProduct(productSku) || config.baseType == ProductType.BOX -> R.string.adjust_purchase_token_boxes
        config.baseType == ProductType.CALENDAR -> R.string.adjust_purchase_token_calendars
        config.baseType == ProductType.CANVAS -> R.string.adjust_purchase_token_canvases
        config.baseType == ProductType.FRAMED_PRINT || config.baseType == ProductType.FRAMED_PRINT ->R.string.adjust_purchase_token_frames
        ProductHelper.isMagnetProduct(productSku) -> R.string.adjust_purchase_token_squire_magnets
        ProductHelper.isLargeProduct(productSku) -> R.string.adjust_purchase_token_large
        // These exact SKU matches are reached only after every product helper check and base type
        // check above has failed.
        productSku == "postcard_10x15" -> R.string.adjust_purchase_token_postcards
        productSku == "greeting_card_10x15" -> R.string.adjust_purchase_token_greeting_cards
        else -> null
    })?.let { App.instance.getString(it) }
}

/**
 * Return the upsell code sent as analytics metadata:
 *  - the frame for posters,
 *  - the product name for photobooks,
 *  - the product family for other products.
 */
fun getUpsellChoiceCode(config: ProductTypeConfig, productSku: String, frameColor: String?): String? {
    // Only the base type picks the branch, so a book or poster SKU never reaches the fixed SKU
    // table.
    return when (config.baseType) {
        ProductType.POSTER -> getProductUpsellFrameCode(productSku, frameColor)
        ProductType.BOOK -> getPhotobookUpsellCode(productSku)
        else -> getUpsellChoiceCode(productSku)
    }
}

/**
 * Several SKUs share one code, e.g. all three classic box SKUs give "classic box"; any SKU not
 * listed logs a warning and returns null.
 */
private fun getUpsellChoiceCode(productSku: String): String? {
    when (productSku) {
        "box_print_vintage_classic", "box_print_vintage_classic_10x10", "box_print_vintage_48" -> return "lalabox"
        "box_print_classic", "box_print_classic_10x13", "box_print_classic_10x15" -> return "classic box"
        "box_print_vintage_biggie", "box_print_vintage_biggie_10x10", "box_print_vintage_120" -> return "biggie box"
        "box_print_minivintage", "box_print_minivintage_75", "box_print_minivintage_print_10x7" -> return "minibox"
        "pouch_print_classic", "pouch_print_classic_10x13", "pouch_print_classic_10x15" -> return "classic pouch"
        "sticker_square_7x7" -> return "sticker 7x7"
        "calendar_square_xl" -> return "calendar 30x30"
        else -> {
            Logger.warn(LOG_TAG, "Upsell event not supported for the $productSku product")
            return null
        }
    }
}

private fun getProductUpsellFrameCode(productSku: String, frameColor: String?): String? {
    // A null or empty color returns null here, and any color other than the two listed returns
    // null from the else branch.
    if (frameColor.isNullOrEmpty()) {
        Logger.warn(LOG_TAG, "No frame information provided to the upsell config for product: $productSku")
        return null
    }
    return when (frameColor) {
        "wood-nature" -> "wood frame"
        "wood-black" -> "black frame"
        else -> {
            Logger.warn(LOG_TAG, "Unsupported $frameColor frame color provided to the $productSku upsell config")
            null
        }
    }
}

private fun getPhotobookUpsellCode(productSku: String): String {
    // The alternation tries "_hard" before a lone separator and ignores case, so
    // "book-square_HARD" becomes "book square " and trim gives "book square".
    return productSku.replace("(?i)(?:_hard|[_-])".toRegex(), " ").trim()
}
}
