package com.dalsadex.util

/**
 * Information about current selection state
 *
 * @param state selection progress level
 * @param warning optional warning level if any
 */
class GalleryPhotosSelectionState(
    val state: GalleryPhotosSelectionStateLevel,
    val warning: GalleryPhotosSelectionWarningLevel? = null
)
