/*
 * Holds the product SKU strings as compile-time constants, grouped by product family, with no
 * state or methods. Each value is inlined where it is used, so changing one only takes effect in
 * code compiled against the new value. All values are distinct strings, so maps or `when` branches
 * keyed by SKU never collide. Several SKUs are another SKU plus a suffix, so a prefix test is not
 * enough to pick one out.
 */
package com.dalsadex

/**
 * Constantes de SKUs de productos.
 */
object ProductConstants {

    // -------------------------------------------------------------------------
    // Prints
    // -------------------------------------------------------------------------

    const val PRODUCT_SKU_ORIGINAL_PRINT = "print_10x15"
    /**
     * Differs from the original print only by its size token: 10x13 instead of 10x15. The same
     * 10x13 token ends the classic box and pouch variants.
     */
    const val PRODUCT_SKU_REGULAR_PRINT = "print_10x13"
    /**
     * The XL pair follows the same pattern as the standard pair: original 15x20 against regular
     * 13x19.
     */
    const val PRODUCT_SKU_ORIGINAL_XL_PRINT = "print_15x20"
    const val PRODUCT_SKU_REGULAR_XL_PRINT = "print_13x19"
    /**
     * Is the original print SKU plus a "_digital" suffix, so `startsWith("print_10x15")` matches
     * both this value and the plain original.
     */
    const val PRODUCT_SKU_DIGITAL_ORIGINAL_PRINT = "print_10x15_digital"
    /**
     * Puts a "kiosk_" prefix in front of the original print SKU rather than adding a suffix.
     */
    const val PRODUCT_SKU_KIOSK_ORIGINAL_PRINT = "kiosk_print_10x15"
    /**
     * The 10x7 token recurs in every mini regular box and book SKU below.
     */
    const val PRODUCT_SKU_MINIREGULAR_PRINT = "print_10x7"
    /**
     * 10x10 is the token that the square box variants append.
     */
    const val PRODUCT_SKU_SQUARE_PRINT = "print_10x10"

    // -------------------------------------------------------------------------
    // Prints LalaBox (cajas)
    // -------------------------------------------------------------------------

    const val PRODUCT_SKU_LALA_BOX = "box_print_vintage_classic"
    /**
     * Is the LalaBox SKU with the "vintage_" segment removed: "box_print_vintage_classic" becomes
     * "box_print_classic".
     */
    const val PRODUCT_SKU_CLASSIC_BOX = "box_print_classic"
    /**
     * Built as the classic box SKU plus "_10x13", and the 10x15 variant is built the same way.
     */
    const val PRODUCT_SKU_CLASSIC13_BOX = "box_print_classic_10x13"
    const val PRODUCT_SKU_CLASSIC15_BOX = "box_print_classic_10x15"
    const val PRODUCT_SKU_BIGGIE_BOX = "box_print_vintage_biggie"
    const val PRODUCT_SKU_MINIVINTAGE_BOX = "box_print_minivintage"
    /**
     * Joins the minivintage box SKU and the mini regular print SKU with an underscore:
     * "box_print_minivintage" + "_" + "print_10x7".
     */
    const val PRODUCT_SKU_MINIREGULAR_BOX = "box_print_minivintage_print_10x7"

    // -------------------------------------------------------------------------
    // Prints en sobre (pouch)
    // -------------------------------------------------------------------------

    const val PRODUCT_SKU_CLASSIC_POUCH = "pouch_print_classic"
    /**
     * The pouch SKUs repeat the classic box suffixes under a "pouch_" prefix instead of "box_".
     */
    const val PRODUCT_SKU_CLASSIC13_POUCH = "pouch_print_classic_10x13"
    const val PRODUCT_SKU_CLASSIC15_POUCH = "pouch_print_classic_10x15"

    // -------------------------------------------------------------------------
    // Prints LalaBox (antiguos)
    // -------------------------------------------------------------------------

    const val PRODUCT_SKU_LALA_BOX_OLD = "box_print_vintage_48"
    /**
     * The older box SKUs end in a number where the current ones end in a name.
     */
    const val PRODUCT_SKU_BIGGIE_BOX_OLD = "box_print_vintage_120"
    /**
     * Like the current minivintage box, this is a prefix match for "box_print_minivintage".
     */
    const val PRODUCT_SKU_MINIVINTAGE_BOX_OLD = "box_print_minivintage_75"

    // -------------------------------------------------------------------------
    // Prints LalaBox cuadrado / Biggie cuadrado
    // -------------------------------------------------------------------------

    const val PRODUCT_SKU_LALA_SQUARE_BOX = "box_print_vintage_classic_10x10"
    /**
     * Each square box SKU is its non-square counterpart plus "_10x10".
     */
    const val PRODUCT_SKU_BIGGIE_SQUARE_BOX = "box_print_vintage_biggie_10x10"

    // -------------------------------------------------------------------------
    // DIY Books
    // -------------------------------------------------------------------------

    const val PRODUCT_SKU_DIY_BOOK = "diy_book_32x22"
    /**
     * Book variants append a print size to the base book SKU, giving "diy_book_32x22" + "_10x15".
     */
    const val PRODUCT_SKU_ORIGINAL_DIY_BOOK = "diy_book_32x22_10x15"
    const val PRODUCT_SKU_MINIREGULAR_DIY_BOOK = "diy_book_32x22_10x7"

    /** DIY Book Classic. */
    const val PRODUCT_SKU_VINTAGE_CLASSIC_DIY_BOOK = "vintage_book_classic"

    /** DIY Book Classic Mini Regular. */
    const val PRODUCT_SKU_VINTAGE_CLASSIC_MINIREGULAR_DIY_BOOK = "vintage_book_classic_10x7"

    /** DIY Book Classic Original. */
    const val PRODUCT_SKU_VINTAGE_CLASSIC_ORIGINAL_DIY_BOOK = "vintage_book_classic_10x15"

    /** DIY Book Premium. */
    const val PRODUCT_SKU_VINTAGE_PREMIUM_DIY_BOOK = "vintage_book_premium"

    /** DIY Book Premium Mini Regular. */
    const val PRODUCT_SKU_VINTAGE_PREMIUM_MINIREGULAR_DIY_BOOK = "vintage_book_premium_10x7"

    /** DIY Book Premium Original. */
    const val PRODUCT_SKU_VINTAGE_PREMIUM_ORIGINAL_DIY_BOOK = "vintage_book_premium_10x15"

    // -------------------------------------------------------------------------
    // Magnetos
    // -------------------------------------------------------------------------

    const val PRODUCT_SKU_ROUND_MAGNETS = "magnet_round"
    const val PRODUCT_SKU_SQUARE_MAGNETS = "magnet_square"
    const val PRODUCT_SKU_HEART_MAGNETS = "magnet_heart"
    const val PRODUCT_SKU_MINIVINTAGE_MAGNETS = "magnet_minivintage"

    // -------------------------------------------------------------------------
    // Calendarios y Covers
    // -------------------------------------------------------------------------

    const val PRODUCT_SKU_SQUARE_COVER = "cover"
    /**
     * Calendar SKUs all start with "calendar_", so a prefix test on "calendar_square" also matches
     * the XL SKU "calendar_square_xl".
     */
    const val PRODUCT_SKU_SQUARE_CALENDAR = "calendar_square"
    const val PRODUCT_SKU_SQUARE_XL_CALENDAR = "calendar_square_xl"
    const val PRODUCT_SKU_WOOD_CALENDAR = "calendar_wood"
    const val PRODUCT_SKU_DESKTOP_CALENDAR = "calendar_desk"
    // -------------------------------------------------------------------------
    // Stickers
    // -------------------------------------------------------------------------

    const val PRODUCT_SKU_SQUARE_SMALL_STICKER = "sticker_square_7x7"
    /**
     * The sticker sizes appear only in the suffix: 5x5 for mini and 7x7 for small.
     */
    const val PRODUCT_SKU_SQUARE_MINI_STICKER = "sticker_square_5x5"

    // -------------------------------------------------------------------------
    // Otros productos
    // -------------------------------------------------------------------------

    const val PRODUCT_SKU_PHOTOSTRIPS = "print_photostrips"

    // -------------------------------------------------------------------------
    // XL prints y landscape
    // -------------------------------------------------------------------------

    const val PRODUCT_SKU_SQUARE_XL_PRINT = "print_20x20"
    /**
     * These XL prints use the "print_" prefix shared by the regular prints.
     */
    const val PRODUCT_SKU_STANDARD_XL_PRINT = "print_20x27"
    const val PRODUCT_SKU_LANDSCAPE_CALENDAR = "calendar_landscape"
    /**
     * Is the square cover SKU plus "_landscape".
     */
    const val PRODUCT_SKU_LANDSCAPE_COVER = "cover_landscape"

    // -------------------------------------------------------------------------
    // Otros
    // -------------------------------------------------------------------------

    const val PRODUCT_SKU_GIFT_CARD = "giftcard"
    /**
     * Uses the same 10x15 token as the original print, but under its own "postcard_" prefix.
     */
    const val PRODUCT_SKU_POSTCARDS = "postcard_10x15"
    const val PRODUCT_SKU_SUBSCRIPTION_PRINT = "subscription_print"
    /**
     * The 100 and 200 variants extend the base subscription SKU, so "subscription_print" is a
     * prefix of both.
     */
    const val PRODUCT_SKU_SUBSCRIPTION_PRINT_100 = "subscription_print_100"
    const val PRODUCT_SKU_SUBSCRIPTION_PRINT_200 = "subscription_print_200"
    const val PRODUCT_SKU_SUBSCRIPTION_HOME = "home_subscription"

    // -------------------------------------------------------------------------
    // Tarjetas y prints (minivintage / vintage)
    // -------------------------------------------------------------------------

    // Tarjetas.
    const val PRODUCT_SKU_GREETING_CARDS = "greeting_card_10x15"
    /**
     * The older SKUs in this group start with "pack_" and end in a number after the size token.
     */
    const val PRODUCT_SKU_GREETING_CARDS_OLD = "pack_greetingcard_10x15_8"
    /**
     * Stands apart from the current magnet SKUs, which start with "magnet_".
     */
    const val PRODUCT_SKU_SQUARE_MAGNETS_OLD = "pack_magnet_5x5_10"

    /**
     * Also appears inside the minivintage magnet and box SKUs, though those use a different
     * prefix.
     */
    const val PRODUCT_SKU_MINIVINTAGE_PRINT = "print_minivintage"

    /**
     * Shares its "vintage" segment with the vintage box and book SKUs.
     */
    const val PRODUCT_SKU_VINTAGE_PRINT = "print_vintage"

    /** Lovely Message flyer. */
    const val FLYER_SKU_LOVELY_MESSAGE_VINTAGE = "flyer_lovely_message_vintage"

    /** Lovely Message flyer mini. */
    const val FLYER_SKU_LOVELY_MESSAGE_MINIVINTAGE = "flyer_lovely_message_minivintage"
}
