/*
 * Shows a grid of shared Google Photos albums loaded by a view model, and opens an album's
 * pictures when one is tapped. Once the view exists it subscribes to the view model's album state
 * and then starts a load. The LOAD, FINISH and ERROR states drive the preloader, the grid adapter
 * and the error view. Errors are sorted by exception type: Play Services availability problems
 * open the platform's error dialog, and recoverable auth problems launch a consent activity whose
 * result goes back to the view model. Any other error goes to the shared error view.
 */
package com.dalsadex.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.android.gms.common.GoogleApiAvailability
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.dalsadex.adapter.GalleryAlbumViewAdapter
import com.dalsadex.data.domain.GalleryPictureSource
import com.dalsadex.data.domain.GooglePhotosAlbum
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LiveDataResult
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.GalleryGooglePhotosSharedAlbumsViewModel
import com.dalsadex.ui.R
import com.dalsadex.util.Logger

class GalleryGooglePhotosSharedAlbumsFragment : GalleryAlbumsFragment<GooglePhotosAlbum>() {
    /**
     * Read lazily from the arguments that createInstance stores; requireArguments throws if the
     * fragment was built without them.
     */
    override val orientation by lazy { requireArguments().getInt(ARGUMENT_ORIENTATION) }

    private val viewModel by viewModels<GalleryGooglePhotosSharedAlbumsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner so that a recreated view does not add observers on top of old
        // ones; subscribing before load lets the LOAD state reach the preloader.
        viewModel.albumsLiveData.observe(viewLifecycleOwner, ::onAlbumsStateChange)

        viewModel.load()
    }

    override fun onAlbumItemClick(view: ImageView, item: GooglePhotosAlbum) {
        val fragment = GalleryGooglePhotosImagesFragment.createInstance(item.albumId, item.title, GalleryPictureSource.GOOGLE_PHOTOS_SHARED)
        openImagesFragment(R.id.gallery_google_photo_content, fragment, "googlePhotosImages")
    }

    override fun onErrorRetryClick(errorCode: Int, args: Bundle?) {
        // Only this error code re-runs the view model load here; every other code keeps the base
        // class retry behaviour.
        if (errorCode == 1521) {
            viewModel.load()
        } else {
            super.onErrorRetryClick(errorCode, args)
        }
    }

    private fun onAlbumsStateChange(result: LoaderLiveDataResult<List<GooglePhotosAlbum>>?) {
        // A null state carries nothing to render, so it is ignored.
        result ?: return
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

                // The safe cast lets the update be skipped when the grid has no adapter yet.
                val adapter = gridAdapter as GalleryAlbumViewAdapter?
                adapter?.updateItems((result.data))

                // Set after the items arrive, so an empty album list shows the gallery empty text.
                initEmptyGridText(R.string.gallery_empty)
            }
        }
    }

    private fun processGooglePhotosError(result: LiveDataResult) {
        // An ERROR state is expected to always carry an exception.
        val exception = result.error!!
        Logger.error(LOG_TAG, "Failed to load google albums", exception)
        if (exception is GooglePlayServicesAvailabilityIOException) {
            GoogleApiAvailability.getInstance().showErrorDialogFragment(requireActivity(), exception.connectionStatusCode, 405)
        } else if (exception is UserRecoverableAuthIOException) {
            startActivityForResult(exception.intent, REQUEST_ID_RECOVER_PLAY_SERVICES)
        } else if (exception is UserRecoverableAuthException) {
            // This auth exception may carry no recovery intent; in that case it falls back to the
            // plain error view.
            val intent = exception.intent
            if (intent != null) {
                startActivityForResult(intent, REQUEST_ID_RECOVER_PLAY_SERVICES)
            } else {
                showError(result.id, result.arguments, exception)
            }
        } else {
            showError(result.id, result.arguments, exception)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_ID_RECOVER_PLAY_SERVICES) {
            // The consent screen's result code and data go to the view model; any other request
            // code is left to the base class.
            viewModel.onActivityResult(resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        private const val LOG_TAG = "GooglePhotosSharedAlbums"

        private const val REQUEST_ID_RECOVER_PLAY_SERVICES = 1002

        private const val ARGUMENT_ORIENTATION = "Orientation"

        fun createInstance(orientation: Int): GalleryGooglePhotosSharedAlbumsFragment {
            val fragment = GalleryGooglePhotosSharedAlbumsFragment()

            val arguments = Bundle()
            arguments.putInt(ARGUMENT_ORIENTATION, orientation)
            fragment.arguments = arguments
            return fragment
        }
    }
}
