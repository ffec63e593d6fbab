/*
 * Shows a photobook's pages in a vertical, snapping RecyclerView and turns user gestures into
 * edits on the PhotobookEditInfo that the host EditPhotobookActivity owns: cropping, titles,
 * deleting pages or photos, layouts, fonts, background colour, and dragging photos between pages
 * or in from the gallery. Tool panels ("drawers") are added to the parent FragmentManager's back
 * stack, and every back-stack change recomputes the adapter's ActionMode and the activity's action
 * mode from the fragments present. A drag starts in startPhotoDrag, arrives as DragViewLayout
 * callbacks through onDrag and onDragMove, and ends by reopening any drawer it closed. Edge
 * auto-scroll and the hovered-page layout preview run as messages on the inherited handler.
 * Results from font, colour and confirm dialogs come back through an EventBus listener that is
 * registered only while the view exists.
 */
package com.altetec.polagram.fragment

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Message
import android.util.SizeF
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.common.eventbus.Subscribe
import com.altetec.polagram.R
import com.altetec.polagram.activity.EditPhotobookActivity
import com.altetec.polagram.adapter.PhotobookAdapter
import com.altetec.polagram.adapter.PhotobookPagesListener
import com.altetec.polagram.databinding.EditPhotobookCreatorBinding
import com.altetec.polagram.domain.LayoutPreview
import com.altetec.polagram.domain.LayoutPreviewPage
import com.altetec.polagram.domain.LayoutPreviewPageSpan
import com.altetec.polagram.domain.PhotobookEditInfo
import com.altetec.polagram.domain.PhotobookEditPageSide
import com.altetec.polagram.domain.PhotobookEditPages
import com.altetec.polagram.domain.PhotobookItemInfo
import com.altetec.polagram.domain.ProductEditInfo
import com.altetec.polagram.domain.ProductEditItem
import com.altetec.polagram.domain.ProductImageSourceItem
import com.altetec.polagram.domain.ProductPhotoSize
import com.altetec.polagram.event.DialogRetryEvent
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.event.SelectColorEvent
import com.altetec.polagram.event.SelectFontEvent
import com.altetec.polagram.extension.toggleVisibility
import com.altetec.polagram.util.PhotobookLayoutCache
import com.altetec.polagram.util.PhotobookProductHelper
import com.altetec.polagram.util.ProductEditHelper
import com.altetec.polagram.util.ProductHelper
import com.altetec.polagram.util.ProductImageInfoCache
import com.altetec.polagram.widget.DragViewLayout
import com.altetec.polagram.widget.GrowingLayoutChangeListener
import com.nostra13.universalimageloader.core.assist.ImageSize
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Acts as the pages adapter's click listener, the title dialog's listener, the drag callbacks for
 * the host's DragViewLayout, and the listener for the gallery and layout drawers.
 */
class EditPhotobookCreatorFragment: BaseEditPhotoFragment(),
    PhotobookPagesListener, EditMessageListener, DragViewLayout.DragListener, DragViewLayout.DragMoveListener,
    EditProductGalleryFragment.EditProductGalleryListener, EditPhotobookSelectLayoutFragment.PhotobookLayoutListener {

    companion object {
        /**
         * Passed to the background picker and checked again in onColorSelected, so only colour
         * events from this fragment's own picker are applied.
         */
        const val EVENT_ID_COLOR = 1001

        /**
         * An activity result with this request code refreshes the items view; every other code
         * goes to the superclass.
         */
        private const val REQUEST_ID_EDIT_PHOTOS = 1030

        private const val EDIT_MESSAGE_FRAGMENT_TAG = "EditMessage"

        /**
         * Tag of the confirm dialog shown when an empty page item is deleted.
         */
        private const val DELETE_PHOTO_FRAGMENT_TAG = "DeletePhoto"
        private const val FRAGMENT_TAG_DELETE_PHOTO = "DeletePhoto"
        private const val DELETE_TITLE_FRAGMENT_TAG = "DeleteTitle"

        private const val FRAGMENT_TAG_SELECT_LAYOUT = "SelectLayout"
        private const val FRAGMENT_TAG_GALLERY = "Gallery"
        private const val FRAGMENT_TAG_SELECT_BACKGROUND = "SelectBackground"
        private const val FRAGMENT_TAG_SELECT_FONT = "SelectFont"

        /**
         * Bundle keys that travel inside the confirm dialog's event arguments and are read back in
         * confirmDeletePage and confirmDeleteTitle.
         */
        private const val ARGUMENT_DELETE_ITEM_ID = "DeleteItemId"
        private const val ARGUMENT_DELETE_COVER_TITLE = "DeleteTitle"

        /**
         * What handleMessage switches on: the auto-scroll loop and the deferred page layout
         * preview.
         */
        private const val MESSAGE_ID_SCROLL = 601
        private const val MESSAGE_ID_SET_PAGE_LAYOUT_PREVIEW = 602
    }

    /**
     * Null while detached, or when the host is some other activity; most callers then skip their
     * work.
     */
    private val editBookActivity get() = activity as? EditPhotobookActivity

    /**
     * Looked up by tag on every access, so a dialog the FragmentManager restored can be found and
     * re-wired in onCreate.
     */
    private val editMessageFragment get() = parentFragmentManager.findFragmentByTag(EDIT_MESSAGE_FRAGMENT_TAG)
            as? EditMessageDialogFragment

    private val galleryFragment get() = parentFragmentManager.findFragmentByTag(FRAGMENT_TAG_GALLERY)
            as? EditProductGalleryFragment

    private val selectLayoutFragment get() = parentFragmentManager.findFragmentByTag(FRAGMENT_TAG_SELECT_LAYOUT)
            as? EditPhotobookSelectLayoutFragment

    /**
     * Set when a drag closes an open drawer; restoreCurrentDrawerFragment reopens that drawer at
     * drag end and clears the field.
     */
    private var closedDrawerFragmentTag: String? = null

    /**
     * Null before onActivityCreated installs the adapter and after onDestroyView drops the
     * binding.
     */
    private val adapter get() = viewBinding?.editPhotobookPages?.adapter as? PhotobookAdapter

    /**
     * The first access must happen while attached to an EditPhotobookActivity, or the !! throws.
     * After that, the activity's instance stays cached for the fragment's lifetime.
     */
    private val photobookEditInfo by lazy { editBookActivity!!.photobookEditInfo }

    private val photobookLayoutCache by lazy { editBookActivity!!.photobookLayoutCache }

    private val productImageInfoCache by lazy { editBookActivity!!.productImageInfoCache }

    private var viewBinding: EditPhotobookCreatorBinding? = null

    /**
     * Does the snapping and also tells onPagesScrollStateIdle which page is centred.
     */
    private val snapHelper = LinearSnapHelper()

    /**
     * Kept in a field so that onDestroy removes the same instance that onCreate added.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        onFragmentsBackStackChanged()
    }

    /**
     * Height in pixels of the bands at the top and bottom edges where a drag triggers auto-scroll.
     */
    private var dragScrollLimit: Int = 0
    /**
     * Largest scroll step per tick, reached at the very edge of a band.
     */
    private var dragScrollAmount: Int = 0
    /**
     * Signed step applied on each scroll tick: negative scrolls up, positive scrolls down, and 0
     * stops the loop.
     */
    private var dragScrollValue: Int = 0
    /**
     * -1 means no y sample has been taken since the drag started.
     */
    private var dragScrollLastPosition: Int = -1
    /**
     * Minimum y movement before the reference position moves, so small jitter does not flip the
     * scroll direction.
     */
    private var dragScrollChangeThreshold: Int = 0

    private var dragAddPageTintColor: Int = 0
    private var dragDeleteTintColor: Int = 0

    /**
     * While action mode is on, the bottom actions bar is hidden.
     */
    private fun setActionMode(value: Boolean) {
        editBookActivity?.setActionMode(value)
        viewBinding?.editPhotobookActionsContent?.toggleVisibility(!value)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If these fragments already exist, as after recreation, this fragment becomes their
        // listener again.
        editMessageFragment?.setListener(this)
        selectLayoutFragment?.setListener(this)
        galleryFragment?.setListener(this)
        // Any drawer opening or closing re-runs onFragmentsBackStackChanged.
        parentFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    override fun onDestroy() {
        parentFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val viewBinding = EditPhotobookCreatorBinding.inflate(inflater, container, false)
        this.viewBinding = viewBinding
        dragDeleteTintColor = ResourcesCompat.getColor(resources, R.color.button_delete_bg_overlay, null)
        dragAddPageTintColor = ResourcesCompat.getColor(resources, R.color.button_add_bg_overlay, null)

        val actionsContent = viewBinding.editPhotobookActionsContent
        // Measures the actions bar with the screen width as an upper bound and an unspecified
        // height, to learn its natural height before layout.
        actionsContent.measure(
            View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.AT_MOST),
            0)

        val pagesView = viewBinding.editPhotobookPages
        // The bottom padding is 30% of the screen height, but never less than the actions bar. For
        // example, a 2000 px screen gives 600 px, and a 700 px bar raises it to 700, so the last
        // page can scroll clear of the bar.
        val paddingBottom = (pagesView.resources.displayMetrics.heightPixels * 0.3).toInt()
            .coerceAtLeast(actionsContent.measuredHeight)
        // Keeps the top padding and removes the horizontal padding.
        pagesView.setPadding(0, pagesView.paddingTop, 0, paddingBottom)
        pagesView.layoutManager = LinearLayoutManager(pagesView.context)
        snapHelper.attachToRecyclerView(pagesView)
        pagesView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                onPagesScrollStateChanged(recyclerView, newState)
            }
        })
        GrowingLayoutChangeListener.applyTo(pagesView)

        // Density 2.0 gives amount 40, limit 200 and threshold 6. Density 1.0 gives 20 for the
        // amount, which is raised to 30, then a limit of 100 and a threshold of 3.
        dragScrollAmount = (20 * resources.displayMetrics.density).roundToInt().coerceAtLeast(30)
        dragScrollLimit = (100 * resources.displayMetrics.density).roundToInt()
        dragScrollChangeThreshold = (3 * resources.displayMetrics.density).roundToInt().coerceAtLeast(3)

        // The colour action is removed when the product has at most one colour background config,
        // and for mini and pattern books.
        val colors = ProductEditHelper.getProductBackgroundConfigsByType(productDetailsConfig, "color")
        with (viewBinding.editPhotobookActions) {
            // With no tint list, the menu icons show in their own colours.
            itemIconTintList = null
            setOnNavigationItemSelectedListener(::onEditActionSelected)
            if(colors.size <= 1 ||
                ProductHelper.isMiniBookProduct(productSku) ||
                ProductHelper.isPatternBookProduct(productSku)) {
                menu.removeItem(R.id.menu_edit_action_color)
            }
        }

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so bus events reach this fragment
        // only while its views exist.
        EventBus.register(eventListener)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.unregister(eventListener)
        // Drops the binding so the destroyed view hierarchy is not held.
        viewBinding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter is created here and not in onCreateView. productDetailsConfig must already
        // be loaded, or the !! throws.
        viewBinding?.editPhotobookPages?.let { pagesView ->
            pagesView.adapter = PhotobookAdapter(
                LayoutInflater.from(pagesView.context), this, productDetailsConfig!!,
                productImageInfoCache, photobookLayoutCache)
        }

        // On restore, the adapter's mode is rebuilt from whichever drawers the FragmentManager
        // brought back; NONE leaves the adapter unchanged.
        if(savedInstanceState != null) {
            getFragmentActionMode().also {
                if(it != PhotobookAdapter.ActionMode.NONE) {
                    adapter?.actionMode = it
                }
            }

            setActionMode(isInActionState())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            REQUEST_ID_EDIT_PHOTOS -> {
                editBookActivity?.updateItemsView()
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Messages with other ids fall through to the superclass handler.
     */
    override fun handleMessage(msg: Message): Boolean {
        return when(msg.what) {
            MESSAGE_ID_SCROLL -> handleScrollMessage()
            MESSAGE_ID_SET_PAGE_LAYOUT_PREVIEW -> handleSetPageLayoutPreviewMessage(msg.obj as? PhotobookEditPageSide)
            else -> super.handleMessage(msg)
        }
    }

    /**
     * One tick of the auto-scroll loop. While a photo is being dragged and the step is non-zero,
     * it scrolls by the step and posts itself again 10 ms later. The loop stops when onDragMove
     * sets the step to 0 or removes the message, or when the drag ends. It always returns true, so
     * the message counts as handled.
     */
    private fun handleScrollMessage(): Boolean {
        if(dragScrollValue != 0) {
            editBookActivity?.let { editBookActivity ->
                if(editBookActivity.isPhotoDragging) {
                    viewBinding?.editPhotobookPages?.scrollBy(0, dragScrollValue)
                    handler.sendEmptyMessageDelayed(MESSAGE_ID_SCROLL, 10)
                }
            }
        }
        return true
    }

    private fun handleSetPageLayoutPreviewMessage(item: PhotobookEditPageSide?): Boolean {
        // A null side, as sent by onItemViewDragExited, clears the preview.
        adapter?.dragPreviewPage = item
        return true
    }

    private fun onPagesScrollStateChanged(pagesView: RecyclerView, scrollState: Int) {
        val pagesAdapter = pagesView.adapter as PhotobookAdapter
        // Scroll changes only matter while the layout drawer is open.
        if(pagesAdapter.actionMode != PhotobookAdapter.ActionMode.LAYOUT) {
            return
        }

        selectLayoutFragment?.let { selectLayoutFragment ->
            if(scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                onPagesScrollStateIdle(selectLayoutFragment, pagesView, pagesAdapter)
            } else {
                onPagesScrollStateActive(selectLayoutFragment, pagesAdapter)
            }
        }
    }

    private fun onPagesScrollStateIdle(selectLayoutFragment: EditPhotobookSelectLayoutFragment,
                                       pagesView: RecyclerView,
                                       pagesAdapter: PhotobookAdapter) {
        // commitAllowingStateLoss lets a scroll that settles after state was saved still show the
        // drawer without throwing.
        parentFragmentManager.beginTransaction().show(selectLayoutFragment).commitAllowingStateLoss()

        // Uses the snap helper's centred view; if none is found, nothing is focused.
        val centerView = snapHelper.findSnapView(pagesView.layoutManager) ?: return
        var centerPosition = pagesView.layoutManager!!.getPosition(centerView)
        if(centerPosition == RecyclerView.NO_POSITION) {
            return
        }

        // When the centred position yields no page sides, the position before it is tried. If that
        // also yields none, nothing is focused. The decremented position is also the one
        // re-centred below.
        var pageSides = pagesAdapter.getItemPages(centerPosition)
        if(pageSides == null) {
            pageSides = pagesAdapter.getItemPages(--centerPosition) ?: return
        }

        // A one-side list gets the cover layouts, and it counts as a portrait page only for
        // portrait-book products.
        val isPortraitBookPage = pageSides.size == 1 &&
                ProductHelper.isPortraitBookProduct(productSku)

        val previewLayouts = if (pageSides.size == 1) {
            PhotobookProductHelper.getCoverPreviewLayouts(photobookLayoutCache)
        } else {
            PhotobookProductHelper.getPagePreviewLayouts(photobookLayoutCache,
                pageSides.first(),
                pageSides.last())
        }
        // Takes the first side, or the last one when the first is null; at least one side must be
        // non-null. The chosen side's first item id tells the drawer which page a picked layout
        // applies to, and onSelectLayout receives it back.
        val pageSide = pageSides.first() ?: pageSides.last()!!
        val editItemId = pageSide.items.first().editId
        val layoutPreviewId = PhotobookProductHelper.getLayoutPreviewId(photobookLayoutCache, pageSides)
        // A full refresh redraws the highlight on the newly focused page and removes it from the
        // previous one.
        pagesAdapter.focusedPage = pageSide
        pagesAdapter.notifyDataSetChanged()
        selectLayoutFragment.setLayoutsPreviews(editItemId, layoutPreviewId,
            previewLayouts, isPortraitBookPage)
        // The first and last adapter positions are not re-centred. With 10 items, only positions 1
        // to 8 are smooth-scrolled to the centre.
        if (centerPosition <= 0 || centerPosition >= pagesAdapter.itemCount - 1) {
            return
        }

        val smoothScroller = CenterSmoothScroller(pagesView.context)
        smoothScroller.targetPosition = centerPosition
        pagesView.layoutManager!!.startSmoothScroll(smoothScroller)
    }

    /**
     * Runs on any non-idle scroll state. The focus is cleared and loading shown only once per
     * scroll, because a later call finds focusedPage already null and returns early.
     */
    private fun onPagesScrollStateActive(selectLayoutFragment: EditPhotobookSelectLayoutFragment,
                                         pagesAdapter: PhotobookAdapter) {
        selectLayoutFragment.disableViewTypeLayout()
        if(pagesAdapter.focusedPage == null) {
            return
        }

        pagesAdapter.focusedPage = null
        pagesAdapter.notifyDataSetChanged()

        selectLayoutFragment.showLoading(true)
    }

    /**
     * Adapter mode and activity action mode are recomputed from the current fragments. Entering
     * LAYOUT mode fills the layout drawer for the centred page; any other mode drops a stale focus
     * highlight.
     */
    private fun onFragmentsBackStackChanged() {
        val actionMode = getFragmentActionMode()
        setActionMode(isInActionState())
        adapter?.let {
            it.actionMode = actionMode
            if(actionMode == PhotobookAdapter.ActionMode.LAYOUT) {
                updateLayoutDrawer()
            } else if (it.focusedPage != null) {
                it.focusedPage = null
                it.notifyDataSetChanged()
            }
        }
    }

    /**
     * True when any gallery, delete, font or layout drawer is present, or a photo drag is in
     * progress. A background drawer on its own does not count.
     */
    private fun isInActionState(): Boolean {
        parentFragmentManager.fragments.forEach {
            when(it) {
                is EditProductGalleryFragment,
                is EditPhotobookDeletePhotosFragment,
                is SelectProductFontFragment,
                is EditPhotobookSelectLayoutFragment -> return true
            }
        }

        editBookActivity?.let {
            if(it.isPhotoDragging) {
                return true
            }
        }

        return false
    }

    /**
     * DELETE or LAYOUT is decided by whichever of the two fragments comes first in the manager's
     * list; with neither present, the mode is NONE.
     */
    private fun getFragmentActionMode(): PhotobookAdapter.ActionMode {
        parentFragmentManager.fragments.forEach {
            when(it) {
                is EditPhotobookDeletePhotosFragment -> return PhotobookAdapter.ActionMode.DELETE
                is EditPhotobookSelectLayoutFragment -> return PhotobookAdapter.ActionMode.LAYOUT
            }
        }

        return PhotobookAdapter.ActionMode.NONE
    }

    // Scrolls the pages list while a dragged photo moves near its top or bottom edge
    override fun onDragMove(layout: DragViewLayout, `object`: Any?, action: Int, y: Int) {
        // The first sample after drag start, or a repeated y, only records the position.
        if(dragScrollLastPosition == -1 || dragScrollLastPosition == y) {
            dragScrollLastPosition = y
            return
        }

        val pagesView = view?.findViewById<RecyclerView>(R.id.edit_photobook_pages) ?: return
        // Measured from the reference position, not the new y. Moving up with limit 200 and amount
        // 40: currentPosition 50 gives round(40 × 50/200) − 40 = −30, which scrolls up 30 px per
        // tick, and 0 gives −40. Moving down in a 1000 px view, the band starts at 800, so 950
        // gives round(40 × 150/200) = 30.
        val currentPosition = dragScrollLastPosition - pagesView.scrollY
        dragScrollValue = when {
            (y < dragScrollLastPosition) && (currentPosition < dragScrollLimit) ->
                (dragScrollAmount * (currentPosition.toDouble() / dragScrollLimit)).roundToInt() - dragScrollAmount
            (y > dragScrollLastPosition) && (currentPosition > pagesView.measuredHeight - dragScrollLimit) ->
                (dragScrollAmount * ((currentPosition - (pagesView.measuredHeight - dragScrollLimit)).toDouble() / dragScrollLimit)).roundToInt()
            else -> 0
        }

        // The reference moves only after a movement larger than the threshold, so the direction
        // test compares against a stable point.
        if(abs(dragScrollLastPosition - y) > dragScrollChangeThreshold) {
            dragScrollLastPosition = y
        }

        // The hasMessages check keeps a second loop from starting alongside a running one.
        if(dragScrollValue == 0) {
            handler.removeMessages(MESSAGE_ID_SCROLL)
        } else if(!handler.hasMessages(MESSAGE_ID_SCROLL)) {
            handler.sendEmptyMessage(MESSAGE_ID_SCROLL)
        }
    }

    /**
     * Only DRAG_STARTED can reject a target; every other action returns true. Every action except
     * DRAG_ENDED requires a non-null view.
     */
    override fun onDrag(layout: DragViewLayout, `object`: Any?, action: Int, view: View?): Boolean {
        when(action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                return onItemViewDragStart(view!!, `object`)
            }
            DragEvent.ACTION_DRAG_ENTERED -> {
                onItemViewDragEntered(layout, view!!, `object`)
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                onItemViewDragExited(layout, view!!)
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                onItemViewDragEnded(view, `object`)
            }
            DragEvent.ACTION_DROP -> {
                onItemViewDragDrop(view!!, `object`)
            }
        }
        return true
    }

    /**
     * Delete targets and the add-more button accept any drag. Page item areas decide by the
     * dragged object's type, and all other views decline.
     */
    private fun onItemViewDragStart(view: View, `object`: Any?): Boolean {
        when(view.id) {
            R.id.edit_photobook_item_cover_layout_delete,
            R.id.edit_photobook_item_page_layout_delete -> {
                return true
            }
            R.id.edit_photobook_item_page_items,
            R.id.edit_photobook_item_page_overlay -> {
                return when(`object`) {
                    is PhotobookItemInfo -> isPageItemViewDropAllowed(view, `object`)
                    is ProductImageSourceItem -> isGalleryItemViewDropAllowed(view)
                    else -> false
                }
            }
            R.id.edit_photobook_add_more -> {
                return true
            }
            else -> {
                return false
            }
        }
    }

    /**
     * The dragged item and the target must agree on being a cover. If the target has no edit item,
     * a drop is refused on the dragged item's own side or when the target side's last item has no
     * photo; otherwise it is allowed only if a next layout is available. If the target has an item
     * and the side's last item has a photo: on the same side the drop must hit a different item,
     * on a one-item side no next layout may be available, and any other side refuses.
     */
    private fun isPageItemViewDropAllowed(view: View, dragItemInfo: PhotobookItemInfo): Boolean {
        val dropItemInfo = adapter?.getItemInfoFromDropView(view) ?: return false
        if(dragItemInfo.isCover != dropItemInfo.isCover) {
            return false
        }

        val dropItemPath = dropItemInfo.pageSide.items.last().originalPath
        val dropItemHasPath = !dropItemPath.isNullOrEmpty()
        if(dropItemInfo.editItem == null) {
            return if(dragItemInfo.pageSide == dropItemInfo.pageSide || !dropItemHasPath) {
                false
            } else {
                PhotobookProductHelper.isPageNextLayoutAvailable(productSku, dropItemInfo.pageSide)
            }
        } else if(dropItemHasPath) {
            val isSlideToRight = when {
                dragItemInfo.pageSide == dropItemInfo.pageSide -> dragItemInfo.editItem != dropItemInfo.editItem
                dropItemInfo.pageSide.items.size == 1 -> PhotobookProductHelper.isPageNextLayoutAvailable(productSku, dropItemInfo.pageSide).not()
                else -> false
            }

            if(!isSlideToRight) {
                return false
            }
        }

        return true
    }

    /**
     * The same path and layout checks as for page items, but without the cover match. A filled
     * non-cover side accepts only when no next layout is available, and any other target that has
     * an item accepts.
     */
    private fun isGalleryItemViewDropAllowed(view: View): Boolean {
        val dropItemInfo = adapter?.getItemInfoFromDropView(view) ?: return false
        val dropItemPath = dropItemInfo.pageSide.items.last().originalPath
        val dropItemHasPath = !dropItemPath.isNullOrEmpty()

        return if(dropItemInfo.editItem == null) {
            dropItemHasPath && PhotobookProductHelper.isPageNextLayoutAvailable(productSku, dropItemInfo.pageSide)
        } else if(dropItemHasPath && !dropItemInfo.isCover) {
            !PhotobookProductHelper.isPageNextLayoutAvailable(productSku, dropItemInfo.pageSide)
        } else {
            true
        }
    }

    private fun onItemViewDragEntered(layout: DragViewLayout, view: View, `object`: Any?) {
        if(view.id == R.id.edit_photobook_item_page_items) {
            adapter?.let { pagesAdapter ->
                val pageItemInfo = pagesAdapter.getItemInfoFromDropView(view)
                // Pending previews are removed first, so only the most recently entered side is
                // previewed.
                handler.removeMessages(MESSAGE_ID_SET_PAGE_LAYOUT_PREVIEW)
                handler.sendMessage(handler.obtainMessage(MESSAGE_ID_SET_PAGE_LAYOUT_PREVIEW, pageItemInfo!!.pageSide))
            }
        } else {
            view.isSelected = true
        }

        // Tints the drag layout red-ish for delete targets (via dragDeleteTintColor) and with
        // dragAddPageTintColor for add-more; 0 for others.
        layout.setTintColor(when(view.id) {
            R.id.edit_photobook_item_cover_layout_delete,
            R.id.edit_photobook_item_page_layout_delete -> dragDeleteTintColor

            R.id.edit_photobook_add_more -> dragAddPageTintColor

            else -> 0
        })
    }

    private fun onItemViewDragExited(layout: DragViewLayout, view: View) {
        if(view.id == R.id.edit_photobook_item_page_items) {
            handler.removeMessages(MESSAGE_ID_SET_PAGE_LAYOUT_PREVIEW)
            // An empty message carries a null obj, which clears the preview.
            handler.sendEmptyMessage(MESSAGE_ID_SET_PAGE_LAYOUT_PREVIEW)
        } else {
            view.isSelected = false
        }

        layout.setTintColor(0)
    }

    /**
     * Runs for every drag end, including after a drop. Action mode stays on only if a drawer
     * closed at drag start was reopened; otherwise it turns off.
     */
    private fun onItemViewDragEnded(view: View?, `object`: Any?) {
        view?.isSelected = false
        handler.removeMessages(MESSAGE_ID_SET_PAGE_LAYOUT_PREVIEW)
        adapter?.let {
            it.dragSource = null
            it.dragPreviewPage = null
        }
        setActionMode(restoreCurrentDrawerFragment())
    }

    private fun onItemViewDragDrop(view: View, `object`: Any?) {
        // Cleanup runs before the edit, so dragSource and the preview are already cleared when the
        // model changes.
        onItemViewDragEnded(view, null)

        when(view.id) {
            R.id.edit_photobook_item_cover_layout_delete,
            R.id.edit_photobook_item_page_layout_delete -> {
                onDeleteItemFromPage(`object`)
            }
            R.id.edit_photobook_item_page_items,
            R.id.edit_photobook_item_page_overlay -> {
                onDropItemToNewPosition(view, `object`)
            }
            R.id.edit_photobook_add_more -> {
                onDropItemToNewPage(view, `object`)
            }
        }
    }

    /**
     * Reuses the idle-scroll logic to fill a newly opened layout drawer for the centred page.
     */
    private fun updateLayoutDrawer() {
        val selectLayoutFragment = selectLayoutFragment ?: return
        val pagesView = view?.findViewById<RecyclerView>(R.id.edit_photobook_pages) ?: return
        val pagesAdapter = pagesView.adapter as PhotobookAdapter
        onPagesScrollStateIdle(selectLayoutFragment, pagesView, pagesAdapter)
    }

    /**
     * Pushes the activity's font, colour and cover titles into the adapter, then rebuilds its
     * items. canAddNewPage is true while maxPages > (count − 1) × 2. With max 40, a count of 20
     * gives 38, so pages can be added; a count of 21 gives 40, so they cannot.
     */
    override fun updateItemsView(editInfo: ProductEditInfo) {
        editBookActivity?.let { productEditActivity ->
            adapter?.let { pagesAdapter ->
                pagesAdapter.font = productEditActivity.font
                pagesAdapter.backgroundColor = productEditActivity.bgColor
                pagesAdapter.setItems(photobookEditInfo, productEditActivity.coverTitle, productEditActivity.coverSubTitle)
                val productMaxPages = ProductHelper.getPhotobookMaxPagesCount(productDetailsConfig)
                val pagesCount = pagesAdapter.getPageItemCount()
                pagesAdapter.canAddNewPage = productMaxPages > (pagesCount - 1) * 2
            }
        }
    }

    override fun updateItemView(editInfo: ProductEditInfo, item: ProductEditItem) {
        adapter?.notifyItemChanged(item)
    }

    override fun onAddPageClick(editPages: PhotobookEditPages?) {
        addNewPage(photobookLayoutCache, editPages)
    }

    /**
     * With the gallery drawer open, a tap picks which item the next gallery choice replaces.
     * Otherwise an empty item opens the gallery for that item, and a filled one opens the cropper
     * with the item's own size and orientation.
     */
    override fun onPageItemClick(page: PhotobookEditPageSide, item: ProductEditItem) {
        val galleryFragment = galleryFragment
        if (galleryFragment != null) {
            galleryFragment.setModifyEditItemId(item.editId)
            return
        }

        val hasPath = !item.path.isNullOrEmpty()
        if (!hasPath) {
            openGalleryView(item.editId)
        } else {
            val photoSizeRate = getPhotoSizeRate(page, item)
            val isLandscape = photoSizeRate.cmWidth > photoSizeRate.cmHeight
            val orientation = if (isLandscape) Configuration.ORIENTATION_LANDSCAPE else  Configuration.ORIENTATION_PORTRAIT
            cropImage(item, true, photoSizeRate, orientation)
        }
    }

    /**
     * Starts from the page size minus padding; a side with one item gets the whole area. Otherwise
     * the area is split into grid cells and the item's span is applied. With width 20, padding 1
     * and 1, margin 0.5 and 2 columns: the area is 18, each cell is (18 − 0.5) / 2 = 8.75, and a
     * span of 2 gives 2 × 8.75 + 0.5 = 18.
     */
    private fun getPhotoSizeRate(page: PhotobookEditPageSide, item: ProductEditItem): ProductPhotoSize {
        var layoutPreviewPage: LayoutPreviewPage
        if (ProductHelper.isProductCover(item.productSku)) {
            layoutPreviewPage = PhotobookProductHelper.getCoverLayoutPreviewPage(photobookLayoutCache, page)
        } else {
            layoutPreviewPage = PhotobookProductHelper.getPagePreviewLayout(photobookLayoutCache, page.items)
        }

        val pageSpec = layoutPreviewPage.spec
        val cmWidth: Float = pageSpec.size.width - pageSpec.padding.left - pageSpec.padding.right
        val cmHeight: Float = pageSpec.size.height - pageSpec.padding.top - pageSpec.padding.bottom
        if (page.items.size == 1) {
            return ProductPhotoSize(cmWidth, cmHeight)
        }

        val itemMargin: SizeF = pageSpec.itemMargin
        val columnCount: Int = layoutPreviewPage.columnCount
        val rowCount: Int = layoutPreviewPage.rowCount
        val cellWidth: Float = (cmWidth - itemMargin.width * (columnCount - 1)) / columnCount
        val cellHeight: Float = (cmHeight - itemMargin.height * (rowCount - 1)) / rowCount
        val itemIndex: Int = page.items.indexOf(item)
        val layoutPageSpan: LayoutPreviewPageSpan = PhotobookProductHelper.parseItemLayout(productSku, item.layout, itemIndex)
        return ProductPhotoSize(
            cmWidth = layoutPageSpan.columnSpan * cellWidth + itemMargin.width * (layoutPageSpan.columnSpan - 1),
            cmHeight = layoutPageSpan.rowSpan * cellHeight + itemMargin.height * (layoutPageSpan.rowSpan - 1)
        )
    }

    /**
     * An item with a photo loses it at once. An empty item asks to delete its whole page; the
     * answer returns through the bus as event 853 and is handled by confirmDeletePage.
     */
    override fun onPageItemDeleteClick(item: ProductEditItem) {
        val hasPath = !item.originalPath.isNullOrEmpty()
        if(hasPath) {
            photobookEditInfo.deletePageItem(productSku, item)?.let { page ->
                editBookActivity?.notifyUpdatePageView(page)
            }
        } else {
            ConfirmDialogFragment.Builder()
                .setEventId(853)
                .setEventArguments(Bundle().also {
                    it.putLong(ARGUMENT_DELETE_ITEM_ID, item.editId)
                })
                .setTitle(getString(R.string.title_delete_page))
                .setAcceptButton(getString(R.string.dialog_button_yes))
                .setDeclineButton(getString(R.string.dialog_button_cancel))
                .build()
                .show(parentFragmentManager, DELETE_PHOTO_FRAGMENT_TAG)
        }
    }

    /**
     * Titles are limited to 40 characters on mini books and 50 on other books; cover settings can
     * lower that. The dialog's listener is set before it is shown, so onMessageChange receives the
     * result.
     */
    override fun onPageItemTitleClick(page: PhotobookEditPageSide) {
        val item = page.items.first()
        val isProductCover = ProductHelper.isProductCover(item.productSku)
        val builder = EditMessageDialogFragment.Builder()
        builder.setItemId(item.editId)
        builder.setTextFont(editBookActivity!!.font)
        builder.setTitleEnabled(false)
        builder.setMessageMultiline(false)
        if (ProductHelper.isMiniBookProduct(productSku)) {
            builder.setTitleMaxLength(40)
            builder.setMessageMaxLength(40)
        } else {
            builder.setTitleMaxLength(50)
            builder.setMessageMaxLength(50)
        }

        if (isProductCover) {
            configureCoverTitleEdit(page, builder)
        } else {
            builder.setMessage(item.message)
        }
        val fragment = builder.build()
        fragment.setListener(this)
        fragment.show(parentFragmentManager, EDIT_MESSAGE_FRAGMENT_TAG)
    }

    /**
     * Portrait-book covers are limited to 30 characters. A cover layout with a subtitle spec edits
     * title and subtitle in two fields; without one, the single message field carries the cover
     * title. onMessageChange uses the same mapping.
     */
    private fun configureCoverTitleEdit(page: PhotobookEditPageSide, builder: EditMessageDialogFragment.Builder) {
        val isPortraitBook = ProductHelper.isPortraitBookProduct(productSku)
        if (isPortraitBook) {
            builder.setTitleMaxLength(30)
            builder.setMessageMaxLength(30)
        }

        val layoutPreviewPage = PhotobookProductHelper.getCoverLayoutPreviewPage(photobookLayoutCache, page)
        val hasSubTitle = layoutPreviewPage.spec.subTitleSpec != null
        if (hasSubTitle) {
            builder.setTitle(editBookActivity?.coverTitle)
            builder.setTitleHint(R.string.edit_product_add_title)
            builder.setMessage(editBookActivity?.coverSubTitle)
            builder.setMessageHint(R.string.book_a4_placeholder_subtitle)
        } else {
            builder.setMessage(editBookActivity?.coverTitle)
            builder.setMessageHint(R.string.edit_product_add_title)
        }

        builder.setHint(when {
            (isPortraitBook || ProductHelper.isSoftBookProduct(productSku)) -> R.string.photobook_alert_add_a_title_description_softcover
            else -> R.string.photobook_alert_add_a_title_description_hardcover
        })
    }

    /**
     * Records whether the page is the cover, so that confirmDeleteTitle clears either the book's
     * cover titles or that page's messages.
     */
    override fun onPageItemTitleDeleteClick(page: PhotobookEditPageSide) {
        ConfirmDialogFragment.Builder()
            .setEventId(854)
            .setEventArguments(Bundle().also {
                val item = page.items.first()
                it.putLong(ARGUMENT_DELETE_ITEM_ID, item.editId)
                it.putBoolean(ARGUMENT_DELETE_COVER_TITLE, ProductHelper.isProductCover(item.productSku))
            })
            .setTitle(getString(R.string.title_delete_page_message))
            .setAcceptButton(getString(R.string.dialog_button_yes))
            .setDeclineButton(getString(R.string.dialog_button_cancel))
            .build()
            .show(parentFragmentManager, DELETE_TITLE_FRAGMENT_TAG)
    }

    /**
     * A drag starts only if the item belongs to a page, and the item must have a pathUri. Any open
     * drawer is closed so it can be restored when the drag ends.
     */
    override fun onPageItemLongClick(item: ProductEditItem): Boolean {
        val page = photobookEditInfo.getPageByItemId(item.editId)
        if (page != null) {
            startPhotoDrag(item.pathUri!!, PhotobookItemInfo(page, item))
            closeCurrentDrawerFragment()
            return true
        }

        return false
    }

    /**
     * For a cover with a subtitle spec, title and subTitle map directly. Without one, the single
     * field arrives as subTitle and becomes the cover title. On a normal page, the text is copied
     * to every item on that side.
     */
    override fun onMessageChange(editId: Long, title: String, subTitle: String, extra: Int) {
        val activity = editBookActivity ?: return
        val page = photobookEditInfo.getPageByItemId(editId) ?: return
        val isProductCover = ProductHelper.isProductCover(page.items.first().productSku)
        if(isProductCover) {
            if (PhotobookProductHelper.getCoverLayoutPreviewPage(photobookLayoutCache, page)
                    .spec.subTitleSpec != null) {
                activity.coverTitle = title
                activity.coverSubTitle = subTitle
            } else {
                activity.coverTitle = subTitle
                activity.coverSubTitle = null
            }
            adapter?.setCoverTitle(activity.coverTitle, activity.coverSubTitle)
        } else {
            page.items.forEach { item ->
                item.message = subTitle
            }
            activity.notifyUpdatePageView(page)
        }
    }

    override fun onSelectGalleryImage(item: ProductImageSourceItem, modifyEditItemId: Long) {
        // An id that is no longer in the edit info is ignored.
        val modifyItem = productEditInfo.getItemById(modifyEditItemId)
        if (modifyItem != null) {
            photobookEditInfo.updatePageItem(item, modifyItem)
            editBookActivity?.updateItemView(productEditInfo, modifyItem)
        }
    }

    override fun onDragGalleryImage(item: ProductImageSourceItem): Boolean {
        return startPhotoDrag(item.originalPathUri, item)
    }

    /**
     * Resets the scroll sampling and any running scroll loop, enters action mode, disables paging
     * and marks the drag source before the activity starts the drag. The drag image is square,
     * with both sides set to drag_image_size. It returns false only when there is no host
     * activity.
     */
    private fun startPhotoDrag(pathUri: String?, dragObject: Any): Boolean {
        val editProductActivity = editBookActivity ?: return false
        dragScrollLastPosition = -1
        handler.removeMessages(MESSAGE_ID_SCROLL)
        setActionMode(true)
        editBookActivity?.setPagingEnabled(false)
        adapter?.let {
            it.dragSource = dragObject
        }
        val dimen = resources.getDimensionPixelSize(R.dimen.drag_image_size)
        editProductActivity.startPhotoDrag(this, this, pathUri,
            ImageSize(dimen, dimen), dragObject)
        return true
    }

    /**
     * Does nothing with an empty back stack. Otherwise it remembers the tag of the first gallery,
     * layout, background or font drawer found and pops the back stack once; the return stops after
     * that first match.
     */
    private fun closeCurrentDrawerFragment() {
        if(parentFragmentManager.backStackEntryCount == 0) {
            return
        }

        parentFragmentManager.fragments.forEach { fragment ->
            when {
                fragment is EditProductGalleryFragment -> FRAGMENT_TAG_GALLERY
                fragment is EditPhotobookSelectLayoutFragment -> FRAGMENT_TAG_SELECT_LAYOUT
                fragment is SelectProductBackgroundFragment -> FRAGMENT_TAG_SELECT_BACKGROUND
                fragment is SelectProductFontFragment -> FRAGMENT_TAG_SELECT_FONT
                else -> null
            }?.run {
                closedDrawerFragmentTag = this
                parentFragmentManager.popBackStack()
                return
            }
        }
    }

    /**
     * Reopens the remembered drawer through the same handlers as its menu action and clears the
     * tag. Returns whether a drawer was reopened.
     */
    private fun restoreCurrentDrawerFragment(): Boolean {
        closedDrawerFragmentTag?.let {
            closedDrawerFragmentTag = null
            when(it) {
                FRAGMENT_TAG_SELECT_LAYOUT -> onEditActionLayoutClick()
                FRAGMENT_TAG_GALLERY -> onEditActionGalleryClick()
                FRAGMENT_TAG_SELECT_BACKGROUND -> onEditActionColorClick()
                FRAGMENT_TAG_SELECT_FONT -> onEditActionFontClick()
            }
            return true
        }

        return false
    }

    override fun onSelectLayout(editItemId: Long, layout: LayoutPreview) {
        val photobookEditInfo = photobookEditInfo
        // For the cover, the drawer is pointed at the cover's current first item and the
        // activity's cover item count is updated before the cover is redrawn.
        if (photobookEditInfo.coverItem.contains(editItemId)) {
            photobookEditInfo.setCoverLayout(productSku, layout)
            selectLayoutFragment?.setLayoutsPreviewsEditItem(photobookEditInfo.coverItem.items.first().editId)
            editBookActivity?.coverItemsCount = photobookEditInfo.coverItem.items.size
            adapter?.notifyCoverChanged(photobookEditInfo, editBookActivity?.coverTitle, editBookActivity?.coverSubTitle)
        } else {
            // An id found on no page spread is ignored.
            val pages = photobookEditInfo.pagesItems.firstOrNull { it.contains(editItemId) } ?: return
            photobookEditInfo.setPagesLayout(pages, layout)
            pages.leftPage?.let { page ->
                editBookActivity?.notifyUpdatePageView(page)
            }
            pages.rightPage?.let { page ->
                editBookActivity?.notifyUpdatePageView(page)
            }
        }
    }

    /**
     * Deleting is refused while the page count is at or below imagesMinLimit: with a minimum of 20
     * and 20 pages, only the message is shown. An id that is no longer found does nothing.
     */
    private fun confirmDeletePage(arguments: Bundle) {
        val deleteEditItemId = arguments.getLong(ARGUMENT_DELETE_ITEM_ID)
        val imageItem = productEditInfo.getItemById(deleteEditItemId)

        if (imageItem != null) {
            val pagesCount = ProductEditHelper.getPhotobookPagesCount(productSku, productEditInfo)
            val pagesMin = productDetailsConfig.imagesMinLimit
            if(pagesCount <= pagesMin) {
                view?.let {
                    Snackbar.make(it,
                        String.format(getString(R.string.min_page_limit_message), pagesMin
                        ), -2).apply {
                        setAction(R.string.ok) { dismiss() }
                        setAnchorView(R.id.edit_photobook_actions)
                    }.show()
                }
            } else {
                photobookEditInfo.deletePageByItemId(productSku, imageItem.editId)
                editBookActivity?.notifyUpdateItemsView()
            }
        }
    }

    private fun confirmDeleteTitle(arguments: Bundle) {
        val deleteCoverTitle = arguments.getBoolean(ARGUMENT_DELETE_COVER_TITLE)
        if(deleteCoverTitle) {
            deleteCoverTitle()
        } else {
            deletePageTitle(arguments.getLong(ARGUMENT_DELETE_ITEM_ID))
        }
    }

    private fun deleteCoverTitle() {
        editBookActivity?.let {
            it.coverTitle = null
            it.coverSubTitle = null
        }

        adapter?.setCoverTitle(null, null)
    }

    private fun deletePageTitle(itemId: Long) {
        photobookEditInfo.getPageByItemId(itemId)?.let { page ->
            page.items.forEach {
                it.message = null
            }
            editBookActivity?.notifyUpdatePageView(page)
        }
    }

    /**
     * At the page limit, a dragged page item's side is redrawn and a message is shown. If addPage
     * returns null, only a refresh follows. Otherwise the dragged object goes into the first item
     * of the new left side, or of the right side when there is no left side.
     */
    private fun addNewPage(
        layoutCache: PhotobookLayoutCache,
        pages: PhotobookEditPages?,
        dragObject: Any? = null
    ) {
        val pagesAdapter = adapter ?: return
        if(!pagesAdapter.canAddNewPage) {
            if(dragObject is PhotobookItemInfo) {
                pagesAdapter.notifyItemChanged(dragObject.pageSide)
            }

            view?.let {
                Snackbar.make(it, R.string.max_page_limit_message, -2).apply {
                    setAction(R.string.ok) { dismiss() }
                    setAnchorView(R.id.edit_photobook_actions)
                }.show()
            }
            return
        }

        val addedPages = photobookEditInfo.addPage(productSku, pages)
        if (addedPages == null) {
            editBookActivity?.notifyUpdateItemsView()
            return
        }

        dragObject?.let {
            val page = addedPages.leftPage ?: addedPages.rightPage!!
            val item = page.items.first()
            when (dragObject) {
                is PhotobookItemInfo -> photobookEditInfo.movePageItem(
                    layoutCache,
                    dragObject.editItem!!,
                    PhotobookItemInfo(page, item)
                )

                is ProductImageSourceItem -> photobookEditInfo.updatePageItem(dragObject, item)
            }
        }

        pagesAdapter.setAddNewPagesItem(addedPages)
        editBookActivity?.notifyUpdateItemsView()
    }

    private fun onDeleteItemFromPage(dragObject: Any?) {
        adapter?.dragSource = null
        // Assumes the dragged object is a page item, then reuses the delete-click path, including
        // the confirm dialog for empty items.
        val item = (dragObject as PhotobookItemInfo).editItem!!
        onPageItemDeleteClick(item)
    }

    private fun onDropItemToNewPage(view: View, dragObject: Any?) {
        adapter?.let {
            // The pages the adapter reports for the add-more view are handed to addNewPage along
            // with the dragged object.
            val pages = it.getPreviousEditPagesFromDropView(view)
            addNewPage(photobookLayoutCache, pages, dragObject)
        }
    }

    private fun onDropItemToNewPosition(view: View, dragObject: Any?) {
        val pagesAdapter = adapter
        if(pagesAdapter == null) {
            return
        }

        val dropObject = pagesAdapter.getItemInfoFromDropView(view) ?: return
        if (dragObject is PhotobookItemInfo) {
            onDropPageItemToNewPosition(dragObject, dropObject)
        } else if (dragObject is ProductImageSourceItem) {
            onDropGalleryItemToNewPosition(dragObject, dropObject)
        }
    }

    private fun onDropPageItemToNewPosition(dragObject: PhotobookItemInfo, dropObject: PhotobookItemInfo) {
        val dragEditItem = dragObject.editItem!!
        val dropEditItem = dropObject.editItem
        // Dropping an item on itself only redraws its side, bringing the item back into view.
        if (dragEditItem == dropEditItem) {
            adapter?.notifyItemChanged(dragObject.pageSide)
            return
        }
        photobookEditInfo.movePageItem(photobookLayoutCache, dragEditItem, dropObject)
        editBookActivity?.notifyUpdateItemsView()
    }

    private fun onDropGalleryItemToNewPosition(dragObject: ProductImageSourceItem, dropObject: PhotobookItemInfo) {
        photobookEditInfo.addPageItem(photobookLayoutCache, dragObject, dropObject)
        editBookActivity?.notifyUpdatePageView(dropObject.pageSide)
    }

    /**
     * Returning false leaves the tapped navigation item unselected.
     */
    private fun onEditActionSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_edit_action_gallery -> onEditActionGalleryClick()
            R.id.menu_edit_action_color -> onEditActionColorClick()
            R.id.menu_edit_action_font -> onEditActionFontClick()
            R.id.menu_edit_action_delete -> onEditActionDeleteClick()
            R.id.menu_edit_action_layout -> onEditActionLayoutClick()
        }
        return false
    }

    private fun onEditActionGalleryClick() {
        openGalleryView()
    }

    private fun openGalleryView(modifyEditItemId: Long? = null) {
        val fragment = EditProductGalleryFragment()
        modifyEditItemId?.let {
            fragment.setModifyEditItemId(it)
        }
        fragment.setListener(this)
        openDrawerFragment(fragment, FRAGMENT_TAG_GALLERY)
    }

    private fun onEditActionLayoutClick() {
        val fragment = EditPhotobookSelectLayoutFragment()
        fragment.setListener(this)
        openDrawerFragment(fragment, FRAGMENT_TAG_SELECT_LAYOUT)
    }

    private fun onEditActionColorClick() {
        val activity = editBookActivity ?: return
        val backgroundSelectionFragment = SelectProductBackgroundFragment.createInstance(EVENT_ID_COLOR,
            productSku, activity.bgColor)
        openDrawerFragment(backgroundSelectionFragment, FRAGMENT_TAG_SELECT_BACKGROUND)
    }

    private fun onEditActionFontClick() {
        val providers = intArrayOf(3, 4, 5, 6)
        // Event id 856 is matched again in onFontSelected.
        val fontSelectionFragment = SelectProductFontFragment.createInstance(856, providers, editBookActivity!!.font)
        openDrawerFragment(fontSelectionFragment, FRAGMENT_TAG_SELECT_FONT)
    }

    private fun onEditActionDeleteClick() {
        val fragment = EditPhotobookDeletePhotosFragment()
        openDrawerFragment(fragment, FRAGMENT_TAG_DELETE_PHOTO)
    }

    /**
     * Adds the drawer on top of the container instead of replacing its content, with a back-stack
     * entry so that Back or popBackStack removes it. Each change then reaches
     * onFragmentsBackStackChanged.
     */
    private fun openDrawerFragment(fragment: Fragment, tag: String? = null) {
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom, R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
            .add(R.id.edit_photobook_drag_container, fragment, tag)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Registered with the EventBus only between onViewCreated and onDestroyView.
     */
    private val eventListener = object : Any() {
        @Subscribe
        fun onFontSelected(event: SelectFontEvent) {
            val act = editBookActivity ?: return

            if(event.match(act, 856)) {
                // The new font is written to every item and to the activity, followed by a full
                // refresh.
                ProductEditHelper.applyToAllItems(productEditInfo) {
                    it.font = event.fontCode
                }
                act.font = event.fontCode
                act.updateItemsView()
            }
        }

        @Subscribe
        fun onColorSelected(event: SelectColorEvent) {
            val act = editBookActivity ?: return

            if(event.match(act, EVENT_ID_COLOR)) {
                act.bgColor = event.color
                adapter?.backgroundColor = event.color
            }
        }

        @Subscribe
        fun onConfirmDialogEvent(event: DialogRetryEvent) {
            // Ignores dialog events aimed at other fragments.
            if(!event.match(this@EditPhotobookCreatorFragment)) {
                return
            }

            when(event.id) {
                853 -> confirmDeletePage(event.arguments)
                854 -> confirmDeleteTitle(event.arguments)
            }
        }
    }

    /**
     * Scrolls so that the target's centre meets the list's centre and ignores the snap preference.
     * With a box of 0–1000 and a view at 600–900, it returns 500 − 750 = −250, which moves the
     * view up 250 px.
     */
    class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int,
                                      viewEnd: Int,
                                      boxStart: Int,
                                      boxEnd: Int,
                                      snapPreference: Int): Int {
            return boxStart + (boxEnd - boxStart) / 2 -
                    (viewStart + (viewEnd - viewStart) / 2)
        }
    }
}
