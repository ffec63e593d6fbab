/*
 * Shows a product variant's gallery photos in a grid inside a bottom sheet, lets the user filter
 * them and assign a tapped photo to a pending item, and reports taps, drags and help requests to a
 * registered listener. onCreateView must set up the list before the toolbar, because the grid cell
 * size feeds the empty-area height, and that feeds the collapsed peek height together with any
 * inline tutorial's measured height. The view model holds the filter and the pending item ID, and
 * it supplies the photo list, which onItemsUpdate pushes into the adapter and uses to toggle the
 * empty-state views.
 */
package com.dalsadex.fragment

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalsadex.activity.BaseEditProductActivity
import com.dalsadex.adapter.EditProductGalleryAdapter
import com.dalsadex.data.domain.GalleryDrawerPhotoFilter
import com.dalsadex.data.model.ImageSource
import com.dalsadex.decoration.GridSpacesDecoration
import com.dalsadex.lifecycle.viewmodel.EditProductGalleryViewModel
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.EditProductGalleryBinding
import com.dalsadex.util.ViewHelper
import kotlin.math.roundToInt

/**
 * Bottom sheet drawer listing the gallery photos of the
 * edit product activity screen
 */
class EditProductGalleryFragment : BaseFragment(true),
    EditProductGalleryAdapter.EditProductGalleryListener,
    EditProductDrawerInterface {

    companion object {

        /**
         * Bundle keys written by createInstance and read back in onCreateView and
         * setupNavigationViews.
         */
        private const val ARGUMENT_VARIANT_SKU = "VariantSku"
        private const val ARGUMENT_ITEM_ID = "ItemId"
        private const val ARGUMENT_EXPANDED = "Expanded"
        private const val ARGUMENT_SHOW_HELP = "ShowHelp"

        /**
         * @param [showHelp] default value set to true
         */
        fun createInstance(
            variantSku: String, itemId: Long?, expanded: Boolean, showHelp: Boolean = true
        ): EditProductGalleryFragment {
            val fragment = EditProductGalleryFragment()
            // itemId may be null, and bundleOf still stores the key, so containsKey is true in
            // onCreateView and the `as? Long` read yields null.
            fragment.arguments = bundleOf(
                ARGUMENT_VARIANT_SKU to variantSku,
                ARGUMENT_ITEM_ID to itemId,
                ARGUMENT_EXPANDED to expanded,
                ARGUMENT_SHOW_HELP to showHelp
            )
            return fragment
        }
    }


    /**
     * When true, showLayoutTutorial also passes the raw video resource; otherwise it passes null
     * for it.
     */
    @JvmField
    var isVideoTutorials: Boolean = false
    /**
     * Must be assigned before onResume or a tutorial click, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var propertiesService: PropertiesService
    var listener: EditProductGalleryListener? = null
    /**
     * Java callers see this function as listenTo, which keeps its JVM signature apart from the
     * setter generated for the listener property.
     */
    @JvmName("listenTo")
    fun setListener(listener: EditProductGalleryListener?) { this.listener = listener }
    private val viewModel by viewModels<EditProductGalleryViewModel>()

    /**
     * View-bound references, all nulled in onDestroyView; callbacks that may run later re-check
     * viewBinding.
     */
    private var viewBinding: EditProductGalleryBinding? = null
    private var adapter: EditProductGalleryAdapter? = null
    private var toolbarBehaviour: BottomSheetBehavior<LinearLayout>? = null
    /**
     * Width bound used when measuring the title, filter and tutorial before layout.
     */
    private var maxViewWidth: Int = 0
    private var itemSize: Int = 0
    /**
     * Peek height is minDrawerHeight plus tutorialHeight; tutorialHeight returns to 0 when the
     * tutorial is dismissed.
     */
    private var minDrawerHeight: Int = 0
    private var tutorialHeight: Int = 0


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewBinding = EditProductGalleryBinding.inflate(inflater, container, false)
        this.viewBinding = viewBinding

        // MATCH_PARENT is a negative flag, not a size, so the display width stands in for it.
        maxViewWidth = if (viewBinding.root.layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            resources.displayMetrics.widthPixels
        } else {
            viewBinding.root.layoutParams.width
        }

        val arguments = requireArguments()
        viewModel.variantSku = arguments.getString(ARGUMENT_VARIANT_SKU)!!

        // Take the item ID from the arguments only on first creation
        if (savedInstanceState == null && arguments.containsKey(ARGUMENT_ITEM_ID)) {
            viewModel.editItemId = arguments.get(ARGUMENT_ITEM_ID) as? Long
        }

        // Initialise UI views
        setupListView(inflater, viewBinding)
        setupToolbarView(viewBinding, arguments.getBoolean(ARGUMENT_EXPANDED))
        setupNavigationViews(viewBinding)
        // Runs last because it needs both toolbarBehaviour and minDrawerHeight from
        // setupToolbarView.
        updateDrawerHeight()

        return viewBinding.root
    }

    private fun setupListView(inflater: LayoutInflater, viewBinding: EditProductGalleryBinding) {
        // In landscape the sheet has a fixed width, so the grid is sized from that dimension
        // instead of the screen.
        val usefulWidth = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            resources.getDimensionPixelSize(R.dimen.sheet_width)
        } else {
            resources.displayMetrics.widthPixels
        }
        // Content gets 60% of the screen height, e.g. 2000 px tall gives 1200 px.
        viewBinding.editProductGalleryContent.layoutParams.height =
            (resources.displayMetrics.heightPixels * 0.6f).roundToInt()

        viewBinding.editProductGallery.run {
            val layoutManager = layoutManager as GridLayoutManager
            val normalPadding = resources.getDimensionPixelSize(R.dimen.normal_padding)
            val halfNormalPadding = normalPadding / 2
            val largePadding = resources.getDimensionPixelSize(R.dimen.large_padding)
            // The decoration adds half a normal padding at each edge, so the outer gap totals the
            // large padding: normal 16, large 24 gives 16 + 8 = 24.
            val endPadding = largePadding - halfNormalPadding
            setPadding(endPadding, 0, endPadding, endPadding)
            addItemDecoration(
                GridSpacesDecoration(
                    normalPadding, normalPadding,
                    Rect(halfNormalPadding, 0, halfNormalPadding, halfNormalPadding)
                )
            )
            // Calculate how big should each of the items in the list be
            itemSize = ((usefulWidth - paddingLeft - paddingRight
                - normalPadding * (layoutManager.spanCount + 1)) / layoutManager.spanCount.toDouble()).roundToInt()
            // Example: width 1080, side paddings 16 each, normal 16, 3 spans: (1080 - 32 - 64) / 3
            // = 328 px per cell.
            val adapter = EditProductGalleryAdapter(inflater, itemSize, this@EditProductGalleryFragment)
            this@EditProductGalleryFragment.adapter = adapter
            setAdapter(adapter)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }

    /**
     * Does nothing while toolbarBehaviour is null, i.e. before setup or after onDestroyView.
     */
    private fun updateDrawerHeight() {
        // Peek height covers the header and the visible tutorial
        toolbarBehaviour?.peekHeight = minDrawerHeight + tutorialHeight
    }

    private fun setupToolbarView(viewBinding: EditProductGalleryBinding, expanded: Boolean) {
        toolbarBehaviour = BottomSheetBehavior.from(viewBinding.editProductGalleryToolbar)
            .apply {
                // Opens expanded only when there is a pending item to fill and the caller asked
                // for it; otherwise it starts collapsed.
                state = if (viewModel.editItemId != null && expanded) {
                    BottomSheetBehavior.STATE_EXPANDED
                } else {
                    BottomSheetBehavior.STATE_COLLAPSED
                }
            }

        // The views are not laid out yet, so they are measured here (width at most maxViewWidth,
        // height unbounded) to read measuredHeight.
        viewBinding.editProductGalleryTitle.measure(
            View.MeasureSpec.makeMeasureSpec(maxViewWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.UNSPECIFIED)
        viewBinding.editProductGalleryFilter.measure(
            View.MeasureSpec.makeMeasureSpec(maxViewWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.UNSPECIFIED)
        // The empty area is 1.7 cells tall: 328 px cells give 558 px, so the collapsed drawer
        // shows title + filter + 558.
        val emptyViewHeight = (itemSize * 1.7f).roundToInt()
        minDrawerHeight = viewBinding.editProductGalleryTitle.measuredHeight +
            viewBinding.editProductGalleryFilter.measuredHeight +
            emptyViewHeight
        viewBinding.editProductGalleryEmpty.minimumHeight = emptyViewHeight
    }

    private fun setupNavigationViews(viewBinding: EditProductGalleryBinding) {
        // Orientation here is judged from display metrics, the same test onResume uses.
        val isLandscape = resources.displayMetrics.run { widthPixels > heightPixels }
        viewBinding.editProductGalleryFilter.run {
            // The check happens before the listener is attached, so restoring the saved filter
            // does not call onItemsFilterChange.
            check(
                when (viewModel.itemsFilter) {
                    GalleryDrawerPhotoFilter.ALL -> R.id.edit_product_gallery_filter_all
                    GalleryDrawerPhotoFilter.USED -> R.id.edit_product_gallery_filter_used
                    GalleryDrawerPhotoFilter.UNUSED -> R.id.edit_product_gallery_filter_unused
                }
            )
            setOnCheckedChangeListener(::onItemsFilterChange)
        }
        viewBinding.editProductGalleryBack.setOnClickListener(::onNavigateBackClick)

        viewBinding.editProductGalleryShowTutorial.apply {
            // Set tutorial displayable only in portrait mode and when help is requested
            visibility = if (isLandscape || !requireArguments().getBoolean(ARGUMENT_SHOW_HELP)) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }.setOnClickListener(::onShowTutorialClick)
        viewBinding.editProductGalleryAddPhotos.setOnClickListener(::onAddMorePhotosClick)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be a BaseEditProductActivity, or this cast throws; its view model is
        // shared into this one.
        val activity = activity as BaseEditProductActivity
        viewModel.init(activity.viewModel)
        // Bound to viewLifecycleOwner so updates stop when the view and its binding are gone.
        viewModel.photosLiveData.observe(viewLifecycleOwner, ::onItemsUpdate)
    }

    override fun onResume() {
        super.onResume()

        // Return if the screen is in landscape mode
        if (resources.displayMetrics.run { widthPixels > heightPixels }) {
            return
        }

        // Show tutorial in portrait mode if displayable
        if (propertiesService.isShowProductTutorial("tutorial_gallery_drawer_layout")) {
            showLayoutTutorial()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
        adapter = null
        toolbarBehaviour = null
    }


    /* EditProductGalleryAdapter.EditProductGalleryListener methods */

    override fun onGalleryAddPhotoClick() {
        listener?.onAddGalleryPhotos()
    }

    override fun onGalleryPhotoClick(source: ImageSource) {
        // Acts only when an item is pending; clearing the ID first makes each pending item take a
        // single photo, then the sheet collapses.
        viewModel.editItemId?.let { itemId ->
            viewModel.editItemId = null
            listener?.onSelectGalleryImage(source, itemId)
            toolbarBehaviour?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun onGalleryPhotoLongClick(source: ImageSource): Boolean {
        // A long press always drops the pending item; with no listener the result is false, which
        // turns drag mode off.
        viewModel.editItemId = null
        return (listener?.onDragGalleryImage(source) ?: false)
            .also { startDrag -> setDragActionMode(startDrag) }
    }


    /* Public methods */

    fun setDragActionMode(dragMode: Boolean) {
        // Drag mode locks the sheet and, outside landscape, collapses it; leaving drag mode makes
        // it draggable again without changing its state.
        toolbarBehaviour?.apply {
            isDraggable = !dragMode
            if (dragMode && resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * Marks the item that the next photo tap fills and opens the sheet so a photo can be picked.
     */
    fun setModifyEditItemId(itemId: Long) {
        viewModel.editItemId = itemId
        toolbarBehaviour?.state = BottomSheetBehavior.STATE_EXPANDED
    }


    /* View listener methods */

    private fun onNavigateBackClick(view: View) {
        parentFragmentManager.popBackStack()
    }

    private fun onShowTutorialClick(view: View) {
        // The tutorial is reset before showing it, so it reappears even after an earlier
        // dismissal.
        propertiesService.resetProductTutorial("tutorial_gallery_drawer_layout")
        showLayoutTutorial()
        listener?.onGalleryHelpClick()
    }

    private fun onAddMorePhotosClick(view: View?) {
        onGalleryAddPhotoClick()
    }

    private fun showLayoutTutorial() {
        // May run after the view is destroyed; there is then nothing to show.
        val viewBinding = this.viewBinding ?: return
        ViewHelper.showInlineTutorial(
            viewBinding.editProductGalleryTutorial,
            if (isVideoTutorials) R.raw.tuto_gallery_move_photos else null,
            R.drawable.tuto_gallery_move_photos,
            R.string.tuto_gallery_move_photos_title,
            R.string.tuto_gallery_move_photos_text
        ) {
            // Dismiss callback: stops the tutorial showing again and shrinks the peek height back
            // to minDrawerHeight.
            propertiesService.disableProductTutorial("tutorial_gallery_drawer_layout")
            tutorialHeight = 0
            updateDrawerHeight()
        }
        // Measured at exactly maxViewWidth to learn its height, e.g. min 700 + tutorial 300 gives
        // a 1000 px peek.
        viewBinding.editProductGalleryTutorial.measure(
            View.MeasureSpec.makeMeasureSpec(maxViewWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.UNSPECIFIED)
        tutorialHeight = viewBinding.editProductGalleryTutorial.measuredHeight
        updateDrawerHeight()
    }


    /* Observable events listeners */

    internal fun onItemsUpdate(list: List<EditProductGalleryAdapter.GalleryPhotoItem>?) {
        // Null emissions are ignored and leave the current items in place.
        if (list == null) {
            return
        }
        val viewBinding = this.viewBinding ?: return
        adapter?.setItems(list)
        val filter = viewModel.itemsFilter

        // Empty USED shows the used message and hides the grid, empty UNUSED does likewise with
        // its own message, and empty ALL shows no message and keeps the grid visible.
        viewBinding.editProductGalleryEmptyUsed.visibility =
            if (list.isEmpty() && filter == GalleryDrawerPhotoFilter.USED) {
                View.VISIBLE
            } else View.GONE
        viewBinding.editProductGalleryEmptyUnused.visibility =
            if (list.isEmpty() && filter == GalleryDrawerPhotoFilter.UNUSED) {
                View.VISIBLE
            } else View.GONE
        viewBinding.editProductGallery.visibility = if (list.isEmpty() &&
            filter != GalleryDrawerPhotoFilter.ALL) View.GONE else View.VISIBLE
    }


    /* Filter listener methods */

    private fun onItemsFilterChange(group: RadioGroup?, checkedId: Int) {
        // An ID outside the three filter buttons falls back to ALL.
        viewModel.itemsFilter = when (checkedId) {
            R.id.edit_product_gallery_filter_all -> GalleryDrawerPhotoFilter.ALL
            R.id.edit_product_gallery_filter_used -> GalleryDrawerPhotoFilter.USED
            R.id.edit_product_gallery_filter_unused -> GalleryDrawerPhotoFilter.UNUSED
            else -> GalleryDrawerPhotoFilter.ALL
        }
    }


    /* Listener interfaces */

    interface EditProductGalleryListener {
        fun onGalleryHelpClick()
        /**
         * itemId is the pending item cleared in onGalleryPhotoClick just before this call.
         */
        fun onSelectGalleryImage(source: ImageSource, itemId: Long)
        fun onAddGalleryPhotos()
        /**
         * @return True if the editor UI should start a drag and drop transition, else false
         */
        fun onDragGalleryImage(source: ImageSource): Boolean
    }
}
