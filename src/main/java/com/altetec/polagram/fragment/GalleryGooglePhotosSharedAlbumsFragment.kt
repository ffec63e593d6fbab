/*
 * Shows the user's Google Photos shared albums as a grid and opens an album's images when one is
 * tapped. onActivityCreated fetches the view model, subscribes to both the load state and the
 * album list of its sharedAlbums loader, then starts a load. State changes drive the preloader and
 * the error view. Errors that Google Play Services or the account can resolve launch a system
 * dialog or activity instead. Returning from the activity with REQUEST_PLAY_SERVICES_RECOVER
 * triggers a fresh load.
 */
package com.altetec.polagram.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.android.gms.common.GoogleApiAvailability
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.altetec.polagram.R
import com.altetec.polagram.adapter.GalleryAlbumViewAdapter
import com.altetec.polagram.domain.GalleryPictureSource
import com.altetec.polagram.domain.GooglePhotosAlbum
import com.altetec.polagram.lifecycle.GooglePhotosSharedAlbumsViewModel
import com.altetec.polagram.lifecycle.LiveDataResult
import com.altetec.polagram.lifecycle.LiveDataState
import com.altetec.polagram.util.LoaderUtils
import com.altetec.polagram.util.Logger

class GalleryGooglePhotosSharedAlbumsFragment(columnCount: Int = 1)
    : GalleryAlbumsFragment<GooglePhotosAlbum>(columnCount) {

    /**
     * Assigned in onActivityCreated. onAlbumsStateChange and onActivityResult read it, so neither
     * may run before that assignment.
     */
    private lateinit var viewModel: GooglePhotosSharedAlbumsViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoping the provider to this fragment returns the same view model across configuration
        // changes, so a recreated fragment observes the existing loader.
        val viewModel = ViewModelProvider(this)[GooglePhotosSharedAlbumsViewModel::class.java]

        this.viewModel = viewModel

        val albums = viewModel.sharedAlbums
        albums.state.observeAndCallback(this, this::onAlbumsStateChange)
        albums.observeAndCallback(this, this::onAlbumsChange)

        // Load progress and failures reach onAlbumsStateChange through the state observer
        // registered above, not through a return value.
        albums.load()
    }

    override fun onAlbumItemClick(view: ImageView?, album: GooglePhotosAlbum?) {
        // A null album passes null id and title to the images fragment; the child is shown in
        // gallery_google_photo_content under the tag "googlePhotosImages".
        openImagesFragment(
            R.id.gallery_google_photo_content,
            GalleryGooglePhotosImagesFragment.createInstance(
                album?.albumId,
                album?.albumTitle,
                GalleryPictureSource.GOOGLE_PHOTOS_SHARED
            ),
            "googlePhotosImages")
    }

    override fun createGridAdapter(layoutInflater: LayoutInflater?): GalleryAlbumViewAdapter<GooglePhotosAlbum> {
        return GalleryAlbumViewAdapter(true, layoutInflater, columnWidth, this)
    }

    /**
     * A null result is ignored, so the preloader and error view keep their current state.
     */
    private fun onAlbumsStateChange(liveDataResult: LiveDataResult?) {
        if (liveDataResult == null) {
            return
        }
        when(liveDataResult.state) {
            LiveDataState.LOAD -> {
                hideError()
                showPreloader()
            }
            LiveDataState.ERROR -> {
                hidePreloader()
                processGooglePhotosError(liveDataResult)
            }
            LiveDataState.FINISH -> {
                hideError()
                hidePreloader()
                // FINISH refills the grid from the loader's current value as well as
                // onAlbumsChange doing so on data changes. This assumes the value is non-null by
                // then, because the empty check below dereferences it with !!.
                val adapter = gridAdapter
                adapter.clearAndAddAll(viewModel.sharedAlbums.value)

                // Show the empty text when there are no albums
                if (viewModel.sharedAlbums.value!!.isEmpty()) {
                    initEmptyGridText(R.string.gallery_empty)
                }
            }
            else -> {
            }
        }
    }
    /**
     * Only called for the ERROR state, which is expected to carry a non-null error.
     */
    private fun processGooglePhotosError(liveDataResult: LiveDataResult) {
        val exception = liveDataResult.error!!
        Logger.error(LOG_TAG, "Failed to load google albums", exception)
        // Checks run in order: a Play Services availability problem shows the Google API error
        // dialog, and the two recoverable-auth types start their resolution intents. Anything else
        // falls back to the in-grid error view, which gets the result's id and arguments so the
        // retry can reload.
        if (exception is GooglePlayServicesAvailabilityIOException) {
            GoogleApiAvailability.getInstance()
                .showErrorDialogFragment(
                    activity,
                    exception.connectionStatusCode,
                    405)
        } else if (exception is UserRecoverableAuthIOException) {
            startActivityForResult(exception.intent, REQUEST_PLAY_SERVICES_RECOVER)
        } else if (exception is UserRecoverableAuthException) {
            startActivityForResult(exception.intent, REQUEST_PLAY_SERVICES_RECOVER)
        } else {
            val errorMessage = LoaderUtils.getErrorMessage(exception)
            showError(liveDataResult.id, liveDataResult.arguments, errorMessage)
        }
    }

    /**
     * Any result for the recovery request reloads, whatever resultCode says; if the reload fails
     * again, it goes back through processGooglePhotosError.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_PLAY_SERVICES_RECOVER) {
            viewModel.sharedAlbums.load()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * A null list empties the grid; otherwise the adapter's contents are replaced with the new
     * albums.
     */
    private fun onAlbumsChange(albums: List<GooglePhotosAlbum>?) {
        if (albums == null) {
            gridAdapter.clear()
        } else {
            val adapter = gridAdapter
            adapter.clearAndAddAll(albums)
        }
    }

    companion object {
        /**
         * Request code passed to startActivityForResult and matched in onActivityResult to tell
         * the recovery return apart from other results.
         */
        private const val REQUEST_PLAY_SERVICES_RECOVER = 1002

        private const val LOG_TAG = "GooglePhotosSharedAlbums"
    }
}
