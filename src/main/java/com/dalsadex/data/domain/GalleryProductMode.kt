/*
 * Names the reasons the gallery was opened; only NEW_PRODUCT and EDIT_PRODUCT report
 * isShouldOpenCreator as true.
 */
package com.dalsadex.data.domain

enum class GalleryProductMode {
    NEW_PRODUCT,
    EDIT_PRODUCT,
    ADD_PHOTO,
    REPLACE_PHOTO;

    val isShouldOpenCreator get() = this == NEW_PRODUCT || this == EDIT_PRODUCT
}
