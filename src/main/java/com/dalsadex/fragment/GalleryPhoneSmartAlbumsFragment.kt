/*
 * Shows the phone's smart albums in a grid, with a header that offers a description tooltip and a
 * button that opens this same fragment in see-all mode. Album data comes from the smart albums
 * LiveData of the activity-scoped GalleryPhoneAlbumsViewModel. On each update the items go to the
 * grid, and then, depending on the loader state, the grid either shows a skeleton adapter or
 * switches to the real grid adapter. Outside see-all mode the root view also gets an animated
 * gradient background, started in onViewCreated and stopped in onDestroyView. Clicking an album
 * opens its images in the phone content container.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.dalsadex.adapter.GallerySmartAlbumViewAdapter
import com.dalsadex.adapter.GalleryViewAdapter
import com.dalsadex.adapter.PreloaderRecyclerViewAdapter
import com.dalsadex.data.domain.GallerySmartAlbum
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.GalleryPhoneAlbumsViewModel
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.GalleryGridBinding
import com.dalsadex.ui.databinding.GallerySmartAlbumsHeaderBinding
import com.dalsadex.view.AnimatedGradientDrawable
import com.dalsadex.view.TooltipPopup

/**
 * Fragment display phone smart albums
 */
class GalleryPhoneSmartAlbumsFragment : GalleryAllAlbumsFragment<GallerySmartAlbum, GallerySmartAlbumsHeaderBinding>() {

    companion object {

        private const val FRAGMENT_TAG_SMART_ALBUM_IMAGES = "PhoneSmartAlbumImages"

        private const val FRAGMENT_TAG_SMART_ALBUM_ALL = "AllSmartAlbums"

        /**
         * The see-all flag is stored in the fragment arguments, which Android keeps when the
         * fragment is recreated.
         */
        fun createInstance(isSeeAllMode: Boolean = false) = GalleryPhoneSmartAlbumsFragment().apply {
            arguments = createArguments(isSeeAllMode)
        }
    }

    private val viewModel by activityViewModels<GalleryPhoneAlbumsViewModel>()

    private var albumsPreloaderAdapter: PreloaderRecyclerViewAdapter? = null

    private var gradientBackground: AnimatedGradientDrawable? = null

    override var isNetworkSource: Boolean = false

    /**
     * An orientation of zero forces a single column; any other value returns null and leaves the
     * column count unspecified here.
     */
    override val specifiedColumnsCount: Int?
        get() = if (orientation == 0) {
            1
        } else {
            null
        }

    override fun onCreateHeaderBinding(inflater: LayoutInflater, binding: GalleryGridBinding): GallerySmartAlbumsHeaderBinding {
        // Inflated straight into the grid's header container with attachToRoot set, and both
        // header buttons are wired before the binding is returned.
        val headerBinding = GallerySmartAlbumsHeaderBinding.inflate(inflater, binding.galleryGridHeader, true)
        headerBinding.galleryAlbumsHeaderDetails.setOnClickListener(this::onDetailsClick)
        headerBinding.galleryAlbumsHeaderAll.setOnClickListener(this::onShowAllClick)
        return headerBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.galleryGridEmpty?.setText(R.string.no_smart_album)

        // The gradient is skipped in see-all mode, so only the embedded smart albums section gets
        // the animated background.
        if (!isSeeAllMode()) {
            createAndApplyAnimatedGradientBackground()
        }

        // Skeleton adapter that draws smart album item layouts while nothing has loaded; only
        // showSkeletonView puts it on the grid.
        albumsPreloaderAdapter = PreloaderRecyclerViewAdapter(
            context = requireContext(),
            layoutResId = R.layout.gallery_smart_album_item
        )

        // Observing with viewLifecycleOwner ties the subscription to the view, so updates stop
        // arriving after onDestroyView.
        viewModel.smartAlbumsService.smartAlbumsLiveData.observe(viewLifecycleOwner, ::onSmartAlbumsChanged)
    }

    private fun createAndApplyAnimatedGradientBackground() {
        gradientBackground = AnimatedGradientDrawable(
            intArrayOf(
                ContextCompat.getColor(requireContext(), R.color.preloader_skeleton_start_accent),
                ContextCompat.getColor(requireContext(), R.color.preloader_skeleton_end_accent),
                ContextCompat.getColor(requireContext(), R.color.preloader_skeleton_start_accent),
                ContextCompat.getColor(requireContext(), R.color.preloader_skeleton_end_accent)
            )
        )
        viewBinding?.root?.background = gradientBackground
        gradientBackground?.startAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The animation is stopped before the reference is dropped, and both the gradient and the
        // skeleton adapter are cleared because the next onViewCreated builds new ones.
        gradientBackground?.stopAnimation()
        gradientBackground = null

        albumsPreloaderAdapter = null
    }

    override fun createGridAdapter(): GalleryViewAdapter<GallerySmartAlbum> = GallerySmartAlbumViewAdapter(
        isNetworkSource = isNetworkSource,
        columnWidth = columnWidth,
        listener = this
    )

    override fun onAlbumItemClick(view: ImageView, album: GallerySmartAlbum) {
        openImagesFragment(
            containerId = R.id.gallery_phone_content,
            fragment = GalleryPhoneImagesFragment.createInstance(album),
            tag = FRAGMENT_TAG_SMART_ALBUM_IMAGES
        )
    }

    private fun onSmartAlbumsChanged(result: LoaderLiveDataResult<List<GallerySmartAlbum>>?) {

        // Null results are ignored, as are results that arrive while there is no view binding.
        if (result == null) {
            return
        }

        val binding = viewBinding ?: return

        // Items reach the grid in every state before the state handling below, so the grid adapter
        // already holds them if the code switches to it.
        setAdapterItems(result)

        when (result.state) {

            LiveDataState.LOAD -> {
                showPreloader()

                // During LOAD, an empty or null list shows the skeleton; with items already
                // present, the preloader is hidden again at once and the current adapter stays.
                if (result.data.isNullOrEmpty()) {
                    showSkeletonView(binding)
                } else {
                    hidePreloader()
                }
            }

            LiveDataState.FINISH -> {
                hidePreloader()
                // On FINISH the preloader is hidden, the real adapter is installed if there are
                // items, and the see-all button is updated; other states only try the adapter
                // switch.
                switchToOriginalAdapterIfNeeded(binding, result.data)
                updateHeaderVisibility(result.data)
            }

            else -> {
                switchToOriginalAdapterIfNeeded(binding, result.data)
            }
        }
    }

    private fun showSkeletonView(binding: GalleryGridBinding) {
        showSuggestedAlbumsLoadingView()
        binding.galleryGrid.adapter = albumsPreloaderAdapter
    }

    private fun switchToOriginalAdapterIfNeeded(binding: GalleryGridBinding, items: List<GallerySmartAlbum>?) {

        // Returns when the base class has no grid adapter yet.
        val adapter = gridAdapter ?: return

        // The switch needs a non-empty list and a grid not yet on the real adapter, so it happens
        // once; a null or empty list leaves whichever adapter is showing.
        if (!items.isNullOrEmpty() && binding.galleryGrid.adapter != adapter) {
            hideSuggestedAlbumsLoadingView()
            binding.galleryGrid.adapter = adapter
        }
    }

    private fun updateHeaderVisibility(items: List<GallerySmartAlbum>?) {

        val headerBinding = headerBinding ?: return
        val buttonView = headerBinding.galleryAlbumsHeaderAll ?: return

        // The button needs at least two albums and normal mode: with one album, or inside see-all
        // mode, it is GONE.
        buttonView.visibility = if (!items.isNullOrEmpty() && items.size > 1 && !isSeeAllMode()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun onDetailsClick(view: View) {
        TooltipPopup(context = requireContext(), messageRes = R.string.suggested_albums_description, showDelay = 0L).show(view)
    }

    private fun onShowAllClick(view: View) {
        // Opens a new instance of this fragment with see-all mode set, using its own tag in the
        // phone content container.
        openImagesFragment(
            containerId = R.id.gallery_phone_content,
            fragment = createInstance(isSeeAllMode = true),
            tag = FRAGMENT_TAG_SMART_ALBUM_ALL
        )
    }
}
