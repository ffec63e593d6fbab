/*
 * Jackson maps one catalog node, a product, a category or a carousel, to this class, and nested
 * items use the same type recursively. Raw JSON values are kept in private or privately settable
 * fields. Public derived properties normalize them: a color gets a '#' prefix, an "Error" tracking
 * code becomes null, type and size strings become enums, and visibility is combined with Android
 * availability.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalsadex.data.domain.CategoryViewTileSize
import com.dalsadex.data.domain.CategoryViewType

/**
 * Category config.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CategoryConfig {
    @JsonProperty(value = "preview")
    private var categoryPreview: CategoryPreview? = null

    /**
     * When "visible" is absent from the JSON, the item counts as visible.
     */
    @JsonProperty(value = "visible")
    private val isVisible: Boolean = true

    @JsonProperty(value = "enable", required = true)
    private var enabled: CategoryAvailability? = null

    /**
     * The getter adds a missing '#': "FF8800" becomes "#FF8800", while "#FF8800", null and "" are
     * returned unchanged.
     */
    @JsonProperty(value = "header_color")
    var headerColor: String? = null
        get() = if (!field.isNullOrEmpty() && field!![0] != '#') "#$field" else field
        private set

    // An "Error" tracking code is treated as missing
    @JsonProperty(value = "tracking_code", required = true)
    var trackingCode: String? = null
        get() = if ("Error".equals(field, ignoreCase = true)) {
            // The match ignores case, so "error" also yields null. The stored field keeps the raw
            // value.
            null
        } else {
            field
        }
        private set

    @JsonProperty(value = "type", required = true)
    private var type: String? = null

    @JsonProperty(value = "size")
    private var size: String? = null

    @JsonProperty(value = "title_i18n")
    var title: String? = null
        private set

    @JsonProperty(value = "subtitle_i18n")
    var subTitle: String? = null
        private set

    @JsonProperty(value = "big_title_i18n")
    var bigTitle: String? = null
        private set

    @JsonProperty(value = "sticker_content_i18n")
    var stickerLabel: String? = null
        private set

    @JsonProperty(value = "price_info_i18n")
    var priceInfo: String? = null
        private set

    @JsonProperty(value = "subtitle_dimension")
    var subTitleDimension: String? = null
        private set

    /**
     * Product identifier/sku.
     */
    @JsonProperty(value = "sku", required = true)
    var sku: String? = null
        private set

    /**
     * Catalog product sku.
     */
    @JsonProperty(value = "catalog_product_sku")
    var catalogProductSku: String? = null
        private set

    /**
     * Nested category items.
     */
    @JsonProperty(value = "items")
    var items: List<CategoryConfig>? = null
        private set

    /**
     * Deep links.
     */
    @JsonProperty(value = "deeplinks")
    var deepLinks: List<String>? = null
        private set

    /**
     * Cell design type.
     */
    @JsonProperty(value = "cell_design")
    var cellDesign: String? = null
        private set

    /**
     * Empty string, never null, when there is no preview or it has no url.
     */
    val previewUrl: String
        get() = categoryPreview?.url ?: ""

    /**
     * The elvis operator binds tighter than &&, so this reads isVisible && (enabled?.isAndroid ?:
     * false). A missing "enable" block therefore means disabled.
     */
    val isEnabled: Boolean
        get() = isVisible && enabled?.isAndroid ?: false

    /**
     * lowercase() without arguments is locale-independent, so "Product" or "PRODUCT" both map to
     * PRODUCT. Null or other values give UNKNOWN.
     */
    val viewType: CategoryViewType
        get() = when (type?.lowercase()) {
            "product" -> CategoryViewType.PRODUCT
            "category" -> CategoryViewType.CATEGORY
            "carousel" -> CategoryViewType.CAROUSEL
            else -> CategoryViewType.UNKNOWN
        }

    /**
     * "ExtraLarge" maps to EXTRA_LARGE, but "extra_large" does not match. It falls to NORMAL, as
     * does a missing size.
     */
    val viewTileSize: CategoryViewTileSize
        get() = when (size?.lowercase()) {
            "small" -> CategoryViewTileSize.SMALL
            "large" -> CategoryViewTileSize.LARGE
            "extralarge" -> CategoryViewTileSize.EXTRA_LARGE
            else -> CategoryViewTileSize.NORMAL
        }

    /**
     * Includes only sku, type and title, and null values print as "null".
     */
    override fun toString(): String {
        return "CategoryConfig{" +
            "sku='" + sku + '\''.toString() +
            ", type='" + type + '\''.toString() +
            ", title=" + title +
            '}'.toString()
    }
}
