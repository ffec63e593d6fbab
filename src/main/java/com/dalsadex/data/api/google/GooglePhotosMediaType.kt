/*
 * Media kinds an item may report, matched to JSON by constant name.
 */
package com.dalsadex.data.api.google

enum class GooglePhotosMediaType {
    TYPE_UNSPECIFIED,
    PHOTO,
    VIDEO,
}
