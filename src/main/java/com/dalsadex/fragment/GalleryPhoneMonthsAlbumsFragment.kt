/*
 * Shows the phone's photos grouped by month, either as a preview capped at twelve months or as a
 * full three-column grid, chosen by a fragment argument. Loading starts only when the
 * activity-scoped gallery view model reports media access other than NONE. The fragment's own view
 * model then delivers the month list, which is trimmed and handed to the adapter. Tapping a month
 * opens an images screen for that year and month, and the header's all button opens the see-all
 * version of this fragment.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.dalsadex.adapter.GalleryMonthAlbumsAdapter
import com.dalsadex.data.domain.GalleryMonthAlbum
import com.dalsadex.data.domain.GalleryPhoneAlbum
import com.dalsadex.data.domain.MediaAccessPermissions
import com.dalsadex.decoration.GridSpacesDecoration
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.GalleryPhoneMonthAlbumsViewModel
import com.dalsadex.lifecycle.viewmodel.GalleryViewModel
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.GalleryPhoneMonthsAlbumsBinding
import com.dalsadex.util.AnalyticsEventHelper

class GalleryPhoneMonthsAlbumsFragment : BaseFragment() {

    companion object {
        private const val ARGUMENT_SEE_ALL_MODE = "SeeAllMode"
        private const val DEFAULT_MODE_DATA_MAX_SIZE = 12
        private const val FRAGMENT_TAG_PHONE_MONTH_ALBUMS = "PhoneMonthAlbums"
        private const val SEE_ALL_MODE_COLUMNS = 3

        /**
         * The flag is stored in the arguments bundle so it survives fragment recreation; callers
         * get preview mode unless they pass true.
         */
        fun createInstance(seeAllMode: Boolean = false): GalleryPhoneMonthsAlbumsFragment {
            return GalleryPhoneMonthsAlbumsFragment().apply {
                arguments = bundleOf(ARGUMENT_SEE_ALL_MODE to seeAllMode)
            }
        }
    }

    private var viewBinding: GalleryPhoneMonthsAlbumsBinding? = null
    private val galleryViewModel: GalleryViewModel by activityViewModels()
    private val viewModel: GalleryPhoneMonthAlbumsViewModel by viewModels()

    /**
     * Missing arguments or a missing key both read as false, which means preview mode.
     */
    private val isSeeAllMode: Boolean
        get() = arguments?.getBoolean(ARGUMENT_SEE_ALL_MODE) == true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = GalleryPhoneMonthsAlbumsBinding.inflate(inflater, container, false)
        viewBinding = binding
        binding.monthsAlbumsHeader.galleryAlbumsHeaderTitle.text = getString(R.string.photos_by_date)
        binding.monthsAlbumsHeader.galleryAlbumsHeaderAll.setOnClickListener(::onShowAllClick)
        val monthsAlbumsRecyclerView = binding.monthsAlbumsRecyclerView
        monthsAlbumsRecyclerView.adapter = GalleryMonthAlbumsAdapter(::onMonthItemClick)
        // Only see-all mode gets the grid, the spacing and the larger bottom padding; preview mode
        // sets no layout manager here. The new bottom padding replaces the old one, while left,
        // top and right padding are kept.
        if (isSeeAllMode) {
            monthsAlbumsRecyclerView.layoutManager = GridLayoutManager(requireContext(), SEE_ALL_MODE_COLUMNS)
            monthsAlbumsRecyclerView.addItemDecoration(GridSpacesDecoration(requireContext(), R.dimen.gallery_column_spacing))
            val floatingButtonBottomPadding = monthsAlbumsRecyclerView.resources.getDimensionPixelSize(R.dimen.floating_button_bottom_padding)
            monthsAlbumsRecyclerView.setPadding(
                monthsAlbumsRecyclerView.paddingLeft,
                monthsAlbumsRecyclerView.paddingTop,
                monthsAlbumsRecyclerView.paddingRight,
                floatingButtonBottomPadding,
            )
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again for each new view.
        viewModel.availableMonthsLiveData.observe(viewLifecycleOwner, ::onAvailableMonthsChanged)
        galleryViewModel.mediaAccessPermissionsLiveData.observe(viewLifecycleOwner, ::onMediaAccessChanged)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    private fun onMonthItemClick(monthAlbum: GalleryMonthAlbum) {
        // The album id string fills both the first and third constructor arguments. A displayCount
        // that is null or not numeric becomes 0, so "12" gives 12 and "12+" gives 0.
        val phoneAlbum = GalleryPhoneAlbum(
            monthAlbum.albumId.toString(),
            monthAlbum.title,
            monthAlbum.albumId.toString(),
            monthAlbum.displayImageUrl,
            monthAlbum.displayCount?.toIntOrNull() ?: 0,
        )
        val imagesFragment = GalleryPhoneImagesFragment.createInstance(phoneAlbum, monthAlbum.year, monthAlbum.month)
        // Adding the transaction to the back stack lets back return to this month list.
        parentFragmentManager.beginTransaction()
            .replace(R.id.gallery_phone_content, imagesFragment)
            .addToBackStack(null)
            .commit()
        AnalyticsEventHelper.trackPickerDateClicked(monthAlbum.year, monthAlbum.month)
    }

    private fun onShowAllClick(view: View) {
        // The lambda sets a fade and a back-stack entry on the transaction and returns a see-all
        // instance for the shared content container.
        replaceFragmentIfNotExist(
            parentFragmentManager,
            R.id.gallery_phone_content,
            FRAGMENT_TAG_PHONE_MONTH_ALBUMS,
        ) {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            addToBackStack(null)
            createInstance(true)
        }
    }

    private fun onMediaAccessChanged(permissions: MediaAccessPermissions?) {
        // A null update is ignored, so the header's visibility stays as it was.
        permissions ?: return
        val isVisible = permissions != MediaAccessPermissions.NONE
        viewBinding?.run {
            monthsAlbumsHeader.root.isVisible = isVisible
        }
        // Each non-NONE update calls loadMonthAlbums again, so a change from one granted level to
        // another reloads the list.
        if (isVisible) {
            viewModel.loadMonthAlbums()
        }
    }

    private fun onAvailableMonthsChanged(loaderResult: LoaderLiveDataResult<List<GalleryMonthAlbum>>?) {
        // Results still in the LOAD state are skipped, so the list and header keep their previous
        // state until a final result arrives.
        if (loaderResult == null || loaderResult.state == LiveDataState.LOAD) {
            return
        }
        viewBinding?.let { viewBinding ->
            val items = loaderResult.data.orEmpty()
                .let { if (isSeeAllMode) it else it.take(DEFAULT_MODE_DATA_MAX_SIZE) }
            (viewBinding.monthsAlbumsRecyclerView.adapter as GalleryMonthAlbumsAdapter).submitList(items)
            viewBinding.monthsAlbumsHeader.root.isVisible = items.isNotEmpty()
            // The all button shows only in preview mode with at least two months.
            viewBinding.monthsAlbumsHeader.galleryAlbumsHeaderAll.isVisible = !isSeeAllMode && items.size > 1
        }
    }

}
