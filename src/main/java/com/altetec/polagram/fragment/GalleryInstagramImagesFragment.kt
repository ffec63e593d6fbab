/*
 * Grid of the logged-in user's Instagram images, shown with header items and used as the child of
 * the Instagram tab. onActivityCreated gets the view model, observes the images loader's state and
 * list, and starts a load. An authorization failure resets the loader and hands an
 * InstagramAuthErrorEvent to scheduleTask; other errors show an error view whose retry reloads the
 * same loader.
 */
package com.altetec.polagram.fragment

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.altetec.polagram.adapter.GalleryImageViewAdapter
import com.altetec.polagram.domain.GalleryImageInfo
import com.altetec.polagram.domain.GalleryPictureSource
import com.altetec.polagram.event.InstagramAuthErrorEvent
import com.altetec.polagram.exception.InstagramAuthorizationException
import com.altetec.polagram.lifecycle.InstagramImagesViewModel
import com.altetec.polagram.lifecycle.LiveDataResult
import com.altetec.polagram.lifecycle.LiveDataState
import com.altetec.polagram.util.LoaderUtils

class GalleryInstagramImagesFragment : GalleryImagesFragment(), GalleryImagesFragment.HeaderItemCreator {

    private lateinit var viewModel: InstagramImagesViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val viewModel = ViewModelProvider(this)[InstagramImagesViewModel::class.java]

        this.viewModel = viewModel

        val images = viewModel.images
        images.state.observeAndCallback(this, this::onImagesStateChange)
        images.observeAndCallback(this, this::onImagesChange)

        images.load()
    }

    override fun getAlbumKey() = ""

    override fun getPictureSource(): GalleryPictureSource {
        return GalleryPictureSource.INSTAGRAM
    }

    override fun isContainerView(): Boolean {
        return true
    }

    override fun createGridAdapter(layoutInflater: LayoutInflater): GalleryImageViewAdapter {
        // The fragment itself is passed twice, as the adapter's callbacks; pictureSource comes
        // from getPictureSource, so it is always INSTAGRAM.
        return GalleryImageViewAdapter(true, layoutInflater, columnWidth, null, this, this, pictureSource)
    }

    override fun onErrorRetryClick(id: Int, arguments: Bundle?) {
        // Retries only errors raised for this loader, whose id is the one showError receives
        // below.
        if (id == viewModel.images.id) {
            viewModel.images.load()
        }
    }

    override fun createHeaderItem(item: GalleryImageInfo): GalleryImageInfo {
        // Header items wrap an existing image info with the flag set to true.
        // setAdapterItemsWithHeaders calls this through the HeaderItemCreator interface.
        return GalleryImageInfo(item, true)
    }

    private fun onImagesStateChange(liveDataResult: LiveDataResult?) {
        // Unlike the LOAD path, a null result hides the preloader before returning.
        if (liveDataResult == null) {
            hidePreloader()
            return
        }
        when(liveDataResult.state) {
            LiveDataState.LOAD -> {
                showPreloader()
                // Select-all is hidden while loading and shown again on FINISH.
                gridAdapter.hideSelectAll()
            }
            LiveDataState.ERROR -> {
                val exception = liveDataResult.error
                // The auth path leaves the preloader visible and only resets the loader and
                // schedules the event. InstagramAuthErrorEvent is the event
                // GalleryInstagramFragment handles by clearing the token and removing this grid.
                if (exception is InstagramAuthorizationException) {
                    viewModel.images.reset()
                    scheduleTask(InstagramAuthErrorEvent(exception))
                } else {
                    hidePreloader()
                    // Non-auth errors are expected to carry a non-null exception, which the !!
                    // relies on.
                    val errorMessage = LoaderUtils.getErrorMessage(exception!!)
                    showError(viewModel.images.id, null, errorMessage)
                }
            }
            LiveDataState.FINISH -> {
                hidePreloader()
                gridAdapter.showSelectAll()
            }
            else -> {
            }
        }
    }

    private fun onImagesChange(images: List<GalleryImageInfo>?) {
        if (images == null) {
            gridAdapter.clear()
        } else {
            // Non-null lists go through setAdapterItemsWithHeaders, with this fragment creating
            // the header entries.
            setAdapterItemsWithHeaders(images, this)
        }
    }
}
