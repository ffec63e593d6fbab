/*
 * Gathers fixed strings and one number for product configuration: option specification keys and
 * values, product tags, image picker method codes, upsell condition types, a flyer type, and codes
 * for covers and backgrounds. They are compile-time constants, so each is inlined at its use
 * sites, and the using code must be recompiled after a value changes. The concatenated constants
 * are joined at compile time into the single text shown in the comment above each one.
 */
package com.dalsadex

object ProductConfigConstants {

    /**
     * Each paper finish appears in two forms: an id with the paper_type_ prefix, and a plain
     * finish name.
     */
    const val OPTION_SPECIFICATION_PAPER_TYPE = "paper_finish"
    const val OPTION_SPECIFICATION_PAPER_TYPE_ID_GLOSSY = "paper_type_glossy"
    const val OPTION_SPECIFICATION_PAPER_TYPE_GLOSSY = "glossy"
    const val OPTION_SPECIFICATION_PAPER_TYPE_ID_MATTE = "paper_type_matte"
    const val OPTION_SPECIFICATION_PAPER_TYPE_MATTE = "matte"
    const val OPTION_SPECIFICATION_FRAME_TYPE_WOOD = "frame_type_wood_nature"
    const val OPTION_SPECIFICATION_FRAME_TYPE_BLACK = "frame_type_wood_black"
    const val OPTION_SPECIFICATION_FRAME_TYPE = "frame_type"
    const val OPTION_SPECIFICATION_CONTENT = "content"
    /**
     * The border option pairs the border_type key with one value for no border and one for a white
     * border.
     */
    const val OPTION_SPECIFICATION_BORDER_TYPE = "border_type"
    const val OPTION_SPECIFICATION_BORDER_TYPE_WITHOUT = "no_border"
    const val OPTION_SPECIFICATION_BORDER_TYPE_WITH = "border_white"

    const val PRODUCT_TAG_BABYBOOK = "babybook"
    const val PRODUCT_TAG_BACKGROUND = "background"
    const val PRODUCT_TAG_FRAMED = "framed"
    const val PRODUCT_TAG_ROTATABLE = "rotatable"
    const val PRODUCT_TAG_AUTO_CROP = "smartcrop"
    const val PRODUCT_TAG_LANDSCAPE = "landscape"
    const val PRODUCT_TAG_PORTRAIT = "portrait"
    const val PRODUCT_TAG_HARDCOVER = "hardcover"
    const val PRODUCT_TAG_MINI = "mini"
    const val PRODUCT_TAG_PATTERN = "pattern"

    const val IMAGES_PICKER_METHOD_NONE = "none"
    const val IMAGES_PICKER_METHOD_RANGE = "inter"
    const val IMAGES_PICKER_METHOD_STEPPED = "precise_by_step"
    const val IMAGES_PICKER_METHOD_MIN_RANGE = "inter_less_with_warning"

    const val IMAGES_MAX_FIXED_LIMIT = 500

    const val UPSELL_CONDITION_TYPE_NONE = "none"
    const val UPSELL_CONDITION_TYPE_PICTURE_QUANTITY = "picture_quantity"

    const val FLYER_TYPE_LOVELY_MESSAGE = "LovelyMessage"

    // "coverbook"
    const val API_CODE_COVER = "cover" + "book"

    // "pattern:"
    const val BACKGROUND_CODE_PATTERN_PREFIX = "patt" + "ern:"

    // "color"
    const val BACKGROUND_TYPE_COLOR = "col" + "or"

    // "pattern"
    const val BACKGROUND_TYPE_PATTERN = "patt" + "ern"

}
