/*
 * Wraps a GalleryImage as a gallery list item dated by the image's metadata date. Equality and
 * hashing defer to the image, so divider and isSmall are ignored.
 */
package com.dalsadex.data.domain

open class GalleryImageItem(
    val divider: GalleryDividerItem?,
    val image: GalleryImage,
    val isSmall: Boolean
) : GalleryItem(image.metadata.date) {

    override fun hashCode() = image.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return other is GalleryImageItem && other.image == image
    }
}
