/*
 * Size categories a cell can declare, matched from JSON by name.
 */
package com.dalsadex.data.api.local.v5

enum class ContentCellSize {
    SMALL, MEDIUM, LARGE, EXTRA_LARGE, WRAP
}
