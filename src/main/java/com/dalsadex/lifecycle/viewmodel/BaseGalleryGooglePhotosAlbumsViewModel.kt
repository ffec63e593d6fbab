/*
 * Shared loading logic for Google Photos album lists. load publishes a loading result, then
 * fetches albums on a background coroutine through the subclass's loadAlbums and posts either a
 * finished or an error result to albumsLiveData. onActivityResult either retries the load or posts
 * the last error again.
 */
package com.dalsadex.lifecycle.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.photos.library.v1.PhotosLibraryClient
import com.dalsadex.data.domain.GooglePhotosAlbum
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.GooglePhotosService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseGalleryGooglePhotosAlbumsViewModel: ViewModel() {

    val albumsLiveData = InstantLiveData<LoaderLiveDataResult<List<GooglePhotosAlbum>>>()
    private var lastError: Exception? = null

    fun load() {
        // Only an empty or error state lets a new load start; a load in progress or one already
        // finished returns early.
        if (albumsLiveData.value?.state === LiveDataState.LOAD || albumsLiveData.value?.state === LiveDataState.FINISH) {
            return
        }

        albumsLiveData.value = LoaderLiveDataResult.createLoadInstance(LOADER_ID)

        // The work runs on Dispatchers.Default, so results go out through postValue instead of
        // assigning value.
        viewModelScope.launch(Dispatchers.Default) {
            try {
                GooglePhotosService.launchWithClient { client ->
                    val albums = loadAlbums(client)
                    albumsLiveData.postValue(LoaderLiveDataResult.createFinishInstance(LOADER_ID, null, albums))
                }
            } catch (exception: Exception) {
                // Kept so onActivityResult can report the same failure if the user comes back
                // without RESULT_OK.
                lastError = exception
                albumsLiveData.postValue(LoaderLiveDataResult.createErrorInstance(LOADER_ID, null, null, exception))
            }
        }
    }

    fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            load()
        } else {
            // With no recorded failure, a bare IllegalStateException is reported instead.
            albumsLiveData.postValue(LoaderLiveDataResult
                .createErrorInstance(LOADER_ID, null, null,lastError ?: IllegalStateException()))
        }
    }

    protected abstract fun loadAlbums(client: PhotosLibraryClient): List<GooglePhotosAlbum>

    protected companion object {
        const val LOADER_ID = 1521
    }
}
