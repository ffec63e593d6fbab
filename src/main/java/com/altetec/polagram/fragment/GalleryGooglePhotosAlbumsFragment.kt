/*
 * Lists the user's Google Photos albums in a grid and reacts to each stage of loading them.
 * onActivityCreated builds a view model with a localized "all photos" title, subscribes to both
 * the load state and the album list, then starts a load. State changes toggle the preloader and
 * error views and fill the adapter. Errors that Play Services or Google sign-in can resolve open a
 * system screen, and an OK result from that screen triggers a fresh load. Tapping an album opens
 * an images fragment for it in the gallery content container.
 */
package com.altetec.polagram.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.android.gms.common.GoogleApiAvailability
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.altetec.polagram.R
import com.altetec.polagram.adapter.GalleryAlbumViewAdapter
import com.altetec.polagram.domain.GalleryPictureSource
import com.altetec.polagram.domain.GooglePhotosAlbum
import com.altetec.polagram.lifecycle.GooglePhotosAlbumsViewModel
import com.altetec.polagram.lifecycle.GooglePhotosAlbumsViewModelFactory
import com.altetec.polagram.lifecycle.LiveDataResult
import com.altetec.polagram.lifecycle.LiveDataState
import com.altetec.polagram.util.LoaderUtils
import com.altetec.polagram.util.Logger

/**
 * The mode is passed unchanged to the base class; the combined overview creates this fragment with
 * 0, and the full list uses the default 1.
 */
class GalleryGooglePhotosAlbumsFragment(mode: Int = 1) : GalleryAlbumsFragment<GooglePhotosAlbum>(mode) {
    private lateinit var viewModel: GooglePhotosAlbumsViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The title string is looked up through the attached context and asserted non-null, so
        // this requires the fragment to be attached.
        val factory = GooglePhotosAlbumsViewModelFactory(context?.getString(R.string.all_photos)!!)

        // The provider is scoped to this fragment, so it returns the same view model for as long
        // as this fragment owner lives.
        viewModel = ViewModelProvider(this,
            factory).get(GooglePhotosAlbumsViewModel::class.java)

        val albums = viewModel.albums

        // Both observers are registered before load() so that the states and the data that load
        // produces reach this fragment.
        albums.state.observeAndCallback(
            this,
            Observer { result -> onAlbumsStateChange(result) }
        )
        albums.observeAndCallback(
            this,
            Observer { albums -> onAlbumsChange(albums) }
        )

        // A load starts every time this callback runs, not only on the first creation.
        albums.load()
    }

    override fun onAlbumItemClick(view: ImageView, album: GooglePhotosAlbum?) {
        // A null album passes null id and title through to the images fragment.
        openImagesFragment(
            R.id.gallery_google_photo_content,
            GalleryGooglePhotosImagesFragment.createInstance(
                album?.albumId,
                album?.albumTitle,
                GalleryPictureSource.GOOGLE_PHOTOS
            ),
            "googlePhotosImages"
        )
    }

    override fun createGridAdapter(inflater: LayoutInflater): GalleryAlbumViewAdapter<GooglePhotosAlbum> {
        return GalleryAlbumViewAdapter(true, inflater, columnWidth, this)
    }

    /**
     * A null result is ignored; any state other than the three handled below does nothing.
     */
    private fun onAlbumsStateChange(result: LiveDataResult?) {
        if (result == null)
            return

        when (result.state) {
            LiveDataState.LOAD -> {
                hideError()
                showPreloader()
            }

            LiveDataState.ERROR -> {
                hidePreloader()
                processGooglePhotosError(result)
            }

            LiveDataState.FINISH -> {
                hideError()
                hidePreloader()
                // On FINISH the grid is filled again from the view model's current list, in
                // addition to the onAlbumsChange observer.
                gridAdapter.clearAndAddAll(viewModel.albums.value)

                // The list is asserted non-null here; the empty-grid text is shown only when it
                // holds zero albums.
                if (viewModel.albums.value?.isEmpty()!!) {
                    initEmptyGridText(R.string.gallery_empty)
                }
            }

            else -> {
            }
        }
    }

    /**
     * Routes the error by type. The Play Services error opens the system dialog, both
     * recoverable-auth types launch their recovery intent, and any other error is shown as a
     * message.
     */
    private fun processGooglePhotosError(result: LiveDataResult) {
        val uiError = result.error!!

        Logger.error(LOG_TAG, "Failed to load google albums", uiError)

        if (uiError is GooglePlayServicesAvailabilityIOException) {
            GoogleApiAvailability.getInstance().showErrorDialogFragment(
                activity,
                uiError.connectionStatusCode,
                405
            )
        } else if (uiError is UserRecoverableAuthIOException) {
            // Both auth exception types use the same request code, so onActivityResult treats
            // their outcomes alike.
            startActivityForResult(uiError.intent, REQUEST_PLAY_SERVICES_RECOVER)
        } else if (uiError is UserRecoverableAuthException) {
            startActivityForResult(uiError.intent, REQUEST_PLAY_SERVICES_RECOVER)
        } else {
            val message = LoaderUtils.getErrorMessage(uiError)
            showError(result.id, result.arguments, message)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Reloads only when consent was granted; a cancelled or refused screen leaves the
            // error state as it is.
            REQUEST_PLAY_SERVICES_RECOVER ->
                if (resultCode == Activity.RESULT_OK) viewModel.albums.load()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * A null list empties the grid rather than leaving old albums on screen.
     */
    private fun onAlbumsChange(albums: List<GooglePhotosAlbum>?) {
        if (albums == null) {
            gridAdapter.clear()
        } else {
            gridAdapter.clearAndAddAll(albums)
        }
    }

    companion object {
        private const val LOG_TAG = "GooglePhotosAlbums"

        /**
         * Kept apart from 1000 and 1001, the codes used by GalleryGooglePhotosFragment.
         */
        private const val REQUEST_PLAY_SERVICES_RECOVER = 1002
    }
}
