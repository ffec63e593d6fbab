/*
 * Hosts the Facebook gallery: a login button while unauthorized, and a container holding a child
 * albums fragment once the shared view model reports FINISH. A login click shows a preloader and
 * hands this fragment to the view model, and activity results are forwarded to that same view
 * model. Each authorization update hides the preloader and toggles the two containers. Only an
 * ERROR update also shows a message dialog.
 */
package com.dalsadex.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.dalsadex.lifecycle.LiveDataExecuteState
import com.dalsadex.lifecycle.result.LiveDataExecuteResult
import com.dalsadex.lifecycle.viewmodel.GalleryFacebookViewModel
import com.dalsadex.setOnSafeClickListener
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.GalleryFacebookBinding
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.view.BlockEventsTouchListener

class GalleryFacebookFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so later callbacks reach it only through
     * safe calls.
     */
    private var viewBinding: GalleryFacebookBinding? = null
    private val viewModel: GalleryFacebookViewModel by activityViewModels()

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = GalleryFacebookBinding.inflate(inflater, container, false)
        viewBinding!!.galleryFacebookPreloader.preloader.setOnTouchListener(BlockEventsTouchListener())
        viewBinding!!.galleryFacebookLogin.setOnSafeClickListener(onSafeClick = ::onLoginButtonClick)
        return viewBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.authorizationLiveData.observe(viewLifecycleOwner, ::onLoginStateChange)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held by the fragment.
        viewBinding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passed on so the login started with this fragment in onLoginButtonClick can receive its
        // result.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    private fun onLoginButtonClick() {
        viewBinding?.galleryFacebookPreloader?.preloader?.visibility = View.VISIBLE
        viewModel.login(this)
    }

    private fun onLoginStateChange(result: LiveDataExecuteResult<Void>?) {
        // Null and every state other than FINISH, including ERROR, count as unauthorized.
        val isAuthorized = result?.state == LiveDataExecuteState.FINISH
        viewBinding?.galleryFacebookAuthorized?.visibility = if (isAuthorized) View.VISIBLE else View.GONE
        viewBinding?.galleryFacebookUnauthorized?.visibility = if (isAuthorized) View.GONE else View.VISIBLE
        viewBinding?.galleryFacebookPreloader?.preloader?.visibility = View.GONE

        val fragmentGallery = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_ALBUMS)
        if (isAuthorized) {
            // The tag lookup stops a repeated FINISH update from adding a second albums fragment.
            if (fragmentGallery == null) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.gallery_facebook_authorized, GalleryFacebookAlbumsFragment(), FRAGMENT_TAG_ALBUMS)
                    .commitAllowingStateLoss()
            }
        } else {
            if (fragmentGallery != null) {
                childFragmentManager.beginTransaction()
                    .remove(fragmentGallery)
                    .commitAllowingStateLoss()
            }
        }

        // Shows no dialog while one with the error tag is already in the parent manager, so
        // repeated errors don't stack dialogs.
        if (result != null && result.state == LiveDataExecuteState.ERROR &&
            parentFragmentManager.findFragmentByTag(FRAGMENT_TAG_ERROR) == null) {
            MessageDialogFragment.Builder()
                .setTitle("Facebook")
                .setMessage(getDisplayedErrorMessage(requireContext(), result.error!!))
                .build()
                .show(parentFragmentManager, FRAGMENT_TAG_ERROR)
        }
    }

    companion object {
        private const val FRAGMENT_TAG_ALBUMS = "FacebookAlbums"
        private const val FRAGMENT_TAG_ERROR = "FacebookError"
    }
}
