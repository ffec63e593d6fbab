/*
 * Gallery image entry that also flags whether similar images exist.
 */
package com.dalsadex.data.domain

class GalleryBestImageItem(
    date: GalleryDividerItem?,
    image: GalleryImage,
    val isHasSimilarImages: Boolean,
    isSelected: Boolean
) : GalleryImageItem(date, image, isSelected) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Requires the other object to be of this same type, then defers to the parent's
        // comparison.
        return other is GalleryBestImageItem
                && super.equals(other)
    }

    override fun hashCode(): Int {
        return image.hashCode()
    }
}
