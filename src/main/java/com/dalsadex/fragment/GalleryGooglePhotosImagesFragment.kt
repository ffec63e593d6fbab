/*
 * Shows Google Photos pictures in the shared gallery grid and adds a footer with a "more" button
 * for bringing in further photos. onCreateView inflates the footer into the grid content and
 * measures its height, and getFooterAdjustHeight later reports that height to the base class. A
 * click on "more" first checks Play Services, then either opens an account chooser or starts a
 * picking session. The chosen account comes back through onActivityResult and is passed to the
 * service to connect. On each adapter update the button is shown or hidden according to the
 * selection state, and the grid is refreshed.
 */
package com.dalsadex.fragment

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.load.model.GlideUrl
import com.dalsadex.data.domain.GalleryImageItem
import com.dalsadex.data.domain.GalleryItem
import com.dalsadex.data.domain.GalleryPictureSource
import com.dalsadex.data.domain.GalleryProductMode
import com.dalsadex.lifecycle.viewmodel.GalleryGooglePhotosViewModel
import com.dalsadex.service.GooglePhotosService
import com.dalsadex.ui.databinding.GalleryGooglePhotoFooterBinding
import com.dalsadex.ui.databinding.GalleryGridBinding
import com.dalsadex.util.FileUtils
import com.dalsadex.util.ViewHelper

class GalleryGooglePhotosImagesFragment : GalleryImagesFragment() {

	lateinit var googlePhotosService: GooglePhotosService

	private var footerBinding : GalleryGooglePhotoFooterBinding? = null
	private var footerHeight : Int = 0

	override val isContainerView: Boolean = true
	override val isShowEmptyListMessage: Boolean = false

	/**
	 * Scoped to the activity, so this instance is shared with the activity; the factory receives
	 * galleryViewModel lazily through the lambda.
	 */
	override val viewModel: GalleryGooglePhotosViewModel by activityViewModels {
		GalleryGooglePhotosViewModel.Factory { galleryViewModel }
	}

	override val pictureSource: GalleryPictureSource = GalleryPictureSource.GOOGLE_PHOTOS
	override val albumKey: String = ""

	override fun onCreateView(inflater: LayoutInflater, viewBinding: GalleryGridBinding, savedInstanceState: Bundle?) {
		super.onCreateView(inflater, viewBinding, savedInstanceState)

		footerBinding = GalleryGooglePhotoFooterBinding.inflate(inflater, viewBinding.galleryGridContent, true)
			.also {
				// In replace-photo mode the next button is removed from layout (GONE); otherwise
				// it is INVISIBLE and still takes its space.
				it.galleryGooglePhotoNext.visibility = if (galleryViewModel.config.mode == GalleryProductMode.REPLACE_PHOTO) View.GONE else View.INVISIBLE
				val view: View = it.root
				// Measured before the more button is set to GONE, so the stored height reflects
				// the footer with that button in its inflated visibility.
				footerHeight = ViewHelper.measureLayout(view).height
				it.galleryGooglePhotoMore.visibility = View.GONE
				it.galleryGooglePhotoMore.setOnClickListener { onAddMorePhotosClick(it) }
			}
	}

	override fun getFooterAdjustHeight(): Int {
		return footerHeight
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Dropping the binding releases the views; onUpdateAdapterItems uses a safe call, so
		// updates after this point do nothing to the footer.
		footerBinding = null
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// Only the account-chooser request code is handled, and super is not called, so all other
		// results are ignored here.
		if (requestCode == REQUEST_ID_SELECT_ACCOUNT) {
			onSelectAccountResult(resultCode, data)
		}
	}

	override fun getItemDisplayUrl(item: GalleryImageItem): Any? {
		val imageUrl = item.image.displayImageUrl
		// Local file paths are handed to the loader unchanged; any other URL is wrapped in a
		// GlideUrl carrying the view model's preview headers.
		return if (FileUtils.isFilePath(imageUrl)) {
			imageUrl
		}
		else {
			GlideUrl(imageUrl, viewModel.previewLoadHeaders)
		}
	}

	private fun onAddMorePhotosClick(view: View) {
		// If Play Services is unavailable, the click does nothing further here.
		if (viewModel.checkGooglePlayServicesAvailable(requireActivity())) {
			// Without an account connection the chooser is launched, and its result comes back
			// through onActivityResult; with a connection, a picking session is created directly.
			if (googlePhotosService.getAccountConnection() == null) {
				val chooseAccountIntent = googlePhotosService.newChooseAccountIntent()
				@Suppress("DEPRECATION")
				startActivityForResult(chooseAccountIntent, REQUEST_ID_SELECT_ACCOUNT)
			}
			else galleryViewModel.googlePhotosSession.createPickingSession()
		}
	}

	private fun onSelectAccountResult(resultCode: Int, data: Intent?) {
		// A cancelled chooser or an empty or missing account name leaves things unconnected, so
		// the user has to click again.
		if (resultCode != Activity.RESULT_OK) return

		val email = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
		if (!email.isNullOrEmpty()) {
			googlePhotosService.connectToAccount(email)
		}
	}

	override fun onUpdateAdapterItems(isSelected: Boolean, items : List<GalleryItem>?) {
		super.onUpdateAdapterItems(isSelected, items)
		footerBinding?.galleryGooglePhotoMore?.visibility = if (isSelected) View.GONE else View.VISIBLE
		// The notify is posted to the handler so it runs after the current call returns, using the
		// adapter captured at the time of this call.
		gridAdapter?.let { adapter -> handler.post { adapter.notifyDataSetChanged() } }
	}

	companion object {

		private const val REQUEST_ID_SELECT_ACCOUNT = 2000
	}
}
