/*
 * Lists two display modes for catalog content, default and grid.
 */
package com.dalsadex.data.api.local.v5

enum class CatalogContentDisplayType {
    DEFAULT,
    GRID
}
