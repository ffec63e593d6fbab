package com.dalsadex.util

/**
 * When isFixed is false, maxAllowed is 600 whatever max holds.
 */
class GalleryPhotosLimit(
    /**
     * Required count that should be selected by user
     */
    val min: Int,
    /**
     * Maximum count that could be added to the selection
     */
    val max: Int,
    val isFixed: Boolean
){
    /**
     * Helper value for checking a count against the galleryLimit max.
     */
    val maxAllowed = if (!isFixed) GalleryPhotosSessionHandle.MAX_OVER_SELECTION_LIMIT else max
}
