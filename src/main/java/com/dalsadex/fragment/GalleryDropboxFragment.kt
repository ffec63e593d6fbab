/*
 * Shows either a login panel or an albums child fragment, depending on the authorization state
 * held in a view model shared across the activity. A login click is handed to the view model, and
 * the fragment observes `authorizationLiveData`. On each emission it toggles the two containers
 * and adds or removes the tagged albums child. `onResume` is forwarded to the view model, and the
 * binding reference lives only between `onCreateView` and `onDestroyView`.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.dalsadex.setOnSafeClickListener
import com.dalsadex.lifecycle.LiveDataExecuteState
import com.dalsadex.lifecycle.result.LiveDataExecuteResult
import com.dalsadex.lifecycle.viewmodel.GalleryDropboxViewModel
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.GalleryDropboxBinding

class GalleryDropboxFragment : BaseFragment() {

    companion object {
        private const val FRAGMENT_TAG_ALBUMS = "Albums"
    }

    /**
     * Nullable so it can be cleared in `onDestroyView`; `onLoginStateChange` reaches views through
     * `?.`, so an emission with no view leaves the visibility untouched.
     */
    private var viewBinding: GalleryDropboxBinding? = null

    /**
     * Activity scope lets `GalleryDropboxImagesFragment` obtain this same instance.
     */
    private val viewModel: GalleryDropboxViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        val binding = GalleryDropboxBinding.inflate(inflater, container, false)
        viewBinding = binding

        binding.galleryDropboxLogin.setOnSafeClickListener { viewModel.login(this) }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.authorizationLiveData.observe(viewLifecycleOwner) {
            onLoginStateChange(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onResume() {
        super.onResume()

        viewModel.onResume()
    }

    private fun onLoginStateChange(result: LiveDataExecuteResult<Void?>?) {

        // Only FINISH counts as authorized; a null result or any other state shows the login panel
        // and removes the albums child.
        val isFinished = result?.state == LiveDataExecuteState.FINISH

        viewBinding?.apply {
            galleryDropboxUnauthorized.visibility = if (isFinished) View.GONE else View.VISIBLE
            galleryDropboxContent.visibility = if (isFinished) View.VISIBLE else View.GONE
        }

        // The tag lookup keeps repeated FINISH emissions from stacking albums fragments, for
        // example when the observer is re-attached after the view is recreated and the child
        // already exists.
        val albumsFragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_ALBUMS)

        if (isFinished) {

            if (albumsFragment == null) {
                // `commitAllowingStateLoss` lets the change go through even when the emission
                // arrives after state was saved, though the change may then not be restored.
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.gallery_dropbox_content,
                        GalleryDropboxAlbumsFragment(),
                        FRAGMENT_TAG_ALBUMS
                    )
                    .commitAllowingStateLoss()
            }
        }
        else {

            if (albumsFragment != null) {
                childFragmentManager.beginTransaction()
                    .remove(albumsFragment)
                    .commitAllowingStateLoss()
            }
        }
    }
}
