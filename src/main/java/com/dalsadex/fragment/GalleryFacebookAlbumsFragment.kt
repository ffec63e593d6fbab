/*
 * Shows Facebook albums from the activity-scoped view model in the inherited album list, switching
 * between preloader, error and items as the loader state changes. Loading starts each time the
 * view is created, after the observer is attached. Tapping an album opens an images fragment for
 * that album's path and title in the authorized container of the parent screen.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import com.dalsadex.data.domain.FacebookAlbum
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.GalleryFacebookViewModel
import com.dalsadex.ui.R

class GalleryFacebookAlbumsFragment : GalleryAlbumsFragment<FacebookAlbum>() {
    /**
     * Scoped to the activity, so this is the same instance GalleryFacebookFragment uses for
     * authorization.
     */
    private val viewModel: GalleryFacebookViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so updates stop after onDestroyView.
        viewModel.albumsLiveData.observeAndCallback(viewLifecycleOwner, ::onAlbumsStateChange)

        viewModel.loadAlbums()
    }

    override fun onErrorRetryClick(requestCode: Int, args: Bundle?) {
        // Only request code 705 triggers a reload; any other code is ignored.
        if (requestCode == 705) {
            viewModel.loadAlbums()
        }
    }

    override fun onAlbumItemClick(view: ImageView, album: FacebookAlbum) {
        // When the parent manager has any back-stack entry, the top one is popped synchronously
        // before the new images fragment is opened.
        if (parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStackImmediate()
        }
        openImagesFragment(R.id.gallery_facebook_authorized, GalleryFacebookImagesFragment.createInstance(album.path, album.title), FRAGMENT_TAG_ALBUMS)
    }

    private fun onAlbumsStateChange(result: LoaderLiveDataResult<List<FacebookAlbum>>?) {
        // A null result leaves the screen as it is.
        if (result == null) {
            return
        }
        when (result.state) {
            LiveDataState.FINISH -> {
                hideError()
                hidePreloader()
                setAdapterItems(result)
            }
            LiveDataState.ERROR -> {
                hidePreloader()
                // Assumes every ERROR result carries a non-null error; a null one throws here.
                showError(result.id, result.arguments, result.error!!)
            }
            LiveDataState.LOAD -> {
                hideError()
                showPreloader()
            }
        }
    }

    companion object {
        private const val FRAGMENT_TAG_ALBUMS = "FacebookAlbums"
    }
}
