/*
 * Names the kinds of edit that can be applied to a photo.
 */
package com.altetec.polagram.domain

enum class PhotoEditAction {
    CROP,
    EFFECTS,
    ROTATION,
    RESET
}
