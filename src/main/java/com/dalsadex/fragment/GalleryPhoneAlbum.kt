/*
 * Phone gallery album entry that turns its picture count into display text.
 */
package com.dalsadex.fragment

import com.dalsadex.adapter.GalleryAlbumInfo

class GalleryPhoneAlbum(val id: String, title: String?, val imageId: String, override val displayImageUrl: String, count: Int) : GalleryAlbumInfo(title) {
    override val displayCount = count.toString()
}
