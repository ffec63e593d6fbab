/*
 * Four tile sizes for category views, listed smallest to largest.
 */
package com.dalsadex.data.domain

enum class CategoryViewTileSize {
    SMALL,
    NORMAL,
    LARGE,
    EXTRA_LARGE
}
