package com.dalsadex.util

/**
 * Information about current selection state
 *
 * @param state selection progress level
 * @param waring optional warning level if any
 */
class GalleryPhotosSelectionState(
    val state: GalleryPhotosSelectionStateLevel,
    val waring: GalleryPhotosSelectionWarningLevel? = null
)
