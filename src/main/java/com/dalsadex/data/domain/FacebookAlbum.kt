/*
 * Describes a Facebook gallery entry that is either an album or not. Only albums report a count,
 * and a missing or zero count shows a localized no-photos text instead. Equality checks every
 * constructor value while the hash uses the path alone.
 */
package com.dalsadex.data.domain

import android.widget.ImageView
import com.dalsadex.App
import com.dalsadex.adapter.GalleryAlbumInfo
import com.dalsadex.ui.R

class FacebookAlbum(
    private val isAlbum: Boolean,
    val path: String,
    title: String,
    override val displayImageUrl: String?,
    private val imagesCount: Int? = null
) : GalleryAlbumInfo(title) {

    override val imagePlaceholderId: Int = R.drawable.facebook_album_noimage
    override val imagePlaceholderScale: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP

    /**
     * For an album with 12 images this yields "12"; with null or 0 it yields the no-photos string;
     * for a non-album it is null.
     */
    override val displayCount: String?
        get() =
            if (isAlbum) {
                if (imagesCount == null || imagesCount == 0)
                    App.instance.getString(R.string.gallery_facebook_item_no_photos)
                else
                    imagesCount.toString()
            } else null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FacebookAlbum) return false

        // hashCode stays consistent with this, because equal entries always share a path.
        return other.isAlbum == isAlbum
                && other.path == path
                && other.title == title
                && other.displayImageUrl == displayImageUrl
                && other.imagesCount == imagesCount
    }

    override fun hashCode(): Int {
        return path.hashCode()
    }
}
