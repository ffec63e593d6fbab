/*
 * Holds a mutable page size and full-page flag. Equality stays reference-based.
 */
package com.dalsadex.util

class PageLayout(var size: Int, var isFullPage: Boolean) {

    override fun toString(): String {
        return "PageLayout(size=$size, isFullPage=$isFullPage)"
    }
}
