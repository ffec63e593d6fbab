package com.dalsadex.data.domain

/**
 * This enum lists the various kind of content that can be displayed in an app category.
 */
enum class CategoryViewType {
    /**
     * UNKNOWN is declared first, so it holds ordinal zero.
     */
    UNKNOWN,
    CATEGORY,
    CAROUSEL,
    PRODUCT
}
