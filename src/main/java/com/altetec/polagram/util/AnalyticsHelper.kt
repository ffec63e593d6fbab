/*
 * Turns product SKUs into analytics values: a purchase token for each product family and a short
 * upsell label for each SKU, plus a price-rounding helper. The lookups depend only on their
 * arguments and the ProductHelper predicates. Unknown input gives null instead of failing, and
 * only the upsell lookup writes warnings through Logger.
 */
package com.altetec.polagram.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Helper for analytics values
 */
object AnalyticsHelper {

    /**
     * Tag used for the upsell warnings in getUpsellChoiceCode.
     */
    private const val LOG_TAG = "Analytics"

 //Adjust purchase tokens
 private const val ADJUST_PURCHASE_TOKEN_BOXES = "ADJUST_TOKEN_BOXES"
 private const val ADJUST_PURCHASE_TOKEN_BOOKS = "ADJUST_TOKEN_BOOKS"
 private const val ADJUST_PURCHASE_TOKEN_PRINTS = "ADJUST_TOKEN_PRINTS"
 private const val ADJUST_PURCHASE_TOKEN_SQUIRE_MAGNETS = "ADJUST_TOKEN_SQUIRE_MAGNETS"
 private const val ADJUST_PURCHASE_TOKEN_FRAMED_POSTERS = "ADJUST_TOKEN_FRAMED_POSTERS"
 private const val ADJUST_PURCHASE_TOKEN_NOT_FRAMED_POSTERS = "ADJUST_TOKEN_NOT_FRAMED_POSTERS"
 private const val ADJUST_PURCHASE_TOKEN_CALENDARS= "ADJUST_TOKEN_CALENDARS"
 private const val ADJUST_PURCHASE_TOKEN_FRAMES= "ADJUST_TOKEN_FRAMES"
 private const val ADJUST_PURCHASE_TOKEN_CANVASES = "ADJUST_TOKEN_CANVASES"
 private const val ADJUST_PURCHASE_TOKEN_GREETING_CARDS = "ADJUST_TOKEN_GREETING_CARDS"
 private const val ADJUST_PURCHASE_TOKEN_POSTCARDS = "ADJUST_TOKEN_POSTCARDS"

 /**
 * Returns the given price rounded half-up to two decimal places.
 */
    @JvmStatic
    fun formatPrice(price: Double): Double  {
    // BigDecimal.valueOf uses the shortest decimal form of the Double, so 2.675 stays 2.675 and
    // rounds to 2.68.
    return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toDouble()
}

    /**
     * The branches are tried from top to bottom and the first true one wins. A SKU that more than
     * one ProductHelper predicate accepts gets the token of the earliest branch, for example the
     * prints token over any later family. The not-framed poster check comes before the framed
     * poster check.
     */
    @JvmStatic
    fun getAdjustPurchaseToken(sku: String): String? = when {

    ProductHelper.isPrintProduct(sku) -> ADJUST_PURCHASE_TOKEN_PRINTS

    ProductHelper.isNotFramedPosterProduct(sku) -> ADJUST_PURCHASE_TOKEN_NOT_FRAMED_POSTERS

    ProductHelper.isFramedPosterProduct(sku) -> ADJUST_PURCHASE_TOKEN_FRAMED_POSTERS

    ProductHelper.isBookProduct(sku) -> ADJUST_PURCHASE_TOKEN_BOOKS

    ProductHelper.isBoxProduct(sku) -> ADJUST_PURCHASE_TOKEN_BOXES

    ProductHelper.isCalendarProduct(sku) -> ADJUST_PURCHASE_TOKEN_CALENDARS

    ProductHelper.isCanvasProduct(sku) -> ADJUST_PURCHASE_TOKEN_CANVASES

    //ALU-DIBOND products share the frames token
    ProductHelper.isFrameProduct(sku) || ProductHelper.isAluDibondProduct(sku) -> ADJUST_PURCHASE_TOKEN_FRAMES

    // These three SKUs are matched exactly. For example, "postcard_10x15" gets the postcards
    // token, while any other postcard SKU that no predicate accepts gets null.
    sku == "magnet_square" -> ADJUST_PURCHASE_TOKEN_SQUIRE_MAGNETS

    sku == "postcard_10x15" -> ADJUST_PURCHASE_TOKEN_POSTCARDS

    sku == "greeting_card_10x15" -> ADJUST_PURCHASE_TOKEN_GREETING_CARDS

    else -> null
}


    /**
     * Returns a fixed label for each supported SKU. For the 50x70 framed posters the label depends
     * on frameInfo: "black" gives "black frame", "wood" gives "wood frame", and anything else logs
     * a warning and ends in null.
     */
    @JvmStatic
    fun getUpsellChoiceCode(productSku: String, frameInfo: String?): String? {
    //Select custom texts for every product
    when(productSku){
        "calendar_square_xl" -> return "calendar 30x30"
        "book_21x21" -> return "book 21x21"
        "book_21x21_soft" -> return "book 21x21 soft" //slightly different product name for "soft" version
        "book_21x21_hard" -> return "book 21x21"
        "framed_poster_50x70",
        "framed_poster_50x70_layout1",
        "framed_poster_50x70_layout12",
        "framed_poster_50x70_layout35",
        "framed_poster_50x70_layout24" -> {
            when {
                // For null or empty frameInfo this branch only logs and does not return, so
                // control falls through to the final return null.
                frameInfo == null || frameInfo.isEmpty() ->  Logger.warn(LOG_TAG, "No frame information provided to the upsell config for product: $productSku")
                frameInfo == "black" -> return  "black frame"
                frameInfo == "wood" -> return "wood frame"
                else -> Logger.warn(LOG_TAG, "Unsupported $frameInfo frame information provided to the $productSku upsell config")
            }
        }
        "box_print_classic", "box_print_classic_10x15", "box_print_classic_10x13" -> return "classic box"
        "box_print_minivintage", "box_print_minivintage_75" -> return "minibox"
        "box_print_vintage_classic", "box_print_vintage_48" -> return "lalabox"
        "box_print_vintage_biggie", "box_print_vintage_120" -> return "biggie box"
        else -> Logger.warn(LOG_TAG, "Upsell event not supported for the $productSku product")
    }

    // Reached for unsupported SKUs and for framed posters without a recognised frame.
    return null
}

}
