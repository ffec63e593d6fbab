/*
 * Hosts up to three child album lists (phone albums, smart albums and month albums) and shows or
 * hides the smart albums strip from loaded results. onCreateView reads the view model flags and a
 * stored hide-empty property to choose which containers are visible, then attaches each child
 * under its tag; onViewCreated then observes smart album results. A non-empty result shows the
 * strip at once and clears the stored flag. A finished empty result stores the flag and posts a
 * delayed handler message that hides the strip and recomputes the phone albums header.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.work.WorkManager
import com.dalsadex.data.domain.GallerySmartAlbum
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.GalleryPhoneAlbumsViewModel
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.GalleryPhoneBinding

class GalleryPhoneFragment : BaseFragment(true) {

    companion object {
        private const val FRAGMENT_TAG_PHONE_ALBUMS = "PhoneAlbums"
        private const val FRAGMENT_TAG_SMART_ALBUMS = "SmartAlbums"
        private const val FRAGMENT_TAG_MONTHS_ALBUMS = "MonthAlbums"

        private const val MESSAGE_ID_HIDE_SMART_ALBUMS = 200
        private const val HIDE_EMPTY_SMART_ALBUMS_DELAY = 5000L //5 sec
    }

    lateinit var propertiesService: PropertiesService

    private var viewBinding: GalleryPhoneBinding? = null

    private val viewModel: GalleryPhoneAlbumsViewModel by activityViewModels()

    /**
     * Yields null both when no child has this tag and when the tagged child is of another type.
     */
    private fun getAlbumsFragment(): GalleryPhoneAlbumsFragment? {
        val fragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_PHONE_ALBUMS)
        return if (fragment is GalleryPhoneAlbumsFragment) fragment else null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        WorkManager.getInstance(requireContext()).cancelUniqueWork("smart_album_creation")

        val binding = GalleryPhoneBinding.inflate(inflater, container, false)
        viewBinding = binding

        val smartAlbumsEnabled = viewModel.isSmartAlbumsEnabled
        // For example, if smart albums are enabled but the last load stored the hide flag, the
        // strip starts GONE until a non-empty result shows it.
        val showSmartAndMonthAlbums = smartAlbumsEnabled && !propertiesService.isHideEmptySmartAlbumsList

        replaceFragmentIfNotExist(childFragmentManager, R.id.gallery_phone_albums, FRAGMENT_TAG_PHONE_ALBUMS) {
            GalleryPhoneAlbumsFragment.createInstance().apply {
                // The header is wanted whenever anything sits beside the phone albums, meaning the
                // visible smart strip or the enabled months albums.
                setShowHeader(showSmartAndMonthAlbums || viewModel.isMonthsAlbumsEnabled)
            }
        }

        binding.galleryPhoneSmartAlbums.setVisibility(if (showSmartAndMonthAlbums) View.VISIBLE else View.GONE)
        if (smartAlbumsEnabled) {
            replaceFragmentIfNotExist(childFragmentManager, R.id.gallery_phone_smart_albums, FRAGMENT_TAG_SMART_ALBUMS) {
                GalleryPhoneSmartAlbumsFragment.createInstance()
            }
        }

        if (viewModel.isMonthsAlbumsEnabled) {
            // The value "Middle" picks the middle container and any other value picks the default
            // one; only the chosen container is made visible.
            val year = if (viewModel.monthsAlbumsPosition == "Middle") R.id.gallery_phone_months_albums_middle.also { binding.galleryPhoneMonthsAlbumsMiddle.setVisibility(View.VISIBLE) }
            else R.id.gallery_phone_months_albums.also { binding.galleryPhoneMonthsAlbums.setVisibility(View.VISIBLE) }

            replaceFragmentIfNotExist(childFragmentManager, year, FRAGMENT_TAG_MONTHS_ALBUMS) { GalleryPhoneMonthsAlbumsFragment.createInstance() }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewModel.isSmartAlbumsEnabled) {
            viewModel.smartAlbumsService.smartAlbumsLiveData.observe(viewLifecycleOwner) { onSmartAlbumsChanged(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets handleMessage and the loaded or empty callbacks run after the
        // view is gone without touching old views, since they use safe calls.
        viewBinding = null
        handler.removeMessages(MESSAGE_ID_HIDE_SMART_ALBUMS)
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == MESSAGE_ID_HIDE_SMART_ALBUMS) {
            // With the smart strip hidden, the header stays only if the months albums still sit
            // beside the phone albums.
            getAlbumsFragment()?.setShowHeader(viewModel.isMonthsAlbumsEnabled)
            viewBinding?.galleryPhoneSmartAlbums?.setVisibility(View.GONE)
            return true
        }
        return super.handleMessage(msg)
    }

    fun onSmartAlbumsChanged(smartAlbumsResult: LoaderLiveDataResult<List<GallerySmartAlbum>>?) {
        if (smartAlbumsResult != null) {
            val albumsList = smartAlbumsResult.data
            // Non-empty data wins in any state. Null or empty data acts only once the state is
            // FINISH, so earlier results with no data change nothing.
            if (albumsList?.isNotEmpty() == true) {
                onSmartAlbumsListLoaded()
            } else if (smartAlbumsResult.state == LiveDataState.FINISH) {
                onEmptySmartAlbumsList()
            }
        }
    }

    private fun onSmartAlbumsListLoaded() {
        // Cancels a pending hide, so a non-empty result that arrives within the 5 second delay
        // keeps the strip shown.
        handler.removeMessages(MESSAGE_ID_HIDE_SMART_ALBUMS)
        propertiesService.setHideEmptySmartAlbumsList(false)

        getAlbumsFragment()?.setShowHeader(true)
        viewBinding?.galleryPhoneSmartAlbums?.setVisibility(View.VISIBLE)
    }

    private fun onEmptySmartAlbumsList() {
        // The stored flag makes the next onCreateView start with the strip hidden.
        propertiesService.setHideEmptySmartAlbumsList(true)
        handler.sendEmptyMessageDelayed(MESSAGE_ID_HIDE_SMART_ALBUMS, HIDE_EMPTY_SMART_ALBUMS_DELAY)
    }
}
