/*
 * Kinds of title a page can carry; getTitle looks titles up by them, and their names are written
 * into parcels.
 */
package com.dalsadex.data.domain

enum class LayoutPreviewTitleType {
    TITLE,
    SUBTITLE,
    MESSAGE
}
