/*
 * Kind of preview page; LayoutPreviewPage defaults to PAGE and parcels the constant by its name.
 */
package com.dalsadex.data.domain

enum class LayoutPreviewType {
    COVER,
    PAGE,
    FRONTSIDE,
    BACKSIDE
}
