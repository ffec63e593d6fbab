/*
 * Holds the string codes used by product configuration: upsell conditions and frame options, cover
 * SKUs, background types, option media and specification keys, image picker methods, API codes and
 * one numeric limit. The object is internal, and each const value is inlined wherever it is used
 * in the module.
 */
package com.altetec.polagram

internal object ProductConfigConstants {

    const val UPSELL_CONDITION_TYPE_PICTURE_QUANTITY = "picture_quantity"

    const val UPSELL_OPTION_FRAME_WOOD = "wood"
    const val UPSELL_OPTION_FRAME_BLACK = "black"


    const val PRODUCT_CONFIG_SKU_CALENDAR_COVER = "calendar_cover"
    const val PRODUCT_CONFIG_SKU_BOOK_COVER = "book_cover"

    const val BACKGROUND_TYPE_COLOR = "color"
    const val BACKGROUND_TYPE_PATTERN = "pattern"
    const val BACKGROUND_TYPE_PATTERN_COVER = "pattern_cover"

    const val OPTION_MEDIA_KEY_VINTAGE = "options_foreground_print_vintage"
    const val OPTION_MEDIA_KEY_MINIVINTAGE = "options_foreground_print_minivintage"

    const val OPTION_SPECIFICATION_CONTENT = "content"
    const val OPTION_SPECIFICATION_BORDER_TYPE = "border_type"
    const val OPTION_SPECIFICATION_PAPER_TYPE = "paper_finish"
    const val OPTION_SPECIFICATION_PAPER_TYPE_GLOSSY = "glossy"
    const val OPTION_SPECIFICATION_PAPER_TYPE_MATTE = "matte"

    const val IMAGES_PICKER_METHOD_NONE                 = "none"
    const val IMAGES_PICKER_METHOD_PRECISE              = "precise"
    const val IMAGES_PICKER_METHOD_PRECISE_BY_STEP      = "precise_by_step"
    /**
     * The stored value "inter" does not follow the constant's name, so a search for the literal
     * value must use "inter".
     */
    const val IMAGES_PICKER_METHOD_RANGE                = "inter"
    const val IMAGES_PICKER_METHOD_OPTIONAL_RANGE       = "inter_less_with_warning"

    const val API_CODE_COVER            = "coverbook"
    const val API_CODE_POSTER_FRAME     = "extra_poster_frame"

    /**
     * A prefix, not a complete code; it ends in a colon.
     */
    const val BACKGROUND_CODE_PATTERN_PREFIX    = "pattern:"

    const val IMAGES_MAX_FIXED_LIMIT = 500

}
