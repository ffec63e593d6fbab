/*
 * Lists the product SKU strings for the module and maps legacy SKUs onto their current
 * equivalents. Every constant is a const String, so code comparing SKUs must match the exact
 * value, including case and any suffix. Several products have a base SKU plus "_layoutN" variants,
 * and a base SKU never equals one of its variants. findOldSku is the only logic here. It runs a
 * legacy SKU through a single when lookup and returns every other string unchanged.
 */
package com.altetec.polagram

internal object ProductConstants {
    /**
     * The values do not follow the constant names: ORIGINAL is "print_10x15" and REGULAR is
     * "print_10x13", so choose constants by value, not by name.
     */
    const val PRODUCT_SKU_ORIGINAL_PRINT            = "print_10x15"
    const val PRODUCT_SKU_REGULAR_PRINT             = "print_10x13"
    const val PRODUCT_SKU_REGULAR_XL_PRINT          = "print_20x27"
    const val PRODUCT_SKU_SQUARE_PRINT              = "print_10x10"
    const val PRODUCT_SKU_SQUARE_XL_PRINT           = "print_20x20"
    const val PRODUCT_SKU_SQUARE_FRAMED_PRINT       = "framed_print_30x30"
    const val PRODUCT_SKU_SQUARE_FRAMED_PRINT1      = "framed_print_30x30_layout1"
    const val PRODUCT_SKU_SQUARE_FRAMED_PRINT4      = "framed_print_30x30_layout4"
    const val PRODUCT_SKU_VINTAGE_PRINT             = "print_vintage"
    const val PRODUCT_SKU_MINIVINTAGE_PRINT         = "print_minivintage"

    const val PRODUCT_SKU_PHOTOSTRIPS = "print_photostrips"
    const val PRODUCT_SKU_SQUARE_CALENDAR           = "calendar_square"
    const val PRODUCT_SKU_LANDSCAPE_CALENDAR        = "calendar_landscape"
    const val PRODUCT_SKU_SQUARE_XL_CALENDAR        = "calendar_square_xl"
    const val PRODUCT_SKU_CLASSIC_BOX               = "box_print_classic"
    const val PRODUCT_SKU_CLASSIC13_BOX             = "box_print_classic_10x13"
    const val PRODUCT_SKU_CLASSIC15_BOX             = "box_print_classic_10x15"
    const val PRODUCT_SKU_LALA_BOX_OLD              = "box_print_vintage_48"
    const val PRODUCT_SKU_LALA_BOX                  = "box_print_vintage_classic"
    const val PRODUCT_SKU_BIGGIE_BOX_OLD            = "box_print_vintage_120"
    const val PRODUCT_SKU_BIGGIE_BOX                = "box_print_vintage_biggie"
    const val PRODUCT_SKU_MINIVINTAGE_BOX_OLD       = "box_print_minivintage_75"
    const val PRODUCT_SKU_MINIVINTAGE_BOX           = "box_print_minivintage"
    /**
     * The layout variants below share the base value with a "_layoutN" suffix, for example
     * "canvas_50x50" and "canvas_50x50_layout25". Each one is a separate SKU, so a check for the
     * base SKU does not match its variants.
     */
    const val PRODUCT_SKU_SQUARE_CANVAS          = "canvas_30x30"
    const val PRODUCT_SKU_SQUARE_CANVAS1         = "canvas_30x30_layout1"
    const val PRODUCT_SKU_SQUARE_CANVAS3         = "canvas_30x30_layout3"
    const val PRODUCT_SKU_SQUARE_XL_CANVAS          = "canvas_50x50"
    const val PRODUCT_SKU_SQUARE_XL_CANVAS1         = "canvas_50x50_layout1"
    const val PRODUCT_SKU_SQUARE_XL_CANVAS4         = "canvas_50x50_layout4"
    const val PRODUCT_SKU_SQUARE_XL_CANVAS9         = "canvas_50x50_layout9"
    const val PRODUCT_SKU_SQUARE_XL_CANVAS16        = "canvas_50x50_layout16"
    const val PRODUCT_SKU_SQUARE_XL_CANVAS25        = "canvas_50x50_layout25"
    const val PRODUCT_SKU_LANDSCAPE_ALU_DIBOND      = "alu_30x40"
    const val PRODUCT_SKU_SQUARE_ALU_DIBOND         = "alu_30x30"
    const val PRODUCT_SKU_LANDSCAPE_COVER           = "cover_landscape"
    const val PRODUCT_SKU_SQUARE_COVER              = "cover"
    const val PRODUCT_SKU_POSTER                    = "poster_50x70"
    const val PRODUCT_SKU_POSTER1                   = "poster_50x70_layout1"
    const val PRODUCT_SKU_POSTER12                  = "poster_50x70_layout12"
    const val PRODUCT_SKU_POSTER24                  = "poster_50x70_layout24"
    const val PRODUCT_SKU_POSTER35                  = "poster_50x70_layout35"
    const val PRODUCT_SKU_FRAMED_POSTER             = "framed_poster_50x70"
    const val PRODUCT_SKU_FRAMED_POSTER1            = "framed_poster_50x70_layout1"
    const val PRODUCT_SKU_FRAMED_POSTER12           = "framed_poster_50x70_layout12"
    const val PRODUCT_SKU_FRAMED_POSTER24           = "framed_poster_50x70_layout24"
    const val PRODUCT_SKU_FRAMED_POSTER35           = "framed_poster_50x70_layout35"
    const val PRODUCT_SKU_GREETING_CARDS = "greeting_card_10x15"
    /**
     * Each *_OLD constant has a matching case in findOldSku that replaces it with its current SKU.
     */
    const val PRODUCT_SKU_GREETING_CARDS_OLD = "pack_greetingcard_10x15_8"
    const val PRODUCT_SKU_POSTCARDS = "postcard_10x15"
    const val PRODUCT_SKU_TUBEETE = "tubeete"
    const val PRODUCT_SKU_FRAMED_TUBEETE = "framed_tubeete"
    const val PRODUCT_SKU_SQUARE_BOOK_OLD = "book_21x21"
    const val PRODUCT_SKU_SQUARE_BOOK = "book_21x21_hard"
    const val PRODUCT_SKU_LANDSCAPE_BOOK_OLD = "book_28x21"
    const val PRODUCT_SKU_LANDSCAPE_BOOK = "book_28x21_hard"
    const val PRODUCT_SKU_PORTRAIT_FINEART_BOOK = "book_21x28_fineart"
    const val PRODUCT_SKU_BIG_SOFT_BOOK = "book_21x21_soft"
    const val PRODUCT_SKU_PORTRAIT_SOFT_BOOK = "book_21x28_soft"
    const val PRODUCT_SKU_PATTERN_SOFT_BOOK_OLD = "book_14x14_pattern"
    const val PRODUCT_SKU_PATTERN_SOFT_BOOK = "book_14x14_soft_pattern"
    const val PRODUCT_SKU_SOFT_BOOK = "book_14x14_soft"
    const val PRODUCT_SKU_PATTERN_HARD_SQUARE_BOOK = "book_21x21_hard_pattern"
    const val PRODUCT_SKU_HEART_MAGNETS = "magnet_heart"
    const val PRODUCT_SKU_ROUND_MAGNETS = "magnet_round"
    const val PRODUCT_SKU_SQUARE_MAGNETS_OLD = "pack_magnet_5x5_10"
    const val PRODUCT_SKU_SQUARE_MAGNETS = "magnet_square"
    const val PRODUCT_SKU_MINIVINTAGE_MAGNETS = "magnet_minivintage"
    const val PRODUCT_SKU_GIFT_CARD = "giftcard"

    /**
     * TEMP_ SKUs have no case in findOldSku, so they pass through unchanged.
     */
    const val TEMP_PRODUCT_SKU_PATTERN_SOFT_BOOK_MOTHER_DAY = "book_14x14_soft_pattern_mothers_day"
    const val TEMP_PRODUCT_SKU_PATTERN_SOFT_BOOK_SPRING_COLLECTION = "book_14x14_soft_pattern_spring_co"

    /**
     * Despite the name, this returns the current SKU for a legacy one: "book_21x21" gives
     * "book_21x21_hard" and "pack_magnet_5x5_10" gives "magnet_square". Any other input, such as
     * "print_10x15" or an unknown string, is returned as is. A current SKU maps to itself, so a
     * second call on the result changes nothing. Matching uses String equality and is
     * case-sensitive, so "BOOK_21X21" is not converted. A new legacy SKU needs its own branch
     * here, or it will pass through unconverted.
     */
    fun findOldSku(productSku: String): String {
        return when (productSku) {
            PRODUCT_SKU_PATTERN_SOFT_BOOK_OLD   -> PRODUCT_SKU_PATTERN_SOFT_BOOK
            PRODUCT_SKU_SQUARE_MAGNETS_OLD      -> PRODUCT_SKU_SQUARE_MAGNETS
            PRODUCT_SKU_LALA_BOX_OLD            -> PRODUCT_SKU_LALA_BOX
            PRODUCT_SKU_MINIVINTAGE_BOX_OLD     -> PRODUCT_SKU_MINIVINTAGE_BOX
            PRODUCT_SKU_GREETING_CARDS_OLD      -> PRODUCT_SKU_GREETING_CARDS
            PRODUCT_SKU_SQUARE_BOOK_OLD         -> PRODUCT_SKU_SQUARE_BOOK
            PRODUCT_SKU_LANDSCAPE_BOOK_OLD      -> PRODUCT_SKU_LANDSCAPE_BOOK
            PRODUCT_SKU_BIGGIE_BOX_OLD          -> PRODUCT_SKU_BIGGIE_BOX
            else -> productSku
        }
    }

}
