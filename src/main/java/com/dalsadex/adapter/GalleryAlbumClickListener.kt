package com.dalsadex.adapter

import android.widget.ImageView

/**
 * Listener for gallery album item clicks.
 */
interface GalleryAlbumClickListener<in TGalleryAlbumInfo : GalleryAlbumInfo> {
    /**
     * Because of `in`, a listener for a broader album type can serve a narrower one.
     */
    fun onAlbumItemClick(view: ImageView, item: TGalleryAlbumInfo)
}
