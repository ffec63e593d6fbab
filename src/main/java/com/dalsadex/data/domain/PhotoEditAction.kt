/*
 * Kinds of edits a user can apply to a photo.
 */
package com.dalsadex.data.domain

enum class PhotoEditAction {
    CROP, EFFECTS, ROTATION, RESET, SHUFFLE, AUTO_ENHANCE
}
