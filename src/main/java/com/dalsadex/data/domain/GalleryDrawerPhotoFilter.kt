/*
 * Options for filtering drawer photos: all, used or unused.
 */
package com.dalsadex.data.domain

enum class GalleryDrawerPhotoFilter {
    ALL,
    USED,
    UNUSED
}
