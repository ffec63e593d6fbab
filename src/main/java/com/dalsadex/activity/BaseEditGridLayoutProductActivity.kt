package com.dalsadex.activity

import android.graphics.Color
import android.os.Bundle
import android.view.DragEvent
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.snackbar.Snackbar
import com.dalsadex.load
import com.dalsadex.setLayoutParams
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.data.model.ImageSource
import com.dalsadex.fragment.EditProductDrawerInterface
import com.dalsadex.lifecycle.viewmodel.EditGridLayoutProductViewModel
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.EditGridLayoutBinding
import com.dalsadex.ui.databinding.EditGridLayoutItemBinding
import com.dalsadex.util.LayoutSize
import com.dalsadex.util.Logger
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.layoutPagePreviewItems
import com.dalsadex.view.DragViewLayout

/**
 * Base class to edit product grid layout, where items are placed on a configurable canvas at
 * center of screen
 */
abstract class BaseEditGridLayoutProductActivity : BaseEditProductActivity(),
    DragViewLayout.DragListener {
    private var dragOverlayColor = Color.TRANSPARENT
    lateinit var viewBinding: EditGridLayoutBinding
    open val itemsContentDeleteView: View? = null
    var isDeleteMode: Boolean = false
        set(value) {  // checking if delete mode changed to update placeholder
            if (field == value) return
            field = value
            // Relayout only once the view model is initialised, since binding reads its layout
            // preview and canvas.
            if (viewModel.isInit()) onUpdateProductEditAllItems()
        }

    /**
     * It must be set before showHelpTipOverlay runs; isHasInjection is true for this screen.
     */
    lateinit var propertiesService: PropertiesService

    /**
     * View model of grid layout edit screen
     *
     * @return view model of grid layout edit screen
     */
    abstract override val viewModel: EditGridLayoutProductViewModel

    /**
     * Root view of items layout
     *
     * @return ViewGroup to display photo items in grid layout
     */
    abstract val itemsContentView: FrameLayout

    /**
     * Child screens need injection to use propertiesService
     */
    override val isHasInjection: Boolean
        get() = true

    /**
     * Button to save product
     */
    override val saveProductView: View
        get() = viewBinding.editGridLayoutSave

    val currentDrawerInterface: EditProductDrawerInterface?
        get() {
            // This returns the first visible fragment implementing the drawer interface, or null
            // when none is shown.
            for (fragment in supportFragmentManager.fragments) {
                if (!fragment.isHidden && fragment is EditProductDrawerInterface) {
                    return fragment
                }
            }
            return null
        }

    /**
     * Object dragged at the moment, photo of dragged item is hidden in its cell
     */
    private var dragSourceEditItem: Any? = null

    /**
     * Inflate layout from view binding and initialize bottom actions
     *
     * @param savedInstanceState previous session state bundle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = EditGridLayoutBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        dragOverlayColor = ResourcesCompat.getColor(resources, R.color.drag_target, null)
        // The root layout delivers drag events to onDrag.
        viewBinding.root.dragListener = this
        (viewBinding.editGridLayoutActions as NavigationBarView).apply {
            // A null tint keeps the icons' own selector colours.
            itemIconTintList = null
            setOnItemSelectedListener(this@BaseEditGridLayoutProductActivity::onActionItemSelected)
        }
        // It stays hidden until onInitProductEditInfo builds the menu.
        viewBinding.editGridLayoutActionsContent.visibility = View.GONE
    }

    /**
     * Hide delete drop area placeholder
     *
     * @param savedInstanceState previous session state bundle
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The delete drop area stays hidden until a canvas item drag starts.
        itemsContentDeleteView?.visibility = View.GONE
    }

    /**
     * Coordinator root for error messages
     *
     * @return id of root view for error message snackbar
     */
    override fun getErrorViewId(): Int = viewBinding.editGridLayoutRoot.id

    /**
     * Setup toolbar actions visibility and content size
     */
    override fun onInitProductEditInfo() {
        super.onInitProductEditInfo()
        initActionsToolbar()
        updateItemsContentSize()
    }

    /**
     * Build action buttons in bottom toolbar, visibility depends on current layout settings
     */
    fun initActionsToolbar() {
        (viewBinding.editGridLayoutActions as NavigationBarView).also {
            onInitActionsToolbar(it)
            // The toolbar area is hidden whenever no action is visible.
            viewBinding.editGridLayoutActionsContent.visibility =
                    if (it.menu.hasVisibleItems()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Replace action for single item layout, shuffle action for several items without gallery
     * drawer, rotate action for rotatable layout
     */
    open fun onInitActionsToolbar(navigationBarView: NavigationBarView) {
        // The menu is rebuilt on every init, so clearing it prevents duplicate actions.
        navigationBarView.menu.clear()
        // A single-cell layout offers replace only; shuffle is offered only with several cells and
        // no gallery drawer. With order 4, rotate always comes after both.
        if (viewModel.layoutPreview.items.size == 1) {
            if (viewModel.isSinglePhotoReplaceable) {
                navigationBarView.menu
                    .add(0, R.id.menu_edit_action_replace, 1, R.string.edit_product_replace)
                    .setIcon(R.drawable.ic_gallery_selector)
            }
        } else if (!viewModel.isGalleryDrawerEnabled) {
            navigationBarView.menu
                .add(0, R.id.menu_edit_action_shuffle, 1, R.string.edit_product_shuffle)
                .setIcon(R.drawable.ic_shuffle_selector)
        }
        if (viewModel.isLayoutPreviewRotatable) {
            navigationBarView.menu
                .add(0, R.id.menu_edit_action_rotate, 4, R.string.photo_crop_rotate)
                .setIcon(R.drawable.ic_rotate_selector)
        }
    }

    open fun onActionItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_edit_action_rotate -> {
                viewModel.editProduct {
                    // switch to the other orientation
                    orientation = if (viewModel.isOrientationLandscape) 1 else 2
                }
            }
            R.id.menu_edit_action_shuffle -> {
                viewModel.editProduct {
                    shuffleItems()
                }
            }
            R.id.menu_edit_action_replace -> {
                // The replace action exists only for single-item layouts, so item 0 is the only
                // item.
                replacePhoto(viewModel.productEditInfo.getItem(0))
            }
            else -> return false
        }
        return true
    }

    /**
     * Update all items placeholders after content background update
     */
    override fun onUpdateBgColor() {
        super.onUpdateBgColor()
        // Placeholder colour filters depend on canvasColor, so every cell is rebound.
        onUpdateProductEditAllItems()
    }

    /**
     * Lay out all items of layout preview in canvas
     */
    override fun onUpdateProductEditAllItems() {
        super.onUpdateProductEditAllItems()
        itemsContentView.layoutPagePreviewItems(
            viewModel.canvasSize,
            viewModel.layoutPreview,
            ::onBindItemView
        )
    }

    /**
     * Update all layout items after layout update
     */
    override fun onUpdateLayout() {
        super.onUpdateLayout()
        onUpdateProductEditAllItems()
    }

    /**
     * Update given layout item view after modification, for example drag-n-drop
     */
    @CallSuper
    override fun onUpdateProductEditItem(item: ProductEditItem) {
        super.onUpdateProductEditItem(item)
        // Nothing is updated when the item has no cell in the canvas.
        itemsContentView.findViewWithTag<View>(item)?.let {
            onUpdateItemView(it)
        }
    }

    /**
     * Update canvas with new screen orientation grid size
     */
    override fun onUpdateOrientation() {
        // The canvas is resized before the super handler runs, so anything it lays out uses the
        // new canvas size.
        updateItemsContentSize()
        super.onUpdateOrientation()
    }

    /**
     * Start drag process if possible
     * Allow drop only on item and on delete area
     *
     * @return flag indicates ready to drop item
     */
    override fun onDrag(
        layout: DragViewLayout,
        dragObject: Any?,
        action: Int,
        view: View?
    ): Boolean {
        // Every action except ACTION_DRAG_ENDED expects a non-null view; only ENDED can arrive
        // without one. Actions not listed here still return true.
        when (action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                return onItemViewDragStart(view!!, dragObject)
            }
            DragEvent.ACTION_DRAG_ENTERED -> {
                onItemViewDragHover(view!!, true)
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                onItemViewDragHover(view!!, false)
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                onItemViewDragEnd(view)
            }
            DragEvent.ACTION_DROP -> {
                onItemViewDragDrop(view!!, dragObject!!)
            }
        }
        return true
    }

    /**
     * Start drag over canvas item in case of any drop possible. Possible drop:
     * - delete area and item object to remove it
     * - canvas item and dragged object from other canvas item to swap them
     * - canvas item and dragged image source from gallery to replace it
     */
    private fun onItemViewDragStart(view: View, dragObject: Any?): Boolean {
        // The delete area accepts only ProductEditItem objects, so the cast in onItemViewDragDrop
        // holds. Cells accept any non-null object, which covers both cell items and gallery
        // ImageSource objects.
        return if (itemsContentDeleteView != null && view.id == itemsContentDeleteView!!.id) {
            dragObject is ProductEditItem
        } else if (view.id == R.id.edit_grid_layout_item && dragObject != null) {
            true
        } else {
            false
        }
    }

    @CallSuper
    open fun onBindItemView(
        item: ProductEditItem,
        view: View?,
        containerWidth: Int,
        containerHeight: Int
    ): View {

        // Reused views are only rebound. Listeners and the 75% error icon scale are set once, when
        // the view is inflated, so the scale reflects the item count at that time.
        val viewBinding: EditGridLayoutItemBinding = if (view != null) {
            EditGridLayoutItemBinding.bind(view)
        } else {
            EditGridLayoutItemBinding.inflate(layoutInflater, itemsContentView, false).also {
                it.root.setOnClickListener(::onItemClick)
                it.root.setOnLongClickListener(::onItemLongClick)
                it.editGridLayoutDelete.setOnClickListener(::onItemDeleteClick)
                if (viewModel.layoutPreview.items.size > 1) {
                    it.editGridLayoutError.scaleX = .75f
                    it.editGridLayoutError.scaleY = .75f
                }
            }
        }
        // A null or empty pathUri marks an empty cell.
        val isEmpty = item.pathUri.isNullOrEmpty()
        // check that files of item are available
        val fileAvailable =
            ProductEditHelper.checkProductFiles(true, item, item.imageSource == null)
        // The item tag lets findViewWithTag, the click handlers and the drop handler map a cell
        // view back to its item.
        viewBinding.root.tag = item
        viewBinding.editGridLayoutError.visibility =
            if (fileAvailable) View.GONE else View.VISIBLE
        viewBinding.editGridLayoutPic.also {
            it.alpha = if (fileAvailable) 1.0f else 0.3f
            it.setLayoutParams(containerWidth, containerHeight)
            it.load(item.pathUri, width = containerWidth, height = containerHeight)
            // INVISIBLE keeps the cell's size while its photo is dragged. The empty holder below
            // is shown in its place.
            it.visibility = if (dragSourceEditItem == item) {
                // photo of dragged item is hidden
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
        viewBinding.editGridLayoutEmptyArea.setColorFilter(viewModel.canvasColor.placeholderFilter)
        viewBinding.editGridLayoutEmptyHolder.also {
            it.visibility = if (isEmpty || dragSourceEditItem == item) {
                View.VISIBLE
            } else {
                View.GONE
            }
            it.alpha = if (!isDeleteMode) {
                1.0f
            } else {
                0.3f
            }
        }
        viewBinding.editGridLayoutEmpty.also {
            it.visibility = if (isEmpty) View.VISIBLE else View.GONE
            it.setColorFilter(viewModel.canvasColor.placeholderFilter)
        }
        viewBinding.editGridLayoutDelete.also {
            // The delete button appears only in delete mode and only on cells that have a photo.
            // Its tag is the item that onItemDeleteClick clears.
            it.visibility = if (isEmpty || !isDeleteMode) View.GONE else View.VISIBLE
            it.tag = item
        }
        // The overlay carries the drag hover colour. In delete mode it is hidden, because drags
        // cannot start then.
        viewBinding.editGridLayoutOverlay.visibility =
            if (isDeleteMode) View.GONE else View.VISIBLE
        return viewBinding.root
    }

    /**
     * Update canvas with new screen orientation grid size
     */
    private fun updateItemsContentSize() {
        itemsContentView.setLayoutParams(
            viewModel.canvasSize.width,
            viewModel.canvasSize.height,
        )
        viewBinding.editGridLayoutContent.forceLayout()
    }

    /**
     * Item view shows transparent cover if drag item hover or leave it
     *
     * @param view Grid layout item view to update shows drop area indicator
     * @param isHover flag to show cover
     */
    private fun onItemViewDragHover(view: View, isHover: Boolean) {
        Logger.debug("CreatorGrid", "onDrag: Hover->$isHover")
        view.findViewById<View>(R.id.edit_grid_layout_overlay)?.also {
            it.setBackgroundColor(if (isHover) dragOverlayColor else Color.TRANSPARENT)
        }
        view.isSelected = isHover
    }


    /**
     * Delete area hides on drop, stop drag item dragging
     */
    private fun onItemViewDragEnd(view: View?) {
        Logger.debug("CreatorGrid", "onDrag: End")
        itemsContentDeleteView?.visibility = View.GONE
        dragSourceEditItem = null
        // With a view, only its hover cover is cleared. Without one, the drag ended outside any
        // target, so every item is rebound to show the photo that was hidden while dragging.
        view?.let {
            onItemViewDragHover(it, false)
        } ?: run {
            onUpdateProductEditAllItems()
        }
    }

    /**
     * onDrop handle for:
     * - delete area and item object to delete it
     * - canvas item and dragged object from other canvas item to swap them
     * - canvas item and dragged image source from gallery to replace it
     */
    private fun onItemViewDragDrop(view: View, dragObject: Any) {
        Logger.debug("CreatorGrid", "onDrag: Drop")
        // Ending the drag first hides the delete area, clears dragSourceEditItem and removes the
        // hover cover, so any rebind caused by the edit below shows the dragged photo again.
        onItemViewDragEnd(view)
        when {
            // delete item action
            itemsContentDeleteView != null && view.id == itemsContentDeleteView!!.id -> {
                viewModel.editProduct {
                    // The cast holds because drag start accepts only ProductEditItem over the
                    // delete area.
                    clearItemPhoto(dragObject as ProductEditItem)
                }
            }
            // is move cell to cell
            dragObject is ProductEditItem -> {
                // When swapEditItems returns false, the target cell is rebound here, since no edit
                // follows to refresh it.
                if (!viewModel.swapEditItems(dragObject, view.tag as ProductEditItem)) {
                    onUpdateItemView(view)
                }
            }
            // is image source add to cell
            dragObject is ImageSource -> {
                viewModel.editProduct {
                    setItemPhoto(view.tag as ProductEditItem, dragObject)
                }
            }
        }
    }

    /**
     * Crop item photo placed in grid cell on tap, unless delete mode is on
     *
     * @param view grid layout item view to crop photo
     */
    private fun onItemClick(view: View) {
        if (isDeleteMode) {
            return
        }
        onItemClick(view.tag as ProductEditItem)
    }

    open fun startDrag(uri: String, dragSourceEditItem: Any) {
        val imageSize = resources.getDimensionPixelSize(R.dimen.drag_image_size)
        viewBinding.root.startDrag(uri, imageSize, imageSize, dragSourceEditItem)
        // The delete area appears only when a canvas item is dragged and more than one cell
        // exists. Gallery image sources cannot be deleted.
        itemsContentDeleteView?.visibility =
            if (dragSourceEditItem is ProductEditItem && viewModel.layoutPreview.items.size > 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // This is set after the drag starts. The caller rebinds the cell afterwards so that its
        // photo is hidden.
        this.dragSourceEditItem = dragSourceEditItem
    }

    open fun onItemClick(targetEditItem: ProductEditItem) {
        // Items without an image source have nothing to crop, so taps on them are ignored.
        if (targetEditItem.imageSource == null) return
        val layoutPageSrc = viewModel.layoutPreview
        // An orientation is passed to cropping only for a single-item, non-square page; otherwise
        // it stays null.
        val triggerOrientation = if (layoutPageSrc.items.size == 1 && layoutPageSrc.size.width != layoutPageSrc.size.height) {
            viewModel.productEditInfo.extraInfo.orientation
        } else null
        // The item's position in productEditInfo is used as an index into the layout preview
        // items, so both lists must share the same order.
        val layoutPreviewItemPosition = viewModel.productEditInfo.getItemPosition(targetEditItem.editId)
        val layoutPreviewPageSpan = layoutPageSrc.items[layoutPreviewItemPosition]
        cropImage(targetEditItem, layoutPreviewPageSpan.size, triggerOrientation)
    }

    /**
     * Start drag of item photo from canvas cell to swap it with other item or drop it on delete
     * area
     *
     * @param view grid layout item view to start drag-n-drop
     * @return drag start or not
     */
    private fun onItemLongClick(view: View): Boolean {
        // Dragging is disabled in delete mode and for single-cell layouts. Empty cells have no
        // pathUri and return false, so no drag starts.
        if (!isDeleteMode && viewModel.layoutPreview.items.size != 1) {
            val targetEditItem = (view.tag as ProductEditItem)
            targetEditItem.pathUri?.let {
                startDrag(it, targetEditItem)
                onUpdateItemView(view)
                return true
            }
        }
        return false
    }

    /**
     * Clear photo of item on delete button click
     *
     * @param view delete button in grid layout item
     */
    private fun onItemDeleteClick(view: View) {
        val targetEditItem = view.tag as ProductEditItem
        viewModel.editProduct {
            clearItemPhoto(targetEditItem)
        }
    }

    /**
     * Bind layout item view again with its current size
     *
     * @param view photo grid layout item view to update
     */
    @CallSuper
    open fun onUpdateItemView(view: View) {
        // The current layoutParams width and height, set at the last layout, are reused as the
        // container size.
        onBindItemView(
            view.tag as ProductEditItem,
            view,
            view.layoutParams.width,
            view.layoutParams.height
        )
    }

    fun onBindItemView(
        position: Int,
        view: View?,
        containerSize: LayoutSize
    ): View {
        return onBindItemView(
            viewModel.productEditInfo.getItem(position),
            view,
            containerSize.width,
            containerSize.height
        )
    }

    /**
     * Place drawer fragment at screen bottom and animate from bottom to top on open and reverse on
     * close, and close on back button if open
     *
     * @param fragment Fragment view at the bottom of screen for item selection
     * @param tag String fragment tag
     */
    fun openDrawerFragment(fragment: Fragment, tag: String) {
        // Closing first keeps at most one drawer open. Each drawer adds a back stack entry, so the
        // back button and closeCurrentDrawerFragment can remove it.
        closeCurrentDrawerFragment()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_from_bottom,
                R.anim.slide_out_to_bottom,
                R.anim.slide_in_from_bottom,
                R.anim.slide_out_to_bottom
            )
            .add(viewBinding.editGridLayoutRoot.id, fragment, tag)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Close drawer fragment if one is open
     */
    fun closeCurrentDrawerFragment() {
        // The back stack is popped only when a visible drawer is present, so other entries are
        // left alone.
        currentDrawerInterface ?: return
        supportFragmentManager.popBackStack()
    }

    /**
     * Shows help tip snackbar until tutorial is disabled with OK button
     */
    fun showHelpTipOverlay(
        textRes: Int = R.string.edition_pop_up,
        sku: String = viewModel.variantSku,
        version: Int = 1
    ) {
        // Nothing is shown while the activity is finishing. The tip repeats for each sku and
        // version until OK disables it.
        if (!isFinishing && propertiesService.isShowProductTutorial(sku, version)) {
            val tutorial = Snackbar.make(
                viewBinding.root,
                textRes,
                Snackbar.LENGTH_INDEFINITE
            )
            tutorial.setAction(R.string.ok) {
                tutorial.dismiss()
                propertiesService.disableProductTutorial(sku, version)
            }
            tutorial.setAnchorView(viewBinding.editGridLayoutToolbar)
            tutorial.show()
        }
    }
}
