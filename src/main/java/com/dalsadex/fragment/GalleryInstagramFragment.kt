/*
 * Hosts the Instagram gallery tab, switching between a login view and an images child fragment
 * according to the authorization LiveData. onCreateView wires the login button and observes that
 * LiveData. onLoginStateChange toggles the two containers, adds or removes the tagged child
 * fragment, and reports errors either as a toast or as a dialog.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import com.dalsadex.exception.InstagramAuthorizationException
import com.dalsadex.lifecycle.LiveDataExecuteState
import com.dalsadex.lifecycle.result.LiveDataExecuteResult
import com.dalsadex.lifecycle.viewmodel.GalleryInstagramViewModel
import com.dalsadex.setOnSafeClickListener
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.GalleryInstagramBinding
import com.dalsadex.util.getDisplayedErrorMessage

class GalleryInstagramFragment : BaseFragment() {

	private val viewModel by viewModels<GalleryInstagramViewModel>()

	private var viewBinding: GalleryInstagramBinding? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val viewBinding = GalleryInstagramBinding.inflate(inflater, container, false)
		this.viewBinding = viewBinding

		viewBinding.galleryInstagramLogin.setOnSafeClickListener {
			viewModel.login(this)
		}
		// Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and is
		// re-added with each new view.
		viewModel.authorizationLiveData.observe(viewLifecycleOwner, ::onLoginStateChange)

		return viewBinding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		viewBinding = null
	}

	private fun onLoginStateChange(result: LiveDataExecuteResult<Void?>?) {
		// Only FINISH counts as authorized; a null result or any other state shows the
		// unauthorized layout.
		val authorized = result?.state == LiveDataExecuteState.FINISH

		val viewBinding = viewBinding
		if (viewBinding != null) {
			viewBinding.galleryInstagramAuthorized.visibility = if (authorized) View.VISIBLE else View.GONE
			viewBinding.galleryInstagramUnauthorized.visibility = if (authorized) View.GONE else View.VISIBLE
		}

		// The tag lookup keeps repeated FINISH results from adding a second images fragment.
		val imagesFragment = childFragmentManager.findFragmentByTag(IMAGES_FRAGMENT_TAG)
		if (authorized) {
			if (imagesFragment == null) {
				// commitAllowingStateLoss lets a callback that arrives after state is saved still
				// commit without throwing, at the cost of the change possibly not surviving
				// restore.
				childFragmentManager.beginTransaction()
					.replace(R.id.gallery_instagram_authorized, GalleryInstagramImagesFragment(), IMAGES_FRAGMENT_TAG)
					.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
					.commitAllowingStateLoss()
			}
		}
		else if (imagesFragment != null) {
			childFragmentManager.beginTransaction().remove(imagesFragment).commitAllowingStateLoss()
		}

		val error = result?.error
		if (error != null) {
			// Authorization failures appear as a toast inside the error container; any other error
			// opens a dialog in the parent manager, with its text produced by
			// getDisplayedErrorMessage.
			if (error is InstagramAuthorizationException) {
				ToastFragment.show(
					childFragmentManager,
					R.id.gallery_instagram_error_content,
					R.style.App_Theme_Toast_Warn,
					error.message)
			}
			else {
				val dialogFragment = MessageDialogFragment.Builder().setTitle("Instagram").setMessage(getDisplayedErrorMessage(requireContext(), error)).build()
				dialogFragment.show(handler, parentFragmentManager, ERROR_FRAGMENT_TAG)
			}
		}
	}

	companion object {

		private const val ERROR_FRAGMENT_TAG = "InstagramError"
		private const val IMAGES_FRAGMENT_TAG = "InstagramImages"
	}
}
