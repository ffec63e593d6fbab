/*
 * Exposes the images of one Dropbox album, picked by its path, as gallery items by listening to
 * the album list of a shared GalleryDropboxViewModel. init must be called before anything else: it
 * stores the config and album key, marks the album as priority on the shared model, and registers
 * an observer that onCleared removes. Loading and paging are handed to the shared model. Each
 * album update is turned into gallery items and republished on imagesLiveData with the same state.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.Observer
import com.dalsadex.data.domain.DropboxAlbum
import com.dalsadex.data.domain.GalleryItem
import com.dalsadex.data.domain.GalleryProductConfig
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult

class GalleryDropboxImagesViewModel : BaseGalleryImagesViewModel() {
    private lateinit var dropboxViewModel: GalleryDropboxViewModel
    private lateinit var config: GalleryProductConfig
    private lateinit var albumKey: String
    /**
     * Change timestamp of the last album content that was published, or -1 until the first album
     * arrives.
     */
    private var lastChangeTime: Long = -1

    override val loaderId: Int = 715

    private val albumsObserver: Observer<LoaderLiveDataResult<List<DropboxAlbum>>> =
        Observer { onAlbumsChanged(it) }

    fun init(config: GalleryProductConfig, dropboxViewModel: GalleryDropboxViewModel, albumKey: String) {
        dropboxViewModel.priorityAlbumPath = albumKey
        this.config = config
        this.dropboxViewModel = dropboxViewModel
        this.albumKey = albumKey
        // observeForever is not tied to a lifecycle, hence the removeObserver in onCleared.
        dropboxViewModel.albumsLiveData.observeForever(albumsObserver)
    }

    override val isHasMore: Boolean get() {
        return dropboxViewModel.isHasMore()
    }

    override fun load() {
        dropboxViewModel.loadAlbums()
    }

    override fun onCleared() {
        super.onCleared()
        dropboxViewModel.albumsLiveData.removeObserver(albumsObserver)
    }

    private fun onAlbumsChanged(result: LoaderLiveDataResult<List<DropboxAlbum>>?) {
        if (result == null) {
            imagesLiveData.value = null
            return
        }
        // A missing album gives a null timestamp, which never equals lastChangeTime, so the result
        // is still published with null items. With lastChangeTime at 500, a new result whose album
        // is still at 500 is dropped, even if only its state changed from LOAD to FINISH.
        val album = result.data?.find { it.path == albumKey }
        // Album content hasn't changed since the last update
        if (album?.changeTimestamp == lastChangeTime) {
            return
        }

        val items: List<GalleryItem>?
        if (album != null) {
            lastChangeTime = album.changeTimestamp
            items = createGalleryItems(config.variantConfig, album.items)
        } else {
            items = null
        }

        // Mirrors the source state and keeps its id and arguments. The ERROR branch requires the
        // source result to carry an error.
        imagesLiveData.value = when(result.state) {
            LiveDataState.LOAD -> LoaderLiveDataResult.createLoadInstance(result.id, result.arguments, items)
            LiveDataState.FINISH -> LoaderLiveDataResult.createFinishInstance(result.id, result.arguments, items)
            LiveDataState.ERROR -> LoaderLiveDataResult.createErrorInstance(result.id, result.arguments, items, result.error!!)
        }
    }
}
