/*
 * Maps the wire names of catalog content kinds to enum constants, and Jackson builds the enum
 * through from.
 */
package com.dalsadex.data.api.local.v5

import com.fasterxml.jackson.annotation.JsonCreator

enum class CatalogContentType(private val typeName: String) {
    PRODUCT("product"),
    CATEGORY("category"),
    CAROUSEL("carousel"),
    SMART_PRODUCT("smart-product"),
    CONTENT_CARD("content-card");

    companion object {
        @JsonCreator
        @JvmStatic
        fun from(typeName: String): CatalogContentType? {
            // Matching is exact and case-sensitive; for example, "smart-product" gives
            // SMART_PRODUCT, and any unmatched name returns null instead of throwing.
            return entries.find {
                it.typeName == typeName
            }
        }
    }
}
