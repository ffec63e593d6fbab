/*
 * Loads the phone's camera album and exposes its images grouped into one album per calendar month,
 * newest first, through a LiveData of loader results. loadMonthAlbums sets a loading result, then
 * fetches the camera album and its images in viewModelScope. It builds month albums with
 * createMonthAlbums and posts either a finished or an error result.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalsadex.App
import com.dalsadex.data.domain.GalleryImage
import com.dalsadex.data.domain.GalleryMonthAlbum
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.util.MediaGalleryAlbumInfo
import com.dalsadex.util.loadGalleryAlbumImages
import com.dalsadex.util.loadGalleryCameraAlbum
import java.io.FileNotFoundException
import java.util.Calendar
import kotlinx.coroutines.launch

class GalleryPhoneMonthAlbumsViewModel : ViewModel() {

    val availableMonthsLiveData = MutableLiveData<LoaderLiveDataResult<List<GalleryMonthAlbum>>>()

    fun loadMonthAlbums() {
        val value = availableMonthsLiveData.value
        // A loading or finished result stops a repeat load, so only a missing or error result lets
        // a call start a new load.
        if (value != null && value.state != LiveDataState.ERROR) {
            return
        }

        // Set synchronously before the coroutine starts, so a second call right after sees the
        // loading state and returns early.
        availableMonthsLiveData.value = LoaderLiveDataResult.createLoadInstance<List<GalleryMonthAlbum>>()
        viewModelScope.launch {
            availableMonthsLiveData.postValue(
                try {
                    val app = App.getInstance()
                    // A missing camera album becomes an exception, so it ends up as an error
                    // result like any other failure.
                    val cameraAlbum = loadGalleryCameraAlbum(app) ?: throw FileNotFoundException()
                    val images = loadGalleryAlbumImages(app, cameraAlbum.id)
                    val monthAlbums = createMonthAlbums(cameraAlbum, images)
                    LoaderLiveDataResult.createFinishInstance(data = monthAlbums)
                } catch (e: Exception) {
                    // Because this stores an error state, a later loadMonthAlbums call may retry.
                    LoaderLiveDataResult.createErrorInstance<List<GalleryMonthAlbum>>(error = e)
                }
            )
        }
    }

    /**
     * Undated images are dropped, so an empty or wholly undated list gives an empty result. Each
     * album reuses the camera album's id and title, takes a random image as cover and holds its
     * image count as text.
     */
    private fun createMonthAlbums(
        cameraAlbum: MediaGalleryAlbumInfo,
        images: List<GalleryImage>
    ): List<GalleryMonthAlbum> {
        // A single Calendar in the default time zone is reused by every grouping call to split
        // each date into fields.
        val calendar = Calendar.getInstance()

        return images
            // skips images without a date
            .filter { it.metadata.date != null }

            // groups gallery images by month and year
            .groupBy {
                calendar.time = it.metadata.date!!
                // Calendar.MONTH counts from zero, so a March date gives the key (year, 3).
                Pair(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)
            }

            // creates gallery albums from map entries
            .map { (yearMonthPair, images) ->
                val year = yearMonthPair.first
                val month = yearMonthPair.second

                // creates gallery album
                GalleryMonthAlbum(
                    albumId = cameraAlbum.id,
                    title = cameraAlbum.name ?: "Camera",
                    month = month,
                    year = year,
                    displayImageUrl = images.randomOrNull()?.displayImageUrl,
                    displayCount = images.size.toString()
                )
            }

            // sorts from the latest months to the first months
            .sortedWith(
                compareByDescending<GalleryMonthAlbum> { it.year }
                    .thenByDescending { it.month }
            )
    }
}
