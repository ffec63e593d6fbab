/*
 * Drives the page-by-page editing screen of a photobook. It sets up the pages list and its adapter
 * from the activity-scoped view model, builds the bottom action menu, and opens drawer fragments
 * for layout, color, font, deletion and options. The adapter and the drawers report user actions
 * back through the listener interfaces this class implements, and those actions become view-model
 * edits. The results come back through onUpdateProductEditItems and onUpdateProductEditItem, which
 * refresh the adapter. Photo drag and drop is checked per drop target, and handler messages run an
 * auto-scroll loop while a drag nears the top or bottom of the list.
 */
package com.dalsadex.fragment

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.view.HapticFeedbackConstants
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.common.eventbus.Subscribe
import com.dalsadex.activity.EditPhotobookActivity
import com.dalsadex.activity.OptionsSelectionActivity
import com.dalsadex.adapter.BaseEditCreatorAdapter
import com.dalsadex.adapter.PhotobookAdapter
import com.dalsadex.adapter.PhotobookPagesListener
import com.dalsadex.data.domain.CreatorPageSideItem
import com.dalsadex.data.domain.CreatorPageSideItemInfo
import com.dalsadex.data.domain.CreatorPageSideItemOverlayInfo
import com.dalsadex.data.domain.LayoutPreview
import com.dalsadex.data.domain.LayoutPreviewType
import com.dalsadex.data.domain.LayoutPreviewTitleType
import com.dalsadex.data.domain.PhotobookEditInfo
import com.dalsadex.data.domain.PhotobookEditPages
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.data.domain.ProductEditValidation
import com.dalsadex.data.domain.ProductOptions
import com.dalsadex.data.model.DragSource
import com.dalsadex.data.model.ImageSource
import com.dalsadex.event.DialogChooseEvent
import com.dalsadex.event.EventBus
import com.dalsadex.event.ProductEditItemNavigateEvent
import com.dalsadex.lifecycle.viewmodel.EditPhotobookViewModel
import com.dalsadex.lifecycle.viewmodel.EditProductViewModel
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.BaseEditCreatorTabBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.ProductImageInfoCache
import com.dalsadex.util.getBookCoverMessageLayoutPreview
import com.dalsadex.util.getLayoutPreviewId
import com.dalsadex.util.getProductLayoutMaxPreviewPagePhotosCount
import com.dalsadex.util.getProductLayoutPreviewPage
import com.dalsadex.util.getProductOptionsConfigs
import com.dalsadex.util.isNextSizeLayoutPreviewAllowed
import com.dalsadex.util.validateMinBookPages
import com.dalsadex.view.CenterSmoothScroller
import com.dalsadex.view.DragViewLayout
import com.dalsadex.view.FastScrollTouchListener
import com.dalsadex.view.TooltipPopup
import java.util.Objects
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Acts as the single listener for the pages adapter, the drag layout and every drawer it opens.
 * Drawers found again by tag in onCreate are re-bound to this instance, so their callbacks keep
 * arriving here.
 */
class EditPhotobookCreatorFragment : BaseEditCreatorTabFragment<EditPhotobookActivity>(), PhotobookPagesListener, EditMessageLayoutPreviewListener, DragViewLayout.DragListener, DragViewLayout.DragMoveListener, EditProductGalleryFragment.EditProductGalleryListener, EditPhotobookSelectLayoutFragment.PhotobookLayoutListener, SelectProductFontFragment.ProductFontListener, SelectProductColorFragment.ProductColorListener, DeleteProductPhotosFragment.DeleteProductPhotosListener {
    /**
     * Shared with the host activity through activityViewModels, so every fragment of the activity
     * reads and edits the same photobook state.
     */
    override val viewModel: EditPhotobookViewModel by activityViewModels()
    /**
     * Used only through findSnapView in getFocusedPageItemPosition, to pick the page view nearest
     * the snap point as the focused page.
     */
    private var snapHelper: LinearSnapHelper = LinearSnapHelper()

    /**
     * Chooses which side of a two-sided item gets layout focus when scrolling settles: true picks
     * side 0, false picks the last side. It is set in onPageItemLayoutClick.
     */
    private var isPreferFirstPageFocused = false

    // drag & drop
    private var dragDeleteTintColor = 0
    /**
     * The delete and add-page tints are resolved once in onCreate and returned by
     * getItemViewDragTint while a drag hovers those targets.
     */
    private var dragAddPageTintColor = 0
    /**
     * Largest auto-scroll step in pixels per tick while dragging near an edge. It is derived from
     * the screen density in onCreate.
     */
    private var dragScrollAmount = 0
    /**
     * Height in pixels of the top and bottom edge zones in which dragging starts auto-scrolling.
     */
    private var dragScrollLimit = 0
    /**
     * Current auto-scroll step, negative for upward. Any non-zero value keeps the
     * MESSAGE_ID_SCROLL loop running.
     */
    private var dragScrollValue = 0
    /**
     * Reference y for working out the drag direction. NO_POSITION (-1) means no reference yet, so
     * the next onDragMove only records one; startPhotoDrag resets it.
     */
    private var dragScrollLastPosition = -1
    /**
     * Minimum movement in pixels before the reference y is moved. Small jitter therefore does not
     * flip the drag direction.
     */
    private var dragScrollChangeThreshold = 0

    /**
     * Pending target for MESSAGE_ID_SCROLL_TO_PAGE. It is cleared when the message consumes it and
     * whenever the list scroll state changes.
     */
    private var scrollToPagePosition = -1

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * which the Activity Result API requires. Results are routed to onOptionsSelectionResult.
     */
    private val selectOptionsRequest = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onOptionsSelectionResult(it) }

    private val photobookEditInfo: PhotobookEditInfo
        get() = viewModel.photobookEditInfo

    private val productImageInfoCache: ProductImageInfoCache
        get() = viewModel.imageInfoCache

    /**
     * This and the following drawer lookups search parentFragmentManager by tag and return null
     * when that drawer is not attached.
     */
    private val editMessageFragment: EditMessageDialogFragment?
        get() = parentFragmentManager.findFragmentByTag(EDIT_MESSAGE_FRAGMENT_TAG) as? EditMessageDialogFragment

    private val selectLayoutFragment: EditPhotobookSelectLayoutFragment?
        get() = parentFragmentManager.findFragmentByTag(FRAGMENT_TAG_SELECT_LAYOUT) as? EditPhotobookSelectLayoutFragment

    private val selectFontFragment: SelectProductFontFragment?
        get() = parentFragmentManager.findFragmentByTag(FRAGMENT_TAG_SELECT_FONT) as? SelectProductFontFragment

    private val selectBackgroundFragment: SelectProductColorFragment?
        get() = parentFragmentManager.findFragmentByTag(FRAGMENT_TAG_SELECT_BACKGROUND) as? SelectProductColorFragment

    /**
     * Must be assigned before adapter is read, because reading a lateinit property that has no
     * value throws.
     */
    lateinit var booksAdapter: PhotobookAdapter

    override val adapter: PhotobookAdapter
        get() = booksAdapter

    private val deletePhotosFragment: EditPhotobookDeletePhotosFragment?
        get() = parentFragmentManager.findFragmentByTag(FRAGMENT_TAG_DELETE_PHOTO) as? EditPhotobookDeletePhotosFragment

    /**
     * Counts photo deletions since the delete drawer was last opened. When it reaches
     * TUTORIAL_DELETE_PHOTOS_COUNT, showEmptyBookTutorial may show its hint.
     */
    private var deletedPhotosCounter = 0

    private var deletedPhotoTooltip: TooltipPopup? = null
    private var clearBookTooltip: TooltipPopup? = null

    /**
     * Index of the page last centered for the layout drawer. It stops repeated drawer refreshes
     * from restarting the centering scroll and is reset to -1 when a user scroll clears the focus.
     */
    private var lastScrollToCenterPageIndex = -1

    /**
     * Runs once the edit info is known. It adjusts padding for books without a cover, initializes
     * the adapter with config, list view and listener, passes the image cache and single-page
     * flag, and only then calls onInitAdapter and rebuilds the toolbar menu.
     */
    override fun onInitProductEditInfo() {
        super.onInitProductEditInfo()
        val binding = viewBinding ?: return
        // Without a cover item the first page would sit at the very top, so top padding of 20% of
        // the screen height is added; a 2000 px tall screen gets 400 px.
        if (photobookEditInfo.coverItem == null) {
            // force cover top offset
            val coverOffsetTop = (resources.displayMetrics.heightPixels * 0.2).toInt()
            binding.editCreatorPages.setPadding(
                binding.editCreatorPages.paddingLeft,
                coverOffsetTop,
                binding.editCreatorPages.paddingRight,
                binding.editCreatorPages.paddingBottom
            )
        }

        // The adapter is configured here before onInitAdapter runs, so the base class sees the
        // cache and the single-page focus flag already set.
        val adapter = adapter
        adapter.init(viewModel.config, binding.editCreatorPages, this)
        adapter.imageInfoCache = productImageInfoCache
        adapter.isSinglePageFocus = viewModel.isSinglePageLayoutSelection
        onInitAdapter()
        createToolbarActions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bottom padding is 30% of the screen height minus the actions toolbar height, never below
        // zero. For example, 2000 px and a 160 px toolbar give 600 - 160 = 440 px of extra scroll
        // room below the last page.
        val binding: BaseEditCreatorTabBinding = viewBinding!!
        // Keeps up to 10 off-screen page views before RecyclerView recycles them.
        binding.editCreatorPages.setItemViewCacheSize(10)
        val footerOffsetBottom = ((binding.editCreatorPages.resources.displayMetrics.heightPixels * 0.3).toInt() - getActionsToolbarHeight(binding)).coerceAtLeast(0)
        binding.editCreatorPages.setPadding(
            binding.editCreatorPages.paddingLeft,
            binding.editCreatorPages.paddingTop,
            binding.editCreatorPages.paddingRight, footerOffsetBottom
        )

        // The second callback forwards every scroll-state change to onItemsScrollStateChanged,
        // which drives the layout drawer; the first closes the open drawer.
        FastScrollTouchListener.applyTo(
            binding.editCreatorPages,
            { closeCurrentDrawerFragment() },
            { onItemsScrollStateChanged(it) }
        )
        // Registration is tied to the view lifecycle and undone in onDestroyView, so dialog and
        // navigate events are handled only while the pages list exists.
        EventBus.register(eventListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.unregister(eventListener)
    }

    /**
     * Converts density-independent drag constants to pixels with lower bounds. At density 1.0 the
     * step is 20 raised to 30 and the threshold is 3; at density 2.0 they are step 40, zone 200
     * and threshold 6.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = resources.displayMetrics.density
        dragDeleteTintColor = ResourcesCompat.getColor(
            resources,
            R.color.button_delete_bg_overlay, null
        )
        dragAddPageTintColor = ResourcesCompat.getColor(
            resources,
            R.color.small_control_accent_translucent, null
        )
        dragScrollAmount = (20 * density).roundToInt().coerceAtLeast(30)
        dragScrollLimit = (100 * density).roundToInt()
        dragScrollChangeThreshold = (3 * density).roundToInt().coerceAtLeast(3)

        // Drawers and the message dialog already attached under their tags, for example after
        // recreation, get this instance as their listener again.
        editMessageFragment?.let { it.setListener(this) }
        selectLayoutFragment?.let { it.setListener(this) }
        selectFontFragment?.let { it.setListener(this) }
        selectBackgroundFragment?.let { it.setListener(this) }
        deletePhotosFragment?.let { it.setListener(this) }
    }

    /**
     * Shows an indefinite snackbar that stays until OK is tapped, anchored above the actions
     * content. It does nothing when the view is gone.
     */
    fun showValidationPopup(message: String) {
        val binding = viewBinding ?: return
        val snackbar = Snackbar.make(binding.root, message, BaseTransientBottomBar.LENGTH_INDEFINITE)
        snackbar.setAction(R.string.ok) { snackbar.dismiss() }
        snackbar.setAnchorView(binding.editCreatorActionsContent)
        snackbar.show()
    }

    /**
     * Only the two scroll message ids are handled here; any other message goes to the base class
     * handler.
     */
    override fun handleMessage(msg: Message): Boolean {
        return when (msg.what) {
            MESSAGE_ID_SCROLL -> handleScrollMessage()
            MESSAGE_ID_SCROLL_TO_PAGE -> handleScrollToNewPageMessage()
            else -> super.handleMessage(msg)
        }
    }

    /**
     * One tick of the drag auto-scroll loop. While dragScrollValue is non-zero and a photo is
     * still being dragged, it scrolls by that amount and reposts itself after 10 ms. The loop ends
     * when the drag stops, when the step becomes zero, or when onDragMove removes the message.
     */
    private fun handleScrollMessage(): Boolean {
        if (dragScrollValue != 0) {
            val editActivity = editActivity
            if (editActivity != null && editActivity.isPhotoDragging()) {
                val binding = viewBinding
                if (binding != null && binding.editCreatorPages != null) {
                    binding.editCreatorPages.scrollBy(0, dragScrollValue)
                }
                handler.sendEmptyMessageDelayed(MESSAGE_ID_SCROLL, 10)
            }
        }
        // Always reports the message as handled, even when no scroll was done.
        return true
    }

    /**
     * One-shot jump to a newly added page. The position is cleared before scrolling, so a repeated
     * message finds NO_POSITION and does nothing.
     */
    private fun handleScrollToNewPageMessage(): Boolean {
        val position = scrollToPagePosition
        if (position != RecyclerView.NO_POSITION) {
            scrollToPagePosition = RecyclerView.NO_POSITION
            val binding = viewBinding
            if (binding != null && binding.editCreatorPages != null) {
                binding.editCreatorPages.scrollToPosition(position)
            }
        }
        return true
    }

    /**
     * Any scroll activity cancels a pending jump to a new page. In LAYOUT mode, a settled list
     * shows and refreshes the layout drawer for the snapped page, while a moving list clears the
     * focus.
     */
    fun onItemsScrollStateChanged(state: Int) {
        scrollToPagePosition = RecyclerView.NO_POSITION
        val adapter = adapter ?: return
        adapter.isScrolling = state != RecyclerView.SCROLL_STATE_IDLE
        if (adapter.actionMode == BaseEditCreatorAdapter.ActionMode.LAYOUT) {
            val fragment = selectLayoutFragment ?: return
            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                onPagesScrollStateIdle(fragment, adapter)
            } else {
                onPagesScrollStateActive(fragment, adapter)
            }
        }
    }

    /**
     * Resolves the focused page from the snap view and returns null when there is none. A
     * non-focusable item is replaced by the next item, or by the previous one when it is last:
     * with 5 items, a non-focusable item at 2 gives 3 and one at 4 gives 3. The layout manager
     * must already be set.
     */
    private fun getFocusedPageItemPosition(view: RecyclerView): Int? {
        val layoutManager = view.layoutManager!!
        val snapView = snapHelper.findSnapView(layoutManager) ?: return null
        val position = layoutManager.getPosition(snapView)
        if (position == RecyclerView.NO_POSITION) {
            return null
        }
        val adapter = view.adapter as PhotobookAdapter
        if (!adapter.getItem(position).isFocusable) {
            if (adapter.itemCount > position + 1) {
                return position + 1
            }
            return position - 1
        }
        return position
    }

    /**
     * The drawer is shown before the focus lookup, so it becomes visible even when no focused page
     * can be found. The side to focus is 0 or the last side, depending on
     * isPreferFirstPageFocused.
     */
    private fun onPagesScrollStateIdle(fragment: EditPhotobookSelectLayoutFragment, adapter: PhotobookAdapter) {
        parentFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
        val binding = viewBinding ?: return
        val position = getFocusedPageItemPosition(binding.editCreatorPages) ?: return
        val item = (binding.editCreatorPages.adapter as PhotobookAdapter).getItem(position)
        updateLayoutSelectionDrawer(fragment, adapter, position, item, if (isPreferFirstPageFocused) 0 else item.sides.size - 1)
    }

    /**
     * Points the layout drawer and the adapter's focus at one side of one item. The drawer
     * receives the item's layout previews, the currently selected layout id, whether photos can be
     * added, and whether apply-to-all is offered. It then centers the page once per position
     * change.
     */
    private fun updateLayoutSelectionDrawer(fragment: EditPhotobookSelectLayoutFragment, adapter: PhotobookAdapter, position: Int, item: BaseEditCreatorAdapter.BaseCreatorItem, sideIndex: Int) {
        // handle empty focused side
        val side = item.sides.getOrNull(sideIndex) ?: item.sides.first()
        // A cover counts as portrait when the first PAGE size from the layouts config is taller
        // than wide. If no page size exists, the cover is treated as not portrait.
        val isCover = item.type == LayoutPreviewType.COVER
        val maxPageSize = viewModel.layoutsConfig.getPages(LayoutPreviewType.PAGE).firstOrNull()?.size
        val isCoverPortrait = isCover && maxPageSize != null && (maxPageSize.height > maxPageSize.width)

        // Cover and single-page mode look up the layout of the focused side alone. Spreads use the
        // pair first side and last side, and a one-sided item gives null and its only side, so
        // getLayoutPreviewId can tell a lone side from a spread.
        val layoutItems = if (isCover || viewModel.isSinglePageLayoutSelection) listOf(side) else listOf(
            if (item.sides.size > 1) item.sides.first() else null, item.sides.last()
        )
        val itemLayouts: List<LayoutPreview> = viewModel.getLayoutPreviews(item)
        val selectedLayout = getLayoutPreviewId(viewModel.layoutsConfig, layoutItems)
        // The adapter focus is set before the drawer is updated, and the side index passed to the
        // drawer is that of the side actually used, after the fallback to the first side.
        adapter.focusedPage = PhotobookAdapter.FocusedPage.createFromItem(position, item, side)
        fragment.setLayoutsPreviews(position, item.sides.indexOf(side), selectedLayout, itemLayouts, isCoverPortrait)
        fragment.setShowAddPhotos(isShowAddPhotos(item.type))
        fragment.setShowApplyToAll(!isCover && viewModel.isApplyToAllEnabled)

        // scroll focused page to center
        if (lastScrollToCenterPageIndex != position) {
            // The index is stored before scrolling. When the centering scroll settles, this method
            // runs again for the same position and skips the scroll, which avoids a scroll loop.
            lastScrollToCenterPageIndex = position
            val pagesView = viewBinding?.editCreatorPages
            if (pagesView != null) {
                scrollPageToCenter(pagesView, position)
            }
        }
    }

    /**
     * True only for non-cover items, outside single-page mode, and when the layouts allow more
     * than one photo on a page.
     */
    private fun isShowAddPhotos(type: LayoutPreviewType): Boolean {
        return type != LayoutPreviewType.COVER
                && !viewModel.isSinglePageLayoutSelection
                && getProductLayoutMaxPreviewPagePhotosCount(viewModel.layoutsConfig) > 1
    }

    /**
     * Smoothly scrolls the page toward the center. It passes CenterSmoothScroller a value of 150
     * dp in landscape or 40 dp otherwise, converted to pixels: at density 3 that is 450 or 120 px.
     */
    private fun scrollPageToCenter(view: RecyclerView, position: Int) {
        val dpi = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 150 else 40
        val dpi2Px = (dpi * resources.displayMetrics.density).roundToInt()
        val smoothScroller: RecyclerView.SmoothScroller =
            CenterSmoothScroller(Objects.requireNonNull(view.context), dpi2Px)
        smoothScroller.setTargetPosition(position)
        val layoutManager = view.layoutManager!!
        layoutManager.startSmoothScroll(smoothScroller)
    }

    /**
     * Smooth scrolls, such as the one started by scrollPageToCenter, are ignored so centering does
     * not drop the focus. A user scroll clears the adapter focus, puts the drawer into its waiting
     * state, and resets the center index so the next settle re-centers.
     */
    private fun onPagesScrollStateActive(fragment: EditPhotobookSelectLayoutFragment, adapter: PhotobookAdapter) {
        if (adapter.focusedPage == null) return
        // check if smooth scrolling with selector
        val recyclerView = viewBinding?.editCreatorPages
        if (recyclerView != null) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager != null && layoutManager.isSmoothScrolling) return
        }
        adapter.focusedPage = null
        fragment.setWaitingData(true)
        lastScrollToCenterPageIndex = -1
    }

    /**
     * Opening the delete drawer resets the deletion counter, and any other push tries the
     * deleted-photo tutorial. The layout drawer is refreshed for the current snapped page, while
     * any other drawer, or none, clears the page focus highlight.
     */
    override fun onFragmentsBackStackChanged(isPop: Boolean, fragment: EditProductDrawerInterface?) {
        super.onFragmentsBackStackChanged(isPop, fragment)

        if (fragment is EditPhotobookDeletePhotosFragment) {
            deletedPhotosCounter = 0
        } else if (!isPop) {
            showDeletedPhotoTutorial()
        }

        if (fragment is EditPhotobookSelectLayoutFragment) {
            updateLayoutDrawer(fragment)
        } else {
            // clear focused page
            val adapter: PhotobookAdapter? = adapter
            adapter?.focusedPage = null
        }
    }

    /**
     * Maps the open drawer to the adapter's action mode. onItemsScrollStateChanged relies on
     * LAYOUT to decide whether scrolling drives the layout drawer.
     */
    override fun getAdapterActionMode(fragment: EditProductDrawerInterface?): BaseEditCreatorAdapter.ActionMode {
        if (fragment is EditPhotobookDeletePhotosFragment) {
            return BaseEditCreatorAdapter.ActionMode.DELETE
        }
        if (fragment is EditPhotobookSelectLayoutFragment) {
            return BaseEditCreatorAdapter.ActionMode.LAYOUT
        }
        return BaseEditCreatorAdapter.ActionMode.NONE
    }

    /**
     * Sets the auto-scroll step from the drag position. dragY is the reference y minus the list's
     * scrollY. Moving up inside the top zone gives round(step * dragY / zone) - step, so with step
     * 40, zone 200 and dragY 50 the result is 10 - 40 = -30 px per tick. Moving down inside the
     * bottom zone gives a positive step that grows toward the edge: height 1000 and dragY 900 give
     * round(40 * 100 / 200) = 20. Anywhere else the step is 0.
     */
    override fun onDragMove(layout: DragViewLayout, dragObject: Any?, moveX: Int, moveY: Int) {
        // When the finger stays exactly on the reference y, this check fails and only the
        // reference is rewritten. dragScrollValue keeps its last value, so a drag held in an edge
        // zone keeps scrolling.
        if (dragScrollLastPosition != RecyclerView.NO_POSITION && dragScrollLastPosition != moveY) {
            val view = view
            if (view != null) {
                val pageView = view.findViewById<RecyclerView>(R.id.edit_creator_pages)
                if (pageView != null) {
                    val dragY = dragScrollLastPosition - pageView.getScrollY()
                    dragScrollValue = if ((moveY < dragScrollLastPosition) && (dragY < dragScrollLimit)) {
                        val progress = dragY.toDouble() / dragScrollLimit
                        (dragScrollAmount * progress).roundToInt() - dragScrollAmount
                    } else if ((moveY > dragScrollLastPosition) && ((dragY > pageView.measuredHeight - dragScrollLimit))) {
                        val progress = (dragY - (pageView.measuredHeight - dragScrollLimit)).toDouble() / dragScrollLimit
                        (dragScrollAmount * progress).roundToInt()
                    } else {
                        0
                    }
                    // The reference follows the finger only after a move larger than the
                    // threshold, so direction is judged over a few pixels, not per event.
                    if (abs(dragScrollLastPosition - moveY) > dragScrollChangeThreshold) {
                        dragScrollLastPosition = moveY
                    }
                    // Starts the loop only if it is not already queued, so two ticks never run in
                    // parallel; a zero step stops it.
                    if (dragScrollValue == 0) {
                        handler.removeMessages(MESSAGE_ID_SCROLL)
                    } else if (!handler.hasMessages(MESSAGE_ID_SCROLL)) {
                        handler.sendEmptyMessage(MESSAGE_ID_SCROLL)
                    }
                }
            }
        } else {
            dragScrollLastPosition = moveY
        }
    }

    /**
     * Decides whether a view accepts the current drag at all. Delete targets accept anything, and
     * add-more refuses cover items. Page slots accept page-side items and gallery images after
     * their own checks, and any other object type falls through to false.
     */
    override fun onItemViewDragStart(view: View, dragObject: Any?): Boolean {
        when (view.id) {
            R.id.edit_photobook_item_page_layout_delete,
            R.id.edit_photobook_item_cover_layout_delete -> return true

            R.id.edit_photobook_item_page_items,
            R.id.edit_photobook_item_page_overlay -> if (dragObject is CreatorPageSideItemInfo) {
                return isPageItemViewDropAllowed(view, dragObject)
            } else if (dragObject is ImageSource) {
                return isGalleryItemViewDropAllowed(view)
            }
            R.id.edit_photobook_item_add_more -> {
                if (dragObject is CreatorPageSideItemInfo) {
                    return !dragObject.isCover
                }
                return true
            }
        }

        return false
    }

    /**
     * A cover/page mismatch is accepted as a target here; isIncompatibleDrag later refuses
     * entering and dropping on it. Overlay targets also need the page side to allow a layout with
     * one more photo, given the dragged item.
     */
    private fun isPageItemViewDropAllowed(view: View, dragItem: CreatorPageSideItemInfo): Boolean {
        val adapter = adapter
        if (adapter != null) {
            val toItemInfo = adapter.getItemInfoFromDropView(view)
            if (toItemInfo != null) {
                if (dragItem.isCover != toItemInfo.isCover) {
                    return true
                }
                return toItemInfo !is CreatorPageSideItemOverlayInfo
                        || isNextSizeLayoutPreviewAllowed(viewModel.layoutsConfig, toItemInfo.pageSide, dragItem)
            }
        }
        return false
    }

    /**
     * Gallery images may fill any normal slot. An overlay target needs a next-size layout for its
     * page side, and unknown views refuse the drop.
     */
    private fun isGalleryItemViewDropAllowed(view: View): Boolean {
        val adapter = adapter
        if (adapter != null) {
            val itemInfo = adapter.getItemInfoFromDropView(view)
            if (itemInfo != null) {
                return if (itemInfo is CreatorPageSideItemOverlayInfo) {
                    isNextSizeLayoutPreviewAllowed(viewModel.layoutsConfig, itemInfo.pageSide)
                } else {
                    true
                }
            }
        }
        return false
    }

    /**
     * Only the two page-content view ids count as item layout drag views; delete and add-more
     * targets do not.
     */
    override fun isItemLayoutDragView(view: View): Boolean {
        when (view.id) {
            R.id.edit_photobook_item_page_items,
            R.id.edit_photobook_item_page_overlay -> return true
        }
        return false
    }

    /**
     * True only when a page-side item is dragged between cover and inner pages. Gallery images and
     * views without item info are never flagged.
     */
    private fun isIncompatibleDrag(view: View, dragObject: Any?): Boolean {
        val adapter = adapter
        if (adapter != null) {
            val toItemInfo = adapter.getItemInfoFromDropView(view)
            if (toItemInfo != null) {
                if (dragObject is CreatorPageSideItemInfo) {
                    if (dragObject.isCover != toItemInfo.isCover) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Refuses the hover effect for cover/page mismatches before the base class handles the entered
     * target.
     */
    override fun onItemViewDragEntered(layout: DragViewLayout, view: View, dragObject: Any?): Boolean {
        if (isIncompatibleDrag(view, dragObject)) {
            return false
        }
        return super.onItemViewDragEntered(layout, view, dragObject)
    }

    /**
     * Routes a compatible drop by target: move into a slot, delete, or insert a new page. It
     * returns true even when the view id matches none of these.
     */
    override fun onItemViewDragDrop(layout: DragViewLayout, view: View, dragObject: Any): Boolean {
        if (isIncompatibleDrag(view, dragObject)) {
            return false
        }
        when (view.id) {
            R.id.edit_photobook_item_page_items,
            R.id.edit_photobook_item_page_overlay -> onDropItemToNewPosition(view, dragObject)
            R.id.edit_photobook_item_page_layout_delete,
            R.id.edit_photobook_item_cover_layout_delete -> onDeleteItemFromPage(dragObject)
            R.id.edit_photobook_item_add_more -> onDropItemToNewPage(view, dragObject)
        }
        return true
    }

    override fun getItemViewDragTint(view: View): Int {
        when (view.id) {
            R.id.edit_photobook_item_page_layout_delete,
            R.id.edit_photobook_item_cover_layout_delete -> return dragDeleteTintColor

            R.id.edit_photobook_item_add_more -> return dragAddPageTintColor
        }
        return Color.TRANSPARENT
    }

    /**
     * Applies only the paper type from the returned options. A cancelled result, missing data or a
     * missing "ProductOptions" extra leaves the product unchanged.
     */
    private fun onOptionsSelectionResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val options =
                    data.getParcelableExtra<ProductOptions?>("ProductOptions")
                if (options != null) {
                    viewModel.editProduct {
                        setPaperType(options.paperType)
                    }
                }
            }
        }
    }

    /**
     * Refreshes the layout drawer as if scrolling had just settled. It does nothing when the list
     * has no PhotobookAdapter.
     */
    private fun updateLayoutDrawer(fragment: EditPhotobookSelectLayoutFragment) {
        val binding = viewBinding ?: return
        val adapter = binding.editCreatorPages.adapter as? PhotobookAdapter ?: return
        onPagesScrollStateIdle(fragment, adapter)
    }

    /**
     * Once edit info is ready, a layout drawer that survived recreation is pointed back at its
     * saved page and side.
     */
    override fun onReadyProductEditInfo() {
        super.onReadyProductEditInfo()
        selectLayoutFragment?.let {
            restoreSelectLayoutDrawer(it)
        }
    }

    /**
     * The drawer keeps its own page and side positions. If either is NO_POSITION, or the page
     * index is no longer below the adapter's item count, the drawer is closed instead of restored.
     */
    private fun restoreSelectLayoutDrawer(fragment: EditPhotobookSelectLayoutFragment) {
        val position = fragment.getPagePosition()
        val sidePosition = fragment.getPageSidePosition()
        if (position == RecyclerView.NO_POSITION ||
            sidePosition == RecyclerView.NO_POSITION
        ) closeCurrentDrawerFragment()
        else {
            // check adapter items
            val adapter: PhotobookAdapter? = adapter
            if (adapter == null || position >= adapter.itemCount) {
                closeCurrentDrawerFragment()
                return
            }
            updateLayoutSelectionDrawer(
                fragment, adapter,
                position, adapter.getItem(position), sidePosition
            )
        }
    }

    /**
     * Rebuilds the action menu from scratch. Gallery and delete are always present. Options appear
     * only for baby books that have option configs, layout only outside single-page mode, and
     * color only with the "background" tag and more than one color background. Text is hidden only
     * for baby books while the remote title flag is off. All items use order 0, so insertion order
     * is kept.
     */
    private fun createToolbarActions() {
        val productType = viewModel.productConfig.type
        val isBabyBook = productType.isHasTag("babybook")
        val hasOptions = isBabyBook && getProductOptionsConfigs(requireContext(), variantSku, viewModel.productConfig).isNotEmpty()
        val hasBackgrounds = productType.isHasTag("background") && ProductEditHelper.getProductBackgroundConfigsByType(viewModel.config, "color").size > 1
        val menu = editCreatorActions.menu
        menu.clear()
        menu.add(Menu.NONE, R.id.menu_edit_action_gallery, 0, R.string.gallery).setIcon(R.drawable.ic_gallery_selector)
        if (hasOptions) {
            menu.add(Menu.NONE, R.id.menu_edit_action_options, 0, R.string.creator_options).setIcon(R.drawable.ic_effects_selector)
        }
        if (!viewModel.isSinglePageLayoutSelection) {
            menu.add(Menu.NONE, R.id.menu_edit_action_layout, 0, R.string.disposition).setIcon(R.drawable.ic_layout_selector)
        }
        if (hasBackgrounds) {
            menu.add(Menu.NONE, R.id.menu_edit_action_color, 0, R.string.color).setIcon(R.drawable.ic_color_selector)
        }
        if (!isBabyBook || RemoteConfigService.isBabyBookTitleActive()) {
            menu.add(Menu.NONE, R.id.menu_edit_action_font, 0, R.string.text).setIcon(R.drawable.ic_font_selector)
        }
        menu.add(Menu.NONE, R.id.menu_edit_action_delete, 0, R.string.remove_item_edition).setIcon(R.drawable.ic_delete_selector)
    }

    /**
     * Reloads all items and recomputes canAddNewPage. With a maximum of 100 pages and 100 present
     * it becomes false, and addNewPage then shows the page-limit popup.
     */
    override fun onUpdateProductEditItems() {
        super.onUpdateProductEditItems()
        val adapter = adapter ?: return
        adapter.setItems(photobookEditInfo)
        val pagesCount = adapter.getPageItemCount()
        adapter.canAddNewPage =
            ProductHelper.getPhotobookMaxPagesCount(
                viewModel.layoutsConfig,
                viewModel.productVariantConfig
            ) > pagesCount
    }

    override fun onUpdateProductEditItem(item: ProductEditItem) {
        super.onUpdateProductEditItem(item)
        adapter?.notifyItemChanged(photobookEditInfo, item)
    }

    override fun onAddPageClick(afterPage: PhotobookEditPages?) {
        requireView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        addNewPage(afterPage)
    }

    /**
     * The jump is posted through the handler, so it runs on a later message instead of inside the
     * adapter's callback.
     */
    override fun onNewPageViewAdded(position: Int) {
        scrollToPagePosition = position
        handler.sendEmptyMessage(MESSAGE_ID_SCROLL_TO_PAGE)
    }

    /**
     * The crop ratio comes from getPhotoSizeRate and is rotated for baby-book photos the adapter
     * marks for rotation. The crop screen uses landscape orientation only when the photo is not
     * rotated and the ratio is landscape.
     */
    override fun onPageItemCrop(
        item: CreatorPageSideItem,
        editItem: ProductEditItem
    ) {
        val photoSizeRate = getPhotoSizeRate(item, editItem)
        val adapter = adapter
        val isRotateBabyBookPhoto = adapter != null && adapter.isRotateBabyBookPhoto(editItem.pathUri)
        val cropRatio = if (isRotateBabyBookPhoto) photoSizeRate.rotated() else photoSizeRate
        val orientation = if (!isRotateBabyBookPhoto && cropRatio.isLandscape) {
            Configuration.ORIENTATION_LANDSCAPE
        } else {
            Configuration.ORIENTATION_PORTRAIT
        }
        cropImage(editItem, cropRatio, orientation)
    }

    /**
     * An empty slot on a one-slot page deletes the whole page, but only if the book would still
     * meet the minimum page count: 20 pages are checked as 19. Any other item goes to deleteItem,
     * and only a successful delete counts toward the tutorials.
     */
    override fun onPageItemDeleteClick(item: ProductEditItem) {
        requireView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        if (item.imageSource == null) {
            val page = photobookEditInfo.getPageByItemId(item.editId) ?: return
            if (page.layoutSize == 1) {
                val pagesCount = photobookEditInfo.pagesCount - 1
                val error: ProductEditValidation? = validateMinBookPages(
                    productVariantConfig,
                    pagesCount
                )
                if (error != null) {
                    showValidationPopup(error.getMessage(requireContext()))
                } else {
                    viewModel.deletePage(page)
                }
                return
            }
        }
        if (viewModel.deleteItem(item)) {
            deletedPhotosCounter++
            isDeletedPhoto = true
            showDeletedPhotoTutorial()
            showEmptyBookTutorial()
        }
    }

    /**
     * Opens the message dialog for the item's first edit entry with single-line, untitled
     * defaults, then adds cover or page specifics. The dialog is tagged so onCreate can re-bind
     * this listener after recreation.
     */
    override fun onPageItemTitleClick(item: CreatorPageSideItem) {
        val productType = viewModel.config.productConfig.type
        val editItem = item.items.first()
        val isCoverType = item.layoutType == LayoutPreviewType.COVER
        val isBabyBook = productType.isHasTag("babybook")
        val builder = EditMessageDialogFragment.Builder()
        builder.setItemId(editItem.editId)
        builder.setVariantSku(productType.creatorType, viewModel.variantSku)
        builder.setTextFont(photobookEditInfo.font)
        builder.setShowFontSelection(isBabyBook)
        builder.setTitleEnabled(false)
        builder.setMessageMultiline(false)

        if (isCoverType) {
            configureCoverTitleEdit(item, builder)
        } else {
            configurePageTitleEdit(item, editItem.message, builder)
        }
        val fragment = builder.build()
        fragment.setListener(this)
        fragment.show(parentFragmentManager, EDIT_MESSAGE_FRAGMENT_TAG)
    }

    /**
     * Picks one of three cover cases from the layout's text slots: title plus subtitle, title
     * only, or neither. With neither, the spine title is offered only when a spine is configured
     * and the remote title flag is on; otherwise no message is set.
     */
    private fun configureCoverTitleEdit(item: CreatorPageSideItem, builder: EditMessageDialogFragment.Builder) {
        val layoutLayer = getProductLayoutPreviewPage(viewModel.layoutsConfig, item)
        builder.setUseMessageLayout(true)
        val isSubtitleAllowed = layoutLayer.getTitle(LayoutPreviewTitleType.SUBTITLE) != null
        if (isSubtitleAllowed) {
            // cover title and subtitle
            builder.setTitle(photobookEditInfo.coverTitle)
            builder.setTitleHint(R.string.edit_product_add_title)
            builder.setMessage(photobookEditInfo.coverSubTitle)
            builder.setMessageHint(R.string.book_a4_placeholder_subtitle)
        } else if (layoutLayer.getTitle(LayoutPreviewTitleType.TITLE) != null) {
            // cover title as message
            builder.setMessage(photobookEditInfo.coverTitle)
            builder.setMessageHint(R.string.edit_product_add_title)

            // hint depends on cover type
            val pageSize = viewModel.layoutsConfig.getPages(LayoutPreviewType.PAGE)
                .firstOrNull()?.size
            // A portrait page size, or a product without the "hardcover" tag, selects the
            // softcover hint.
            val isSoftcover = (pageSize != null && pageSize.height > pageSize.width) ||
                              !viewModel.productConfig.type.isHasTag("hardcover")
            builder.setHint(
                if (isSoftcover) R.string.photobook_alert_add_a_title_description_softcover
                else R.string.photobook_alert_add_a_title_description_hardcover
            )
        } else {
            // spine title as message
            if (viewModel.layoutsConfig.spine != null && RemoteConfigService.isBabyBookTitleActive()) {
                builder.setMessage(photobookEditInfo.coverTitle)
                builder.setMessageHint(R.string.edit_spine_title)
                // The spine hint is added only for a positive minimum; a missing spine limit
                // counts as 0.
                val minPagesLimit = viewModel.layoutsConfig.spine?.minPagesLimit ?: 0
                if (minPagesLimit > 0) {
                    builder.setHint("Your text will be printed on the spine from " + minPagesLimit + " pages")
                }
            }
        }
    }

    /**
     * Title and subtitle lengths come from the layout's text limits. When a limit is missing, the
     * remote default is used: the mini value for "mini"-tagged products, the regular value
     * otherwise.
     */
    private fun configurePageTitleEdit(
        item: CreatorPageSideItem,
        defaultMessage: String?,
        builder: EditMessageDialogFragment.Builder
    ) {
        // page title and subtitle
        val layoutLayer = getProductLayoutPreviewPage(viewModel.layoutsConfig, item)
        val titleLimit = layoutLayer.getTitle(LayoutPreviewTitleType.TITLE)?.textLimit
        val subtitleLimit = layoutLayer.getTitle(LayoutPreviewTitleType.SUBTITLE)?.textLimit

        // message length
        val productType = viewModel.productConfig.type
        if (productType.isHasTag("mini")) {
            builder.setTitleMaxLength(titleLimit ?: RemoteConfigService.miniBookPageMessageLength)
            builder.setMessageMaxLength(subtitleLimit ?: RemoteConfigService.miniBookPageMessageLength)
        } else {
            builder.setTitleMaxLength(titleLimit ?: RemoteConfigService.bookPageMessageLength)
            builder.setMessageMaxLength(subtitleLimit ?: RemoteConfigService.bookPageMessageLength)
        }

        // message
        builder.setMessage(defaultMessage)
    }

    /**
     * Passing null for both values clears the page's title and message on that side.
     */
    override fun onPageItemTitleDeleteClick(item: CreatorPageSideItem) {
        viewModel.updatePageMessage(item.side, null, null)
    }

    /**
     * Sets the preferred side first: for a one-sided item it is true only when the item is last in
     * the adapter, and for a spread when the first side was clicked. An open layout drawer is
     * refreshed directly. Otherwise the drawer is opened for the current snapped page and the list
     * scrolls toward the clicked page.
     */
    override fun onPageItemLayoutClick(item: CreatorPageSideItem) {
        val adapter = adapter
        if (adapter != null) {
            val position = adapter.getItemPosition(item)
            if (position != RecyclerView.NO_POSITION) {
                val pageItem = adapter.getItem(position)
                isPreferFirstPageFocused =
                    if (pageItem.sides.size == 1) (position == adapter.itemCount - 1) else pageItem.sides.first() == item
                val layoutFragment = selectLayoutFragment
                if (layoutFragment != null) {
                    updateLayoutSelectionDrawer(
                        layoutFragment,
                        adapter,
                        position,
                        pageItem,
                        pageItem.sides.indexOf(item)
                    )
                } else {
                    onEditActionLayoutClick()
                    // scroll to custom position
                    val recyclerView = viewBinding?.editCreatorPages
                    if (recyclerView != null) {
                        scrollPageToCenter(recyclerView, position)
                    }
                }
            }
        }
    }

    override fun onPageItemLongClick(item: CreatorPageSideItem, editItem: ProductEditItem): Boolean {
        val dragInfo = CreatorPageSideItemInfo(item, editItem)
        // The edit item must have a path; its side and item are wrapped as the drag object that
        // drop handling checks.
        return startPhotoDrag(editItem.pathUri!!, dragInfo)
    }

    override fun onMessageChange(itemId: Long, message: String, messageLayout: String, fontId: Int) {
        viewModel.updateItemMessage(itemId, message, messageLayout, fontId)
    }

    override fun getMessageLayoutWarningResourceId(): Int {
        return R.string.popup_postcard_text
    }

    /**
     * Requires a cover item. The cover's layout page and the scale, 4 when none is given, produce
     * the message layout preview.
     */
    override fun getMessageLayoutPreviewSpec(totalScale: Int?): MessageLayoutPreviewSpec? {
        // provide layout spec
        val coverItem = photobookEditInfo.coverItem!!
        val layoutLayer = getProductLayoutPreviewPage(viewModel.layoutsConfig, coverItem)
        val scale = totalScale ?: 4
        return getBookCoverMessageLayoutPreview(
            viewModel.productConfig.type,
            layoutLayer,
            scale
        )
    }

    override fun onSelectGalleryImage(source: ImageSource, pageItemId: Long) {
        viewModel.updatePageItem(source, pageItemId)
    }

    override fun onDragGalleryImage(source: ImageSource): Boolean {
        return startPhotoDrag(source.filePath, source)
    }

    override fun onAddGalleryPhotos() {
        addPhotos()
        AnalyticsEventHelper.onBooksGalleryFilterAddPhotosClick(viewModel.config.trackingConfig)
    }

    override fun onGalleryHelpClick() {
        AnalyticsEventHelper.onBooksGalleryTutorialClick(viewModel.config.trackingConfig, true)
    }

    /**
     * After a drag starts, the reference y is cleared so the first move only records a position,
     * and any leftover auto-scroll tick from an earlier drag is dropped.
     */
    override fun startPhotoDrag(uri: String, dragObject: DragSource): Boolean {
        if (super.startPhotoDrag(uri, dragObject)) {
            dragScrollLastPosition = RecyclerView.NO_POSITION
            handler.removeMessages(MESSAGE_ID_SCROLL)
            return true
        }
        return false
    }

    /**
     * A cover layout updates the cover and re-reads the product title into the action bar.
     * Apply-to-all updates every page. Otherwise the selected side is looked up, and a stale
     * position closes the drawer and returns early.
     */
    override fun onSelectLayout(
        pagePosition: Int,
        pageSidePosition: Int,
        layout: LayoutPreview,
        applyToAllPages: Boolean
    ) {
        val adapter = adapter
        if (layout.isCover) {
            viewModel.updateCoverLayout(layout)
            // refresh toolbar title
            val editActivity: EditPhotobookActivity? = editActivity
            if (editActivity != null) {
                val actionBar = editActivity.supportActionBar
                if (actionBar != null) {
                    actionBar.setTitle(viewModel.productTitle)
                }
            }
        } else if (applyToAllPages) {
            viewModel.updateAllPagesLayout(layout)
        } else if (adapter != null) {
            val item = adapter.getItem(pagePosition).sides.getOrNull(pageSidePosition)
            if (item != null) {
                viewModel.updatePageLayout(item.side, layout)
            } else {
                closeCurrentDrawerFragment()
                return
            }
        }
        // Reached after every applied layout change, but not after the early return for a missing
        // side.
        adapter?.isSinglePageAnimationEnabled = false
    }

    override fun onAddPhotos() {
        openGalleryDrawer()
        AnalyticsEventHelper.onAddPhotosToLayoutClick(viewModel.config.trackingConfig)
    }

    override fun onSelectFont(fontId: Int, autoScale: Boolean) {
        viewModel.updateFont(fontId)
    }

    override fun onSelectColor(type: SelectProductColorFragment.ProductColorType, color: String, colored: Boolean) {
        val adapter = adapter
        if (adapter != null) {
            // The color goes to the adapter right away and also to the view model, which stores it
            // in the edit state.
            adapter.setBackgroundColor(color)
        }
        viewModel.updateBackground(color)
    }

    /**
     * Clears every page, closes the delete drawer through the back stack, and marks a deletion for
     * the tutorial logic.
     */
    override fun onClearAllPhotos() {
        viewModel.clearPages()
        parentFragmentManager.popBackStack()
        isDeletedPhoto = true
    }

    override fun onValidationPopupClose(operationCode: Int) {
        super.onValidationPopupClose(operationCode)
        // missing photos validation
        if (operationCode == 100) {
            scrollToFirstEmptyPage()
        }
    }

    /**
     * At the page limit, a dragged page-side item has its original side redrawn and the limit
     * popup is shown. Otherwise the view model inserts the page, moving a dragged item into it,
     * and the adapter gets the new position in addNewPagesItem.
     */
    private fun addNewPage(afterPage: PhotobookEditPages?, dragObject: Any? = null) {
        val adapter = adapter ?: return
        if (!adapter.canAddNewPage) {
            if (dragObject is CreatorPageSideItemInfo) {
                // restore drag item
                adapter.notifyItemChanged(dragObject.pageSide)
            }
            val message = getString(R.string.max_page_limit_message)
            showValidationPopup(message)
            return
        }
        if (dragObject is CreatorPageSideItemInfo) {
            isMovedPhoto = true
        }
        val position = viewModel.addNewPage(afterPage, dragObject)
        adapter.addNewPagesItem = position
    }

    /**
     * The cast requires a page-side item with a non-null edit item. The drag source is cleared
     * before the normal delete path runs.
     */
    private fun onDeleteItemFromPage(o: Any) {
        adapter?.setDragSource(null)
        val itemInfo = o as CreatorPageSideItemInfo
        onPageItemDeleteClick(itemInfo.editItem!!)
    }

    /**
     * The new page goes after the page that precedes the add-more view; a null previous page is
     * passed on unchanged.
     */
    private fun onDropItemToNewPage(view: View, dragObject: Any) {
        val adapter = adapter ?: return
        val previousPage = adapter.getPreviousEditPagesFromDropView(view)
        addNewPage(previousPage, dragObject)
    }

    /**
     * Targets without item info are ignored; otherwise the view model moves the dragged source
     * into the target slot.
     */
    private fun onDropItemToNewPosition(view: View, fromObject: Any) {
        val adapter = adapter
        if (adapter != null) {
            val toItemInfo = adapter.getItemInfoFromDropView(view)
            if (toItemInfo != null) {
                isMovedPhoto = true
                viewModel.moveItem(fromObject as DragSource, toItemInfo)
            }
        }
    }

    /**
     * Offers the tooltip only when the tutorial toggle for manual fill reports it should be shown.
     */
    override fun onCreateAutoFillTutorialPopup(): TooltipPopup? {
        if (propertiesService.toggleShowProductTutorial("book_tutorial_manual_fill")) {
            return TooltipPopup(Objects.requireNonNull(requireContext()), R.string.tuto9_bubble)
        }
        return null
    }

    /**
     * Auto-fill is offered once at least 5 edit items are empty.
     */
    override fun isShowAutoFill(): Boolean {
            val editCount = productEditInfo.items.count { ProductEditHelper.isEmptyEditItem(it) }
            return editCount >= 5
        }

    /**
     * Event id 860 is matched again in eventListener.onDialogChoose, where button 0, the first
     * button added, confirms.
     */
    override fun onAutoFillClick(view: View) {
        // auto-fill confirmation dialog
        ChooseDialogFragment.Builder()
            .setEventId(860)
            .setTitle(getString(R.string.popup_auto_fill_title))
            .setMessage(getString(R.string.popup_auto_fill_text))
            .addButton(getString(R.string.popup_auto_fill_button_1), true)
            .addButton(getString(R.string.dialog_button_cancel), false)
            .build().show(parentFragmentManager, FRAGMENT_TAG_SELECT_SORT_ORDER)
    }

    override fun onEditActionSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            R.id.menu_edit_action_options -> onEditActionOptionsClick()
            R.id.menu_edit_action_layout -> onEditActionLayoutClick()
            R.id.menu_edit_action_color -> onEditActionColorClick()
            R.id.menu_edit_action_font -> onEditActionFontClick()
            R.id.menu_edit_action_delete -> onEditActionDeleteClick()
            else -> super.onEditActionSelected(item)
        }
        // Reports false after every action, whether it was handled here or passed to the base
        // class.
        return false
    }

    private fun onEditActionOptionsClick() {
        val paperType = productEditInfo.extraInfo.paperType
        val intent = OptionsSelectionActivity.createIntent(
            requireContext(),
            viewModel.productConfig,
            variantSku,
            paperType,
            null
        )
        selectOptionsRequest.launch(intent)
    }

    /**
     * Opens nothing when no page is focused. Single-page mode uses the single-layout drawer
     * subclass, and both drawers are tagged FRAGMENT_TAG_SELECT_LAYOUT.
     */
    private fun onEditActionLayoutClick() {
        val binding = viewBinding ?: return
        val position = getFocusedPageItemPosition(binding.editCreatorPages) ?: return
        val item = (binding.editCreatorPages.adapter as PhotobookAdapter).getItem(position)
        val fragment =
            if (viewModel.isSinglePageLayoutSelection) EditPhotobookSelectSingleLayoutFragment() else EditPhotobookSelectLayoutFragment()
        fragment.setShowAddPhotos(isShowAddPhotos(item.type))
        fragment.setListener(this)
        openDrawerFragment(fragment, FRAGMENT_TAG_SELECT_LAYOUT)
    }

    /**
     * The color drawer starts from the book's current background color.
     */
    private fun onEditActionColorClick() {
        val fragment = SelectProductColorFragment.Builder(viewModel.config)
            .setShowBackground(photobookEditInfo.bgColor).build(this)
        openDrawerFragment(fragment, FRAGMENT_TAG_SELECT_BACKGROUND)
    }

    /**
     * Opens the font drawer preset to the book's current font.
     */
    private fun onEditActionFontClick() {
        val sku = viewModel.config.productConfig.type.creatorType
        val variantSku = viewModel.variantSku
        val fragment = SelectProductFontFragment.createInstance(
            sku,
            variantSku,
            false,
            photobookEditInfo.font
        )
        fragment.setListener(this)
        openDrawerFragment(fragment, FRAGMENT_TAG_SELECT_FONT)
    }

    /**
     * Opening this drawer resets the deletion counter in onFragmentsBackStackChanged.
     */
    private fun onEditActionDeleteClick() {
        val fragment: DeleteProductPhotosFragment = EditPhotobookDeletePhotosFragment()
        fragment.setListener(this)
        openDrawerFragment(fragment, FRAGMENT_TAG_DELETE_PHOTO)
    }

    /**
     * Dismisses and forgets both tooltips so a later dismissal does not act on stale popups.
     */
    override fun onDismissTutorials() {
        super.onDismissTutorials()
        deletedPhotoTooltip?.dismiss()
        deletedPhotoTooltip = null
        clearBookTooltip?.dismiss()
        clearBookTooltip = null
    }

    /**
     * Does nothing when no empty item exists.
     */
    private fun scrollToFirstEmptyPage() {
        val editItem = ProductEditHelper.getFirstEmptyItem(productEditInfo) ?: return
        scrollToPage(editItem.editId)
    }

    /**
     * First jumps to the page so its view can be laid out, then posts smooth centering to run on a
     * later message. Unknown edit ids do nothing.
     */
    private fun scrollToPage(editId: Long) {
        val binding = viewBinding
        if (binding != null) {
            val adapter: PhotobookAdapter? = adapter
            val position =
                if (adapter != null) adapter.getItemPosition(editId) else RecyclerView.NO_POSITION
            if (position != RecyclerView.NO_POSITION) {
                binding.editCreatorPages.scrollToPosition(position)
                handler.post {
                    scrollPageToCenter(
                        binding.editCreatorPages,
                        position
                    )
                }
            }
        }
    }

    /**
     * Shows the hint at most once, because it is disabled as soon as it is shown. It appears only
     * after a deletion, and only when no drawer is open or opening.
     */
    private fun showDeletedPhotoTutorial() {
        if (isDeletedPhoto
            && propertiesService.isShowProductTutorial("book_tutorial_deleted_photo", 1)
            && !isOpeningDrawerFragment
            && currentDrawerInterface == null
        ) {
            propertiesService.disableProductTutorial("book_tutorial_deleted_photo", 1)
            val view = editCreatorActions.findViewById<View>(R.id.menu_edit_action_gallery)
            val popup = TooltipPopup(Objects.requireNonNull(requireContext()), R.string.tuto7_bubble)
            deletedPhotoTooltip = popup.show(view)
        }
    }

    /**
     * After TUTORIAL_DELETE_PHOTOS_COUNT deletions, and if the toggle allows, the open delete
     * drawer shows its own hint; otherwise a tooltip points at the delete menu item.
     */
    private fun showEmptyBookTutorial() {
        if (deletedPhotosCounter >= TUTORIAL_DELETE_PHOTOS_COUNT
            && propertiesService.toggleShowProductTutorial("book_tutorial_empty_book")
        ) {
            // check if delete drawer fragment is open
            val fragment = deletePhotosFragment
            if (fragment != null) {
                fragment.showEmptyBookTutorial()
            } else {
                val view = editCreatorActions.findViewById<View>(R.id.menu_edit_action_delete)
                val popup = TooltipPopup(Objects.requireNonNull(requireContext()), R.string.tuto5_bubble)
                clearBookTooltip = popup.show(view)
            }
        }
    }

    private val eventListener: Any = object : Any() {
        @Subscribe
        fun onDialogChoose(e: DialogChooseEvent) {
            if (e.match(activity, 860)) {
                if (e.button == 0) {
                    confirmAutoFill()
                }
            }
        }

        @Subscribe
        fun onProductEditItemNavigate(e: ProductEditItemNavigateEvent) {
            if (e.match(activity, 785)) {
                scrollToPage(e.item.editId)
            }
        }
    }

    /**
     * Shows the toast and tracking only when the view model reports that auto-fill changed the
     * layout.
     */
    private fun confirmAutoFill() {
        if (!viewModel.autoFillProductLayout()) {
            return
        }
        ToastFragment.showUnique(
            parentFragmentManager,
            R.id.edit_product_tabs_root,
            R.style.App_Theme_Toast_Note,
            getString(R.string.toast_auto_fill),
            FRAGMENT_TAG_AUTO_FILLED
        )
        AnalyticsEventHelper.onCreatorAutoCompositionClick(viewModel.config.trackingConfig)
    }

    /**
     * The tags identify drawers in parentFragmentManager across recreation, and the two message
     * ids are the handler cases in handleMessage.
     */
    companion object {
        private const val FRAGMENT_TAG_AUTO_FILLED = "AutoFilled"
        private const val FRAGMENT_TAG_SELECT_SORT_ORDER = "SelectSortOrder"
        private const val FRAGMENT_TAG_SELECT_LAYOUT = "SelectLayout"
        private const val FRAGMENT_TAG_SELECT_BACKGROUND = "SelectBackground"
        private const val FRAGMENT_TAG_SELECT_FONT = "SelectFont"
        private const val FRAGMENT_TAG_DELETE_PHOTO = "DeletePhoto"
        private const val EDIT_MESSAGE_FRAGMENT_TAG = "EditMessage"

        private const val MESSAGE_ID_SCROLL = 601
        private const val MESSAGE_ID_SCROLL_TO_PAGE = 603

        /**
         * Number of deletions after which the empty-book hint may appear.
         */
        private const val TUTORIAL_DELETE_PHOTOS_COUNT = 5
    }
}
