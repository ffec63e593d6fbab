package com.dalsadex.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.android.gms.common.GoogleApiAvailability
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.dalsadex.adapter.GalleryAlbumViewAdapter
import com.dalsadex.data.domain.GalleryPictureSource
import com.dalsadex.data.domain.GooglePhotosAlbum
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.GalleryGooglePhotosAlbumsViewModel
import com.dalsadex.ui.R

class GalleryGooglePhotosAlbumsFragment : GalleryAlbumsFragment<GooglePhotosAlbum>() {
    override val orientation: Int by lazy {
        // Throws if the fragment was built without createInstance; lazy reads the argument once.
        requireArguments().getInt(
            ARGUMENT_ORIENTATION
        )
    }

    /**
     * Scoped to the activity, so every albums fragment in that activity shares one view model and
     * its loaded albums.
     */
    private val viewModel: GalleryGooglePhotosAlbumsViewModel by activityViewModels()

    /**
     * {@inheritDoc}
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the recovery request is routed to the view model; other results keep the base
        // handling.
        if (requestCode == REQUEST_ID_RECOVER_PLAY_SERVICES) {
            viewModel.onActivityResult(resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val albumsLiveData = viewModel.albumsLiveData
        // Tied to the view lifecycle so the observer is removed with the view and not added twice
        // when the view is recreated.
        albumsLiveData.observe(
            viewLifecycleOwner
        ) { stateResult ->
                onAlbumsStateChange(
                    stateResult
                )
            }

        // Runs on every view creation, including returns from the back stack.
        viewModel.load()
    }

    /**
     * {@inheritDoc}
     */
    override fun onAlbumItemClick(v: ImageView, item: GooglePhotosAlbum) {
        val fragment = GalleryGooglePhotosImagesFragment.createInstance(
            item.albumId, item.title, GalleryPictureSource.GOOGLE_PHOTOS
        )
        openImagesFragment(R.id.gallery_google_photo_content, fragment, "googlePhotosImages")
    }

    /**
     * {@inheritDoc}
     */
    override fun onErrorRetryClick(errorCode: Int, retryArgs: Bundle?) {
        // Only error code 1521 is retried here by reloading; other codes keep the base retry
        // handling.
        if (errorCode == 1521) {
            viewModel.load()
        } else {
            super.onErrorRetryClick(errorCode, retryArgs)
        }
    }

    /**
     * Album state change.
     *
     * @param liveData The live data result
     */
    private fun onAlbumsStateChange(liveData: LoaderLiveDataResult<List<GooglePhotosAlbum>>?) {
        // A null result leaves the screen unchanged.
        if (liveData == null) {
            return
        }

        when (liveData.state) {
            LiveDataState.FINISH -> {
                hideError()
                hidePreloader()
                // If the adapter is not set yet, the loaded albums are not shown.
                val albumsAdapter = gridAdapter as GalleryAlbumViewAdapter?
                albumsAdapter?.updateItems(liveData.data!!)  // Data is not null in the FINISH state
                initEmptyGridText(R.string.gallery_empty)
            }

            LiveDataState.ERROR -> {
                // The preloader is hidden before the error is shown, so both are never visible
                // together.
                hidePreloader()
                processGooglePhotosError(liveData)
            }

            LiveDataState.LOAD -> {
                hideError()
                showPreloader()
            }
        }
    }

    /**
     * Process google photos error. If error is recoverable on a system level it will use provided intent
     * to recover an error.
     *
     * @param liveData The live data result that contains the intent or special error type that needs to
     * be recovered.
     */
    private fun processGooglePhotosError(liveData: LoaderLiveDataResult<*>) {
        when (val error = liveData.error) {
            is GooglePlayServicesAvailabilityIOException -> {
                // The dialog starts recovery from this fragment with REQUEST_ID_RECOVER_PLAY_SERVICES,
                // so onActivityResult routes the result to the view model.
                GoogleApiAvailability.getInstance().getErrorDialog(
                    this,
                    error.connectionStatusCode,
                    REQUEST_ID_RECOVER_PLAY_SERVICES
                )?.show()
            }

            is UserRecoverableAuthIOException -> {
                // Launches the recovery intent, the result is handled in onActivityResult()
                startActivityForResult(error.intent, REQUEST_ID_RECOVER_PLAY_SERVICES)
            }

            is UserRecoverableAuthException -> {
                // This exception can carry no intent; then the error is shown with a retry option
                // instead.
                if (error.intent != null) {
                    startActivityForResult(error.intent, REQUEST_ID_RECOVER_PLAY_SERVICES)
                } else {
                    showError(liveData.id, liveData.arguments, error)
                }
            }

            else -> {
                // Every other error is shown as is; the !! throws if an ERROR state arrives with
                // no error.
                showError(liveData.id, liveData.arguments, liveData.error!!)
            }
        }
    }

    companion object {
        private const val LOG_TAG = "GooglePhotosAlbums"

        private const val ARGUMENT_ORIENTATION = "Orientation"

        /**
         * Request code used to recover Google authorization errors.
         */
        private const val REQUEST_ID_RECOVER_PLAY_SERVICES = 1002

        /**
         * Creates a Google Photos Albums Fragment.
         *
         * @param orientation The orientation required for the content fragment
         * @return The newly created fragment.
         */
        fun createInstance(orientation: Int): GalleryGooglePhotosAlbumsFragment {
            // Orientation goes into the arguments so it survives fragment recreation.
            val fragment = GalleryGooglePhotosAlbumsFragment()

            val arguments = Bundle()
            arguments.putInt(ARGUMENT_ORIENTATION, orientation)
            fragment.arguments = arguments

            return fragment
        }
    }
}
