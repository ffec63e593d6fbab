/*
 * Shows the device's photo albums in a grid, loading them through an activity-scoped view model
 * only when media permission is present but not NONE. Permission changes from the shared gallery
 * view model start a load, forced when access is partial, and show or hide a warning toast. Album
 * results drive the preloader, the error view and the adapter. A SecurityException during loading
 * first re-checks permissions, and only shows the error if that check fails. The view model is
 * reset whenever the host activity stops, through an observer added on attach and removed on
 * detach.
 */
package com.dalsadex.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.activity.GalleryActivity
import com.dalsadex.data.domain.GalleryPhoneAlbum
import com.dalsadex.data.domain.MediaAccessPermissions
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.GalleryPhoneAlbumsViewModel
import com.dalsadex.lifecycle.viewmodel.GalleryViewModel
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.GalleryAlbumsHeaderBinding
import com.dalsadex.ui.databinding.GalleryGridBinding
import com.dalsadex.util.getDisplayedErrorMessage

class GalleryPhoneAlbumsFragment() :
    GalleryAllAlbumsFragment<GalleryPhoneAlbum, GalleryAlbumsHeaderBinding>() {
    /**
     * Horizontal only outside see-all mode with month albums enabled, so see-all mode is always
     * vertical.
     */
    override val orientation: Int
        get() = when (!isSeeAllMode() && viewModel.isMonthsAlbumsEnabled) {
            true -> RecyclerView.HORIZONTAL
            else -> RecyclerView.VERTICAL
        }
    override val isNetworkSource get() = false

    override fun onCreateHeaderBinding(
        inflater: LayoutInflater,
        binding: GalleryGridBinding,
    ): GalleryAlbumsHeaderBinding {
        val headerBinding = GalleryAlbumsHeaderBinding.inflate(
            inflater,
            binding.galleryGridHeader,
            true
        )
        headerBinding.galleryAlbumsHeaderAll.setOnClickListener(this::onShowAllClick)
        // Hidden in see-all mode, so onShowAllClick can only fire from the normal list.
        headerBinding.galleryAlbumsHeaderAll.isVisible = !isSeeAllMode()
        return headerBinding
    }

    private val viewModel by activityViewModels<GalleryPhoneAlbumsViewModel>()
    private val galleryViewModel by activityViewModels<GalleryViewModel>()

    /**
     * Watches the activity's ON_STOP, not the fragment's own lifecycle, so the view model resets
     * whenever the host goes to the background.
     */
    private val activityEventObserver: LifecycleEventObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_STOP) viewModel.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.galleryGridEmpty?.setText(R.string.gallery_empty)
        // Both observers are bound to viewLifecycleOwner and stop with the view; the permission
        // observer is what starts the first load.
        viewModel.albumsLiveData.observe(viewLifecycleOwner, this::onAlbumsChanged)
        galleryViewModel.mediaAccessPermissionsLiveData.observe(
            viewLifecycleOwner,
            this::onMediaAccessChanged
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered here and removed in onDetach, so the reset observer never outlives the
        // attachment.
        activity?.lifecycle?.addObserver(activityEventObserver)
    }

    override fun onDetach() {
        super.onDetach()
        activity?.lifecycle?.removeObserver(activityEventObserver)
    }

    override fun onErrorRetryClick(id: Int, extras: Bundle?) {
        when (id) {
            // Retry goes through loadAlbums, which re-reads the current permissions before
            // loading.
            ERROR_ID_READ_GALLERY -> loadAlbums()
            else -> super.onErrorRetryClick(id, extras)
        }
    }

    override fun onAlbumItemClick(view: ImageView, album: GalleryPhoneAlbum) {
        openImagesFragment(
            R.id.gallery_phone_content,
            GalleryPhoneImagesFragment.createInstance(album),
            FRAGMENT_TAG_PHONE_ALBUM_IMAGES
        )
    }

    private fun loadAlbums() {
        val permissions = galleryViewModel.mediaAccessPermissionsLiveData.value
        // With no permission value yet, or NONE, nothing loads and the current error stays
        // visible.
        if (permissions == null || permissions == MediaAccessPermissions.NONE) return
        // PARTIAL forces a reload; FULL leaves the reload decision to the view model.
        viewModel.load(force = permissions == MediaAccessPermissions.PARTIAL)
    }

    private fun onMediaAccessChanged(permissions: MediaAccessPermissions?) {
        if (permissions == null) return
        if (permissions != MediaAccessPermissions.NONE) {
            hideError()
            viewModel.load(force = permissions == MediaAccessPermissions.PARTIAL)
        }
        if (permissions == MediaAccessPermissions.PARTIAL) {
            // The check keeps a second toast from stacking when the PARTIAL state is delivered
            // again.
            if (!isShowingPartialMediaPermissionsToast()) {
                ToastFragment.showStatic(
                    childFragmentManager,
                    R.id.gallery_grid_info_content,
                    R.style.App_Theme_Toast_Warn,
                    "You've given access only to a selected number of photos",
                    FRAGMENT_TAG_PARTIAL_PERMISSIONS
                ).setOnClickListener(this::onPartialMediaPermissionsToastClick)
            }
        } else if (isShowingPartialMediaPermissionsToast()) {
            // Any other state removes a toast that is still shown.
            ToastFragment.hide(childFragmentManager, FRAGMENT_TAG_PARTIAL_PERMISSIONS)
        }
    }

    private fun onAlbumsChanged(result: LoaderLiveDataResult<List<GalleryPhoneAlbum>>?) {
        if (result == null) return
        if (result.state == LiveDataState.LOAD) {
            showPreloader()
        } else {
            hidePreloader()
            if (result.state == LiveDataState.ERROR) {
                val error = result.error
                // If checkMediaPermissions returns true, the items are set without an error, and
                // the early return stops them from being set twice.
                if (error is SecurityException) {
                    val permissionsChecked = (requireActivity() as GalleryActivity).checkMediaPermissions()
                    if (permissionsChecked) {
                        setAdapterItems(result)
                        return
                    }
                }
                // Assumes every ERROR result carries an error; a null one would throw here.
                showError(ERROR_ID_READ_GALLERY, null, getDisplayedErrorMessage(requireContext(), error!!))
            }
        }
        // Reached for LOAD, ERROR and success alike, so the adapter always gets the latest result.
        setAdapterItems(result)
    }

    private fun onShowAllClick(v: View) {
        openImagesFragment(
            R.id.gallery_phone_content,
            createInstance(true),
            FRAGMENT_TAG_PHONE_ALBUMS_ALL
        )
    }

    private fun isShowingPartialMediaPermissionsToast(): Boolean {
        // Returns false when the toast is missing or already being removed, so a toast that is on
        // its way out counts as hidden and can be shown again.
        return (childFragmentManager.findFragmentByTag(FRAGMENT_TAG_PARTIAL_PERMISSIONS) as? ToastFragment)?.isRemoving == false
    }

    private fun onPartialMediaPermissionsToastClick(fragment: ToastFragment) {
        val activity = activity as? GalleryActivity ?: return
        // Permissions are checked again on click, and only access that is still partial asks for
        // permission again.
        if (galleryViewModel.checkMediaPermissions(activity) == MediaAccessPermissions.PARTIAL) activity.requestGalleryPermission()
    }

    companion object {
        private const val FRAGMENT_TAG_PHONE_ALBUMS_ALL = "PhoneAlbumsAll"
        private const val FRAGMENT_TAG_PHONE_ALBUM_IMAGES = "PhoneAlbumImages"
        private const val FRAGMENT_TAG_PARTIAL_PERMISSIONS = "PartialMediaPermissions"
        private const val ERROR_ID_READ_GALLERY = 1
        /**
         * onShowAllClick passes true to open the see-all variant.
         */
        fun createInstance(seeAll: Boolean = false) = GalleryPhoneAlbumsFragment().apply {
            arguments = createArguments(seeAll)
        }
    }
}
