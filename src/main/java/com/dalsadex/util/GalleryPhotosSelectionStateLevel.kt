package com.dalsadex.util

/**
 * Selection progress level
 */
enum class GalleryPhotosSelectionStateLevel {
    /**
     * Less phots than min (Rreq)
     */
    INCOMPLETE,
    /**
     * Count reached min (Rreq) but not max
     */
    COMPLETED_MIN,
    /**
     * Count reached max (Rmax)
     */
    COMPLETED_MAX
}
