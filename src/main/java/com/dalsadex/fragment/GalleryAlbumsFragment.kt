/*
 * Serves as the base for gallery screens that list albums. It builds the grid from a
 * GalleryAlbumViewAdapter with this fragment as the click listener, and it posts
 * GalleryViewChange(true) on the event bus each time the fragment starts.
 */
package com.dalsadex.fragment

import com.dalsadex.adapter.GalleryAlbumInfo
import com.dalsadex.adapter.GalleryAlbumViewAdapter
import com.dalsadex.adapter.GalleryViewAdapter
import com.dalsadex.event.EventBus
import com.dalsadex.event.GalleryViewChange

abstract class GalleryAlbumsFragment<I : GalleryAlbumInfo>
    : GalleryFragment<I, GalleryViewAdapter<I>>(true), GalleryAlbumViewAdapter.GalleryAlbumAdapterListener<I> {

    /**
     * Read once, when the adapter is created; subclasses override it to pass false.
     */
    open val isNetworkSource: Boolean = true

    override fun onStart() {
        super.onStart()
        EventBus.post(GalleryViewChange(true))
    }

    override fun createGridAdapter(): GalleryViewAdapter<I> {
        return GalleryAlbumViewAdapter(isNetworkSource, columnWidth, this)
    }

}
