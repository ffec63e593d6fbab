/*
 * Holds the type-specific settings of a catalog entry: its kind, cell layout, colors, smart album
 * limits, availability dates and product view. The items list holds child CatalogContentConfig
 * entries, and each child carries its own type config, so the structure nests to any depth. Dates
 * are kept as raw strings, and nothing here checks that min is at most max.
 */
package com.dalsadex.data.api.local.v5

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The products key also accepts category_items and carousel_items, so one list holds the children
 * for product, category or carousel types; isSubscriptionEligible defaults to false rather than
 * null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CatalogContentTypeConfig(

    @JsonProperty("name")
    val type: CatalogContentType? = null,
    @JsonProperty("cell")
    val cell: ContentCellConfig? = null,
    @JsonProperty("cells_color")
    val color: String? = null,
    @JsonProperty("is_subscription_eligible")
    val isSubscriptionEligible: Boolean? = false,
    @JsonAlias("category_items", "carousel_items")
    @JsonProperty("products")
    val items: List<CatalogContentConfig>? = null,
    @JsonProperty("text_color")
    val textColor: String? = null,
    @JsonProperty("smart_album_selection_start_date")
    val selectionStartDate: String? = null,
    @JsonProperty("smart_album_selection_end_date")
    val selectionEndDate: String? = null,
    @JsonProperty("availability_start_date")
    val availabilityStartDate: String? = null,
    @JsonProperty("availability_end_date")
    val availabilityEndDate: String? = null,
    @JsonProperty("smart_album_items_min")
    val smartAlbumItemsMin: Int? = null,
    @JsonProperty("smart_album_items_max")
    val smartAlbumItemsMax: Int? = null,
    @JsonProperty("background_color")
    val backgroundColor: String? = null,
    @JsonProperty("product_view")
    val productView: ProductView? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CatalogContentTypeConfig) return false

        // Items are compared element by element through CatalogContentConfig.equals, recursing
        // down the tree. Text and background colors, dates, smart album limits, product view and
        // subscription eligibility are ignored.
        return other.type == this.type
            && other.cell == this.cell
            && other.color == this.color
            && other.items == this.items
    }

    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (cell?.hashCode() ?: 0)
        // Items add only their count, so hashing stays shallow on deep trees and still matches
        // equals; for example, two equal lists of 3 entries both add 3.
        result = 31 * result + (items?.size ?: 0)
        return result
    }
}
