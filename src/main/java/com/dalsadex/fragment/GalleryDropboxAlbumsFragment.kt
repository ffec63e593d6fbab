/*
 * Lists Dropbox albums from a view model shared with the host activity. onViewCreated observes the
 * albums live data, and onResume starts a load unless error 715 is on screen; retrying that error
 * loads again. Each result updates the adapter or shows an error and toggles the preloader.
 * Clicking an album opens its images fragment in gallery_dropbox_content.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import com.dalsadex.data.domain.DropboxAlbum
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.GalleryDropboxViewModel
import com.dalsadex.ui.R

class GalleryDropboxAlbumsFragment : GalleryAlbumsFragment<DropboxAlbum>() {

    companion object {
        private const val FRAGMENT_TAG_ALBUMS = "DropboxAlbums"
    }

    /**
     * Scoped to the activity, so loaded albums outlive this fragment's view and are shared within
     * that activity.
     */
    private val viewModel: GalleryDropboxViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.albumsLiveData.observeAndCallback(this, ::onAlbumsChange)
    }

    override fun onResume() {
        super.onResume()
        // Skips the automatic reload while error 715 is displayed and leaves reloading to the
        // retry button.
        if(!isShowingError(715)) {
            viewModel.loadAlbums()
        }
    }

    override fun onErrorRetryClick(errorCode: Int, savedInstanceState: Bundle?) {
        when(errorCode) {
            715 -> {
                viewModel.loadAlbums()
            }
        }
    }

    override fun onAlbumItemClick(view: ImageView, album: DropboxAlbum) {
        val fragment = GalleryDropboxImagesFragment.createInstance(album.path, album.title)
        openImagesFragment(R.id.gallery_dropbox_content, fragment, FRAGMENT_TAG_ALBUMS)
    }

    private fun onAlbumsChange(result: LoaderLiveDataResult<List<DropboxAlbum>>?) {
        // Only a LOAD state counts as pending at first; a null result falls through both branches
        // and just hides the preloader.
        var isPendingState = result?.state == LiveDataState.LOAD
        if (result?.state == LiveDataState.FINISH) {
            setAdapterItems(result)
            // After the finished items are applied, loadAlbums runs again and its Boolean result
            // decides the preloader: a true return keeps it shown, and false hides it.
            isPendingState = viewModel.loadAlbums()
        } else if (result?.state == LiveDataState.ERROR) {
            // The ERROR state expects a non-null error, because the !! throws a
            // NullPointerException otherwise.
            showError(result.id, result.arguments, result.error!!)
        }
        if (isPendingState) {
            showPreloader()
        } else {
            hidePreloader()
        }
    }

}
