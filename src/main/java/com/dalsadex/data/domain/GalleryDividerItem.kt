/*
 * Gallery date divider holding a mutable list of images.
 */
package com.dalsadex.data.domain

import java.util.Date

class GalleryDividerItem(date: Date?) : GalleryItem(date) {

    val items: MutableList<GalleryImage> = ArrayList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Dividers with the same date are equal when they hold the same number of images, even if
        // the images differ.
        return other is GalleryDividerItem
                && other.date == date
                && other.items.size == items.size
    }

    override fun hashCode(): Int {
        // A null date hashes to 0.
        return date?.hashCode() ?: 0
    }
}
