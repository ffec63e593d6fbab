/*
 * Abstract fragment that shows a grid of gallery items (images and day dividers) loaded by a view
 * model, and lets the user select images into a selection session shared at activity scope. Load
 * results from viewModel.imagesLiveData go through onImagesLoadResult into setAdapterItems, which
 * also works out whether select-all is enabled. A finished load starts another while the view
 * model reports more pages. Selection clicks update galleryViewModel.photosSession, keyed by
 * pictureSource, and then refresh the adapter. The session's state LiveData comes back through
 * onSelectedImagesStateChange to show warning toasts or a limit dialog.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.activityViewModels
import com.dalsadex.activity.GalleryPhotoPreviewActivity
import com.dalsadex.adapter.GalleryImageViewAdapter
import com.dalsadex.data.domain.GalleryDividerItem
import com.dalsadex.data.domain.GalleryImage
import com.dalsadex.data.domain.GalleryImageItem
import com.dalsadex.data.domain.GalleryItem
import com.dalsadex.data.domain.GalleryPictureSource
import com.dalsadex.data.domain.GalleryProductMode
import com.dalsadex.event.EventBus
import com.dalsadex.event.GalleryViewChange
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.BaseGalleryImagesViewModel
import com.dalsadex.lifecycle.viewmodel.GalleryViewModel
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.GalleryPhotosSelectionState
import com.dalsadex.util.GalleryPhotosSelectionStateLevel
import com.dalsadex.util.GalleryPhotosSelectionWarningLevel
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.getDisplayedErrorMessage
import javax.inject.Inject

abstract class GalleryImagesFragment : GalleryFragment<GalleryItem, GalleryImageViewAdapter>(false),
    GalleryImageViewAdapter.GalleryImageAdapterListener {

    abstract val albumKey: String
    /**
     * Scopes every session call in this fragment; its isDownloadable flag is also passed to the
     * adapter.
     */
    abstract val pictureSource: GalleryPictureSource
    abstract val viewModel: BaseGalleryImagesViewModel

    /**
     * Decides whether the long-press tutorial gets the raw video resource or only the drawable.
     */
    @JvmField
    var isVideoTutorials: Boolean = false

    /**
     * Activity-scoped, so the selection session is shared with other fragments of the same
     * activity.
     */
    val galleryViewModel: GalleryViewModel by activityViewModels()

    /**
     * Set after a long-press preview starts; the next onResume clears it and skips reloading once.
     */
    private var isShowingPreview: Boolean = false

    @Inject
    lateinit var propertiesService: PropertiesService

    open val isContainerView: Boolean = false
    open val headerTitle: String? = null
    open val subtitle: String? = null

    override val isHasInjection: Boolean = true

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        viewBinding?.let {
            it.galleryGridEmpty.setText(R.string.gallery_album_empty)
        }
        // Both observers follow the view lifecycle, so they are removed when the view is
        // destroyed.
        viewModel.imagesLiveData.observe(viewLifecycleOwner, this::onImagesLoadResult)
        galleryViewModel.photosSession.selectedImagesStateLiveData.observe(
            viewLifecycleOwner,
            this::onSelectedImagesStateChange
        )
    }

    override fun onStart() {
        super.onStart()

        // Posted on every start, so the listener learns whether the visible gallery is a container
        // view.
        EventBus.post(GalleryViewChange(isContainerView))
    }

    override fun onResume() {
        super.onResume()

        showLongPhotoPressTutorial()
        // Returning from the preview: the tutorial is still refreshed, but the reload and full
        // redraw are skipped.
        if (isShowingPreview) {
            isShowingPreview = false
            return
        }

        // While an error is shown for this loader, loading waits for the user's retry through
        // onErrorRetryClick.
        if (!isShowingError(viewModel.loaderId)) {
            viewModel.load()
        }
        // Redraws every cell so selection marks match the shared session state.
        gridAdapter?.notifyDataSetChanged()
    }

    override fun onErrorRetryClick(id: Int, arguments: Bundle?) {
        if (id == viewModel.loaderId) {
            viewModel.load()
        }
    }

    override fun createGridAdapter(): GalleryImageViewAdapter =
        GalleryImageViewAdapter(
            requireContext(),
            this.pictureSource.isDownloadable,
            columnWidth,
            this,
            headerTitle,
            subtitle
        )

    override fun isAllItemsSelected(): Boolean {
        // Prefers the loaded data over the adapter's list; with neither, nothing counts as
        // selected.
        val allItems = viewModel.imagesLiveData.value?.data ?: gridAdapter?.currentList
        ?: return false
        return isAllItemsSelected(allItems)
    }

    private fun isAllItemsSelected(allItems: List<GalleryItem>): Boolean {
        val items = allItems.filterNotNull()
        // An empty list, or one holding only nulls, never counts as all selected.
        if (items.isEmpty()) {
            return false
        }

        // While selection is allowed, every image must be selected; otherwise any selected image
        // counts, so select-all then acts as deselect-all.
        return if (galleryViewModel.photosSession.isSelectionAllowed()) {
            val images = allItems.mapNotNull {
                (it as? GalleryImageItem)?.image
            }
            galleryViewModel.photosSession.isAllImagesSelected(this.pictureSource, images)
        } else {
            isAnyImageSelected(items)
        }
    }

    override fun isSectionItemsSelected(item: GalleryDividerItem): Boolean {
        return isSectionItemsSelected(item, true)
    }

    /**
     * With all true, every image must be used at least once; with all false, one is enough. Usage
     * counts [1, 0, 2] give false for all and true for any; an empty section is false either way.
     */
    private fun isSectionItemsSelected(item: GalleryDividerItem, all: Boolean): Boolean {
        if (item.items.isEmpty()) {
            return false
        }
        if (!all) {
            for (image in item.items) {
                if (getImageUsagesCount(image) > 0) {
                    return true
                }
            }
            return false
        }
        for (image in item.items) {
            if (getImageUsagesCount(image) == 0) {
                return false
            }
        }
        return true
    }

    override fun getImageUsagesCount(image: GalleryImage): Int {
        // A count above zero is what the selection checks treat as selected.
        return galleryViewModel.photosSession.getUsagesCount(this.pictureSource, image)
    }

    override fun onItemLongClick(view: View, item: GalleryImageItem): Boolean {
        // Width and height both use columnWidth.
        val intent = GalleryPhotoPreviewActivity.createIntent(
            requireContext(),
            item.image.imageId,
            item.image.displayImageUrl,
            item.image.downloadImageUrl,
            columnWidth,
            columnWidth
        )

        val options =
            ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), view, "preview")
        startActivity(intent, options.toBundle())
        isShowingPreview = true
        return true
    }

    override fun onSelectItemClick(item: GalleryImageItem) {
        // Toggle: an image with zero usages is selected, any other is deselected.
        val usagesCount = getImageUsagesCount(item.image)
        galleryViewModel.photosSession.updateSelection(
            this.pictureSource,
            listOf(item.image),
            usagesCount == 0,
        )
        // The session decides whether the whole grid redraws; otherwise only the clicked cell
        // does.
        if (galleryViewModel.photosSession.isRefreshOnSelectionChange()) {
            gridAdapter?.notifyDataSetChanged()
        } else {
            gridAdapter?.notifyItemChanged(item)
        }
    }

    override fun onSelectItemClick(item: GalleryDividerItem) {
        // Example with three images, one used: while selection is allowed the section counts as
        // unselected, so all three get selected; when it isn't, it counts as selected, so all
        // three get deselected.
        val selected = isSectionItemsSelected(item, galleryViewModel.photosSession.isSelectionAllowed())
        galleryViewModel.photosSession.updateSelection(this.pictureSource, item.items, !selected)
        // Analytics is sent only when a day is being selected, not deselected.
        if (!selected) {
            AnalyticsEventHelper.onSelectByDay(this.pictureSource)
        }
        gridAdapter?.notifyDataSetChanged()
    }

    override fun onSelectAllClick() {
        val adapter = gridAdapter ?: return
        val items = adapter.currentList
        val selected = isAllItemsSelected(items)
        val images = mutableListOf<GalleryImage>()
        if (!selected) {
            // Selecting takes images in list order and stops once the count reaches maxAllowed.
            // With maxAllowed 5 and 8 images, the first 5 are selected; with maxAllowed 1 or less,
            // only the first image is selected.
            val maxAllowed = galleryViewModel.photosSession.selectionLimit.maxAllowed
            for (item in items) {
                if (item is GalleryImageItem) {
                    images.add(item.image)
                    if (maxAllowed <= images.size) {
                        break
                    }
                }
            }
        } else {
            // Deselecting passes every image in the list, with no limit.
            items.forEach {
                (it as? GalleryImageItem)?.image?.let(images::add)
            }
        }
        galleryViewModel.photosSession.updateSelection(this.pictureSource, images, !selected)
        adapter.notifyDataSetChanged()
    }

    internal fun onSelectedImagesStateChange(state: GalleryPhotosSelectionState?) {
        state ?: return

        // Each warning shows one toast, and all three toasts share
        // FRAGMENT_TAG_SELECTED_IMAGE_WARN.
        when (state.warning) {
            GalleryPhotosSelectionWarningLevel.UNSUPPORTED_HEIC_PHOTO_SELECTED -> {
                showUnsupportedHeicPhotoSelectedMessage()
            }
            GalleryPhotosSelectionWarningLevel.SMALL_PHOTO_SELECTED -> {
                showSmallPhotoSelectedMessage()
            }
            GalleryPhotosSelectionWarningLevel.USED_PHOTO_UNSELECTED -> {
                showUsedPhotoUnselectedMessage()
            }
            else -> {
            }
        }
        // Any state other than INCOMPLETE shows the limit dialog, except in REPLACE_PHOTO mode.
        if (state.state != GalleryPhotosSelectionStateLevel.INCOMPLETE && galleryViewModel.config.mode != GalleryProductMode.REPLACE_PHOTO) {
            // The flag is true only for COMPLETED_MIN.
            showSelectionLimitMessage(state.state == GalleryPhotosSelectionStateLevel.COMPLETED_MIN)
        }
    }

    private fun showUnsupportedHeicPhotoSelectedMessage() {
        ToastFragment.showUnique(
            childFragmentManager,
            R.id.gallery_error_content,
            R.style.App_Theme_Toast_Warn,
            getString(R.string.picker_wrong_format_HEIC,),
            FRAGMENT_TAG_SELECTED_IMAGE_WARN,
        )
    }

    private fun showSmallPhotoSelectedMessage() {
        ToastFragment.showUnique(
            childFragmentManager,
            R.id.gallery_error_content,
            R.style.App_Theme_Toast_Warn,
            getString(R.string.gallery_small_image_selection_message),
            FRAGMENT_TAG_SELECTED_IMAGE_WARN,
        )
    }

    private fun showUsedPhotoUnselectedMessage() {
        ToastFragment.showUnique(
            childFragmentManager,
            R.id.gallery_error_content,
            R.style.App_Theme_Toast_Warn,
            getString(R.string.picker_deselecting_photos,),
            FRAGMENT_TAG_SELECTED_IMAGE_WARN,
        )
    }

    private fun showSelectionLimitMessage(calendar: Boolean) {
        val limit = galleryViewModel.photosSession.selectionLimit
        // The calendar texts are used only for a non-fixed limit whose minimum was reached; every
        // other case shows the maximum message with maxAllowed.
        val ex = when {
            !limit.isFixed && calendar -> GalleryViewModel.ValidationException(
                getString(R.string.picker_title_calendar),
                getString(R.string.picker_text_calendar)
            )
            else -> GalleryViewModel.ValidationException(
                getString(R.string.selectall_popup_title),
                getString(R.string.selectall_popup_maximum, limit.maxAllowed),
            )
        }
        showDialogFragmentIfNotExist(FRAGMENT_TAG_MAX_IMAGES_SELECTED) {
            MessageDialogFragment.Builder()
                .setTitle(ex.title)
                .setMessage(ex.message)
                .build()
        }
    }

    private fun showLongPhotoPressTutorial() {
        // When the property says not to show it, any existing tutorial views are cleared;
        // otherwise the inline tutorial is shown again.
        if (!propertiesService.isShowProductTutorial("tutorial_image_picker")) {
            viewBinding?.galleryGridTutorial?.removeAllViews()
        } else {
            viewBinding?.run {
                ViewHelper.showInlineTutorial(
                    galleryGridTutorial,
                    if (isVideoTutorials) R.raw.tuto_picker_longpress else null,
                    R.drawable.tuto_picker_longpress,
                    R.string.tuto_picker_longpress_title,
                    R.string.tuto_picker_longpress_text
                ) {
                    // Turns the tutorial off under the same key that the check above reads.
                    propertiesService.disableProductTutorial("tutorial_image_picker")
                }
            }
        }
    }

    override fun setAdapterItems(result: LoaderLiveDataResult<List<GalleryItem>?>) {
        super.setAdapterItems(result)
        // Counts as loading while more pages remain, so select-all stays off until the last page
        // arrives.
        onUpdateAdapterItems(result.state == LiveDataState.LOAD || viewModel.isHasMore, result.data)
    }

    open fun onUpdateAdapterItems(loading: Boolean, dataItems: List<GalleryItem>?) {
        gridAdapter?.let {
            // Enabled only when not loading, data is present, maxAllowed is above 1, and either
            // selection is allowed or some image here is already selected. With maxAllowed 1,
            // select-all is always off.
            val selectAllEnabled = !loading &&
                (!dataItems.isNullOrEmpty()) &&
                !(
                    galleryViewModel.photosSession.selectionLimit.maxAllowed <= 1 ||
                        (
                            !galleryViewModel.photosSession.isSelectionAllowed() &&
                                !isAnyImageSelected(dataItems)
                            )
                    )
            it.isSelectAllEnabled = selectAllEnabled
        }
    }

    private fun isAnyImageSelected(dataItems: List<GalleryItem>): Boolean {
        // Dividers and other non-image items are dropped before asking the session.
        val images = dataItems.mapNotNull {
            (it as? GalleryImageItem)?.image
        }
        return galleryViewModel.photosSession.isAnyImageSelected(this.pictureSource, images)
    }

    fun getSelectedImagesCount(dataItems: List<GalleryItem>): Int {
        val images = dataItems.mapNotNull {
            (it as? GalleryImageItem)?.image
        }
        return galleryViewModel.photosSession.getSelectedImagesCount(this.pictureSource, images)
    }

    internal fun onImagesLoadResult(result: LoaderLiveDataResult<List<GalleryItem>>?) {
        result ?: return

        // The adapter is updated for every state, including errors, before the state-specific
        // handling.
        setAdapterItems(result)

        when (result.state) {
            LiveDataState.LOAD -> hideError()
            LiveDataState.FINISH -> {
                hideError()
                onImagesLoadSuccess()
            }
            LiveDataState.ERROR -> showError(
                result.id,
                result.arguments,
                getDisplayedErrorMessage(requireContext(), result.error!!)
            )
        }
    }

    open fun onImagesLoadSuccess() {
        // Chains the paging: each FINISH starts the next load until isHasMore becomes false.
        if (viewModel.isHasMore) {
            viewModel.load()
        }
    }

    companion object {
        /**
         * Tags under which the warning toasts and the limit dialog are shown.
         */
        private const val FRAGMENT_TAG_SELECTED_IMAGE_WARN = "SelectedImageWarning"
        private const val FRAGMENT_TAG_MAX_IMAGES_SELECTED = "MaxImagesSelected"
    }
}
