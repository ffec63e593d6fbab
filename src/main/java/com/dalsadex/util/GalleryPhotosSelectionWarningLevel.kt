package com.dalsadex.util

/**
 * Photo selection could not be perfect, inform user about this as an warning
 */
enum class GalleryPhotosSelectionWarningLevel {
    /**
     * Some of the selected photos are in HEIC and could not be used
     */
    UNSUPPORTED_HEIC_PHOTO_SELECTED,
    /**
     * Some of the selected photos are too small
     */
    SMALL_PHOTO_SELECTED,
    USED_PHOTO_UNSELECTED,
}
