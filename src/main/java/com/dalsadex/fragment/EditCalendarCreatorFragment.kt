/*
 * Runs the calendar editing tab. It binds the activity-scoped EditCalendarViewModel and a
 * CalendarAdapter to the page list, and routes user actions such as crop, delete, shuffle, gallery
 * picks and drag and drop into viewModel.editProduct or moveItem calls. A photo drag ends either
 * on a page overlay, which moves the item, or on the cover delete target, which clears that photo.
 * Asset loading is observed to toggle a preloader, show a retry toast on error and hand loaded
 * assets to the adapter. Dialog answers and page navigation requests arrive through an event bus
 * listener that is registered in onViewCreated and unregistered in onDestroyView, so it only acts
 * while the view exists.
 */
package com.dalsadex.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import com.google.common.eventbus.Subscribe
import com.dalsadex.activity.EditCalendarActivity
import com.dalsadex.adapter.BaseEditCreatorAdapter
import com.dalsadex.adapter.CalendarAdapter
import com.dalsadex.data.api.local.CalendarAssetsConfig
import com.dalsadex.data.domain.CreatorPageSideItem
import com.dalsadex.data.domain.CreatorPageSideItemInfo
import com.dalsadex.data.domain.LayoutPreviewType
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.data.model.ImageSource
import com.dalsadex.event.DialogChooseEvent
import com.dalsadex.event.EventBus
import com.dalsadex.event.ProductEditItemNavigateEvent
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.EditCalendarViewModel
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.view.ClickDetectTouchListener
import com.dalsadex.view.DragViewLayout
import com.dalsadex.view.TooltipPopup

/**
 * Implements the calendar adapter, gallery drawer and delete drawer listener interfaces, so one
 * instance receives callbacks both from the page list and from the drawer fragments it opens.
 */
class EditCalendarCreatorFragment : BaseEditCreatorTabFragment<EditCalendarActivity>(),
        CalendarAdapter.CalendarListener,
        EditProductGalleryFragment.EditProductGalleryListener,
        DeleteProductPhotosFragment.DeleteProductPhotosListener {

    /**
     * FRAGMENT_TAG_SELECT_SORT_ORDER is the tag used when the auto fill confirmation dialog is
     * shown.
     */
    companion object {
        private const val FRAGMENT_TAG_ASSETS_ERROR = "AssetsError"
        private const val FRAGMENT_TAG_SELECT_SORT_ORDER = "SelectSortOrder"
        private const val FRAGMENT_TAG_DELETE_PHOTO = "DeletePhoto"
        private const val FRAGMENT_TAG_AUTO_FILLED = "AutoFilled"
    }

    /**
     * Scoped to the hosting activity, so every fragment of that activity that asks for
     * EditCalendarViewModel this way gets the same instance.
     */
    override val viewModel by activityViewModels<EditCalendarViewModel>()

    /**
     * Must be assigned before onInitProductEditInfo or any other adapter access, because reading
     * an unassigned lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var calendarAdapter: CalendarAdapter

    override val adapter get() = calendarAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the binding is still null at this point.
        val binding = viewBinding!!
        // A detected click on the page list closes whatever drawer fragment is open.
        ClickDetectTouchListener.applyTo(binding.editCreatorPages) {
            closeCurrentDrawerFragment()
        }
        editCreatorActions.inflateMenu(R.menu.edit_calendar_actions)

        // Observed with viewLifecycleOwner, so callbacks stop once the view is destroyed.
        viewModel.assetsLiveData.observe(viewLifecycleOwner, ::onAssetsLoad)

        // Paired with the unregister in onDestroyView, so the listener is attached once per view
        // instance.
        EventBus.register(eventListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        EventBus.unregister(eventListener)
    }

    override fun onInitProductEditInfo() {
        super.onInitProductEditInfo()

        // Returns without initializing the adapter when there is no view binding.
        val binding = viewBinding ?: return

        // The adapter receives the config, the page list view and this fragment as its
        // CalendarListener before onInitAdapter runs.
        adapter.init(viewModel.config, binding.editCreatorPages, this)
        onInitAdapter()
    }

    override fun onUpdateProductEditItems() {
        super.onUpdateProductEditItems()

        adapter?.setEditInfo(productEditInfo)
    }

    override fun onUpdateProductEditItem(item: ProductEditItem) {
        super.onUpdateProductEditItem(item)

        // Cover items are refreshed from the whole edit info, while every other item is refreshed
        // on its own.
        if (item.sku.isCover) {
            adapter?.notifyCoverItemChanged(productEditInfo)
        } else {
            adapter?.notifyPageItemChanged(item)
        }
    }

    /**
     * Only the delete photos drawer switches the adapter into DELETE mode; any other drawer, or
     * none, gives NONE.
     */
    override fun getAdapterActionMode(epdi: EditProductDrawerInterface?): BaseEditCreatorAdapter.ActionMode {
        return when (epdi) {
            is EditCalendarDeletePhotosFragment -> BaseEditCreatorAdapter.ActionMode.DELETE
            else -> BaseEditCreatorAdapter.ActionMode.NONE
        }
    }

    /**
     * Decides whether a drag may target a view. A page overlay accepts any ImageSource from the
     * gallery, but accepts a dragged CreatorPageSideItemInfo only when the overlay belongs to the
     * cover. The cover delete target accepts anything.
     */
    override fun onItemViewDragStart(target: View, item: Any?) = when {

        target.id == R.id.edit_photobook_item_page_overlay -> {
            when (item) {
                is CreatorPageSideItemInfo -> {
                    adapter?.getItemInfoFromDropView(target)?.isCover == true
                }
                else -> item is ImageSource
            }
        }
        target.id == R.id.edit_calendar_cover_layout_delete -> true
        else -> false
    }

    override fun onDragMove(layout: DragViewLayout, item: Any?, x: Int, y: Int) {
    }

    /**
     * Returns whether the drop was handled, choosing the action by the id of the view the item
     * landed on.
     */
    override fun onItemViewDragDrop(view: DragViewLayout, target: View, item: Any): Boolean {
        return when (target.id) {
            R.id.edit_photobook_item_page_overlay -> onDropItemToNewPosition(target, item)
            R.id.edit_calendar_cover_layout_delete -> onDeleteItemFromPage(item)
            else -> false
        }
    }

    private fun onDropItemToNewPosition(target: View, item: Any): Boolean {
        val info = adapter?.getItemInfoFromDropView(target)
        if (info != null) {
            // isMovedPhoto is set before the move is tried, so it stays true even when moveItem
            // returns false.
            isMovedPhoto = true
            return viewModel.moveItem(item, info)
        }
        return false
    }

    private fun onDeleteItemFromPage(item: Any): Boolean {
        // The drag source is cleared before the type check, so it is reset even when the dropped
        // item is not a page item and false is returned.
        adapter?.dragSource = null

        val info = item as? CreatorPageSideItemInfo ?: return false
        // editItem is asserted non-null, so a CreatorPageSideItemInfo without an edit item throws
        // here.
        onPageItemDeleteClick(info.editItem!!)
        return true
    }

    override fun isItemLayoutDragView(layout: View) = layout.id == R.id.edit_photobook_item_page_overlay

    override fun onPageItemCrop(pageItem: CreatorPageSideItem, editItem: ProductEditItem) {
        // Orientation follows the photo slot: a landscape size rate crops in landscape, and
        // anything else crops in portrait.
        val size = getPhotoSizeRate(pageItem, editItem)
        cropImage(editItem, size, if (size.isLandscape) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT)
    }

    override fun onPageItemLongClick(pageItem: CreatorPageSideItem, editItem: ProductEditItem): Boolean {
        // Only cover items start a drag on long click. The drag carries a CreatorPageSideItemInfo,
        // so the drop handlers can tell page items from gallery images; any other layout returns
        // false.
        if (pageItem.layoutType == LayoutPreviewType.COVER) {
            val info = CreatorPageSideItemInfo(pageItem, editItem)
            startPhotoDrag(editItem.pathUri!!, info)

            return true
        }
        return false
    }

    override fun onPageItemDeleteClick(item: ProductEditItem) {
        requireView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        viewModel.editProduct { clearItemPhoto(item) }
    }

    override fun onShuffleClick() {
        viewModel.editProduct { shuffleItems(true) }
    }

    /**
     * This only shows the dialog. The answer comes back as a DialogChooseEvent to eventListener,
     * where button 0, the first button added, runs confirmAutoFill.
     */
    override fun onAutoFillClick(view: View) {
        // 865: event id of the auto fill confirmation dialog
        ChooseDialogFragment.Builder()
                .setEventId(865)
                .setTitle(getString(R.string.popup_auto_fill_calendar_title))
                .setMessage(getString(R.string.popup_auto_fill_text))
                .addButton(getString(R.string.popup_auto_fill_button_1), true)
                .addButton(getString(R.string.dialog_button_cancel), false)
                .build()
                .show(parentFragmentManager, FRAGMENT_TAG_SELECT_SORT_ORDER)
    }

    override fun onSelectGalleryImage(image: ImageSource, editItemId: Long) {
        // A gallery pick is ignored when editItemId no longer resolves to an edit item.
        val item = viewModel.requireEditItem(editItemId) ?: return
        viewModel.editProduct { setItemPhoto(item, image) }
    }

    /**
     * A gallery drag carries the ImageSource itself, which onItemViewDragStart accepts on any page
     * overlay.
     */
    override fun onDragGalleryImage(image: ImageSource) = startPhotoDrag(image.filePath, image)

    override fun onAddGalleryPhotos() {
        addPhotos()
    }

    override fun onValidationPopupClose(eventId: Int) {
        super.onValidationPopupClose(eventId)
        // 100: validation popup asking to fill the empty pages
        if (eventId == 100) {
            scrollToFirstEmptyPage()
        }
    }

    override fun onClearAllPhotos() {
        viewModel.editProduct { clearItemsPhotos() }
        isDeletedPhoto = true
        // After the photos are cleared and the deletion is flagged, popping the parent back stack
        // removes its top entry.
        parentFragmentManager.popBackStack()
    }

    override fun onGalleryHelpClick() {
    }

    /**
     * When propertiesService allows the calendar_tutorial_manual_fill tutorial, the activity's
     * help tooltips are disabled and the tooltip is returned; otherwise the result is null.
     */
    override fun onCreateAutoFillTutorialPopup() = if (propertiesService.toggleShowProductTutorial("calendar_tutorial_manual_fill")) {
        editActivity?.isHelpTooltipAllowed = false
        TooltipPopup(requireContext(), R.string.tuto12_bubble)
    } else null

    override fun onEditActionSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The delete action opens the delete drawer but still returns false; every other item
            // is handled by the base class.
            R.id.menu_edit_action_delete -> {
                onEditActionDeleteClick()
                false
            }
            else -> super.onEditActionSelected(item)
        }
    }

    override fun openGalleryDrawer(pageId: Long?, toggle: Boolean) {
        super.openGalleryDrawer(pageId, toggle)
        // The analytics event is sent after the base call, on every open or toggle request.
        AnalyticsEventHelper.onCalendarsGalleryClick(viewModel.config.trackingConfig)
    }

    private fun onEditActionDeleteClick() {
        val fragment = EditCalendarDeletePhotosFragment()
        // The listener is set before the drawer opens, so its callbacks reach this fragment.
        fragment.listener = this

        openDrawerFragment(fragment, FRAGMENT_TAG_DELETE_PHOTO)
    }

    private fun scrollToFirstEmptyPage() {
        // Nothing happens when no empty item is found.
        val item = ProductEditHelper.getFirstEmptyItem(productEditInfo) ?: return
        scrollToPage(item)
    }

    private fun scrollToPage(item: ProductEditItem) {
        // A result of -1 means the adapter does not know the item or there is no adapter, and then
        // no scroll is done.
        val position = adapter?.getItemPosition(item) ?: -1
        if (position != -1) {
            viewBinding?.editCreatorPages?.scrollToPosition(position)
        }
    }

    private fun onAssetsLoad(result: LoaderLiveDataResult<CalendarAssetsConfig>?) {
        val assets = result?.data
        // The preloader is visible only in the LOAD state; a null result hides it.
        viewBinding?.editCreatorPreloader?.visibility = if (result?.state == LiveDataState.LOAD) View.VISIBLE else View.GONE

        // The error toast appears only when the error came without data. Tapping the toast hides
        // it and asks the view model to load the assets again.
        if (assets == null && result?.state == LiveDataState.ERROR) {
            ToastFragment.showStatic(childFragmentManager, R.id.edit_creator_message, R.style.App_Theme_Toast_Warn,
                    getDisplayedErrorMessage(requireContext(), result.error!!), FRAGMENT_TAG_ASSETS_ERROR)
                    .setOnClickListener { view ->
                        ToastFragment.hide(view)
                        viewModel.loadAssets()
                    }
        }

        // Assets are passed to the adapter whenever they are present, whatever the state,
        // including data delivered together with an error.
        if (assets != null) {
            adapter?.setAssets(assets)
        }
    }

    private fun confirmAutoFill() {
        // When autoFillProductLayout returns false, no toast is shown.
        if (!viewModel.autoFillProductLayout()) {
            return
        }

        ToastFragment.showUnique(parentFragmentManager, R.id.edit_product_tabs_root, R.style.App_Theme_Toast_Note,
                getString(R.string.toast_auto_fill_calendar), FRAGMENT_TAG_AUTO_FILLED)
    }

    private val eventListener = object {

        @Subscribe
        fun onDialogChoose(event: DialogChooseEvent) {
            if (event.match(activity, 865)) {
                when (event.button) {
                    // Only button 0 is handled; any other button, such as cancel, does nothing.
                    0 -> confirmAutoFill()
                }
            }
        }

        @Subscribe
        fun onProductEditItemNavigate(event: ProductEditItemNavigateEvent) {
            // 785: event id of the navigation to a calendar page
            if (event.match(activity, 785)) {
                scrollToPage(event.item)
            }
        }
    }
}
