/*
 * Jackson-mapped catalog entry that can nest further entries in items, forming a tree of
 * categories, products or carousels. The raw type, tracking code, enable and visible fields are
 * private and are read only through derived properties. Unknown JSON fields are ignored.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import org.apache.commons.lang3.StringUtils

@JsonIgnoreProperties(ignoreUnknown = true)
class CategoryConfig {
    @JsonProperty(value = "sku", required = true)
    val sku: String? = null
    @JsonProperty("big_title_i18n")
    val bigTitle: String? = null
    @JsonProperty("title_i18n")
    val title: String? = null
    @JsonProperty("subtitle_i18n")
    val subTitle: String? = null
    @JsonProperty("subtitle_dimension")
    val subTitleDimension: String? = null
    @JsonProperty("header_color")
    val headerColor: String? = null
    @JsonProperty("price_info_i18n")
    val priceInfo: String? = null
    @JsonProperty(value = "type", required = true)
    private val type: String? = null
    @JsonProperty(value = "tracking_code", required = true)
    private val rawTrackingCode: String? = null

    /**
     * The raw value "Error", in any letter case, is turned into null; for example "ERROR" gives
     * null, and any other value is returned unchanged.
     */
    val trackingCode: String?
        get() {
            if (StringUtils.equalsIgnoreCase("Error", rawTrackingCode)) {
                return null
            }

            return rawTrackingCode
        }

    @JsonProperty(value = "enable", required = true)
    private val enabled : AppEnabled? = null

    @JsonProperty("visible")
    private val visible: Boolean = true

    @JsonProperty("items")
    val items: List<CategoryConfig>? = null

    @JsonProperty("preview")
    val categoryPreview: CategoryPreview? = null

    @JsonProperty("deeplinks")
    val deepLinks: List<String>? = null

    /**
     * Types compare case-insensitively; a null type makes all three checks false.
     */
    val isCategoryType: Boolean
        get() = StringUtils.equalsIgnoreCase("category", type)
    val isProductType: Boolean
        get() = StringUtils.equalsIgnoreCase("product", type)
    val isCarouselType: Boolean
        get() = StringUtils.equalsIgnoreCase("carousel", type)
    fun hasItems(): Boolean = items != null && !items.isEmpty()
    /**
     * visible defaults to true when absent, so the Android flag decides; a null enabled makes this
     * getter throw.
     */
    val isEnabled: Boolean
        get() = visible && enabled!!.android


    /**
     * Gives an empty string when there is no preview or it has no URL.
     */
    val previewUrl: String
        get() = if (categoryPreview == null || categoryPreview.url == null) {
            ""
        } else categoryPreview.url


    override fun toString(): String {
        return "CategoryConfig{" +
                "sku='" + sku + '\''.toString() +
                ", type='" + type + '\''.toString() +
                ", title=" + title +
                '}'.toString()
    }
}
