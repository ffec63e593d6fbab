package com.dalsadex.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dalsadex.adapter.GalleryViewAdapter
import com.dalsadex.decoration.GridSpacesDecoration
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.GalleryGridBinding
import com.dalsadex.util.Logger
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.view.BlockEventsTouchListener
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * isAlbumsView picks the album dimensions and header spacing adjuster, or the media dimensions
 * with SpanSizeLookup. For albums it also turns off footer adjustment and fast scrolling by
 * default.
 */
abstract class GalleryFragment<I, A : GalleryViewAdapter<I>>(private val isAlbumsView: Boolean) : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so outside the view's lifetime it is null
     * and callers must use it null-safely.
     */
    var viewBinding: GalleryGridBinding? = null
        private set
    var gridAdapter: A? = null

    /**
     * Looked up by tag on each access, so it also finds a toast that the child fragment manager
     * already holds.
     */
    private val contentErrorToast
        get() = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_ERROR) as? ToastFragment

    /**
     * When this is non-null it is used as is and replaces the column count worked out from the
     * screen width.
     */
    open val specifiedColumnsCount: Int? = null
    var columnsCount: Int = 0
    var columnWidth: Int = 0
        private set

    open fun isShowHeader() = false
    open val isShowEmptyListMessage = true
    open val orientation = RecyclerView.VERTICAL
    open val isAdjustListToFooter = !isAlbumsView
    var isFastScrollEnabled = !isAlbumsView
    private var isFastScrollAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reattaches the retry click handler to an error toast that already exists when the
        // fragment is created again.
        contentErrorToast?.apply {
            setOnClickListener { onToastClick(it) }
        }

        val resources = resources
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels

        val columnSpacing: Int
        val sideSpacing: Int
        val minColumnWidth: Int

        if (isAlbumsView) {
            columnSpacing = resources.getDimensionPixelSize(R.dimen.gallery_column_albums_spacing)
            sideSpacing = resources.getDimensionPixelSize(R.dimen.gallery_column_albums_side_spacing)
            minColumnWidth =
                resources.getDimensionPixelSize(R.dimen.gallery_column_album_default_width)
        } else {
            columnSpacing = resources.getDimensionPixelSize(R.dimen.gallery_column_spacing)
            sideSpacing = columnSpacing
            minColumnWidth =
                resources.getDimensionPixelSize(R.dimen.gallery_column_default_width)
        }

        // For example, a 1080 px screen with a 300 px minimum width gives floor(3.6) = 3 columns.
        // A minimum width near or above the screen width would give 0 or 1, which is raised to 2.
        columnsCount = specifiedColumnsCount
            ?: floor(screenWidth.toFloat() / minColumnWidth).toInt().coerceAtLeast(2)

        val spanCount: Int
        // Horizontal grids use the fixed album width. Vertical grids split what is left after two
        // side spacings and the gaps between columns. For example, (1080 - 16 - 2*8) / 3 = 349.33,
        // which floors to 349.
        columnWidth = if (orientation == RecyclerView.HORIZONTAL) {
            resources.getDimensionPixelSize(R.dimen.gallery_column_album_default_width)
        } else {
            spanCount = columnsCount
            (floor(
                (screenWidth - sideSpacing * 2f - columnSpacing * (spanCount - 1)) / spanCount
            ))
                .roundToInt()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = GalleryGridBinding.inflate(inflater, container, false)
        this.viewBinding = viewBinding
        viewBinding.root.setOnTouchListener(BlockEventsTouchListener())

        val gridAdapter = createGridAdapter()
        this.gridAdapter = gridAdapter
        // Each adapter update goes to onItemsUpdate, which decides whether to add the fast
        // scroller.
        gridAdapter.onItemsUpdateListener = { list -> onItemsUpdate(list) }

        val layoutManager = GridLayoutManager(requireContext(), columnsCount, orientation, false)

        val decoration: GridSpacesDecoration
        if (isAlbumsView) {
            decoration = GridSpacesDecoration(
                requireContext(),
                R.dimen.gallery_column_albums_spacing,
                R.dimen.gallery_column_albums_side_spacing,
                object : GridSpacesDecoration.SpaceDecorationAdjuster {
                    // When a header is shown, this drops the top spacing that the decoration
                    // computed, for every position.
                    override fun adjust(rect: Rect, parent: RecyclerView, viewPosition: Int) {
                        if (isShowHeader()) {
                            rect.top = 0
                        }
                    }
                })
        } else {
            // Only the media grid gets the lookup that lets items with a non-zero view type span
            // the full row.
            layoutManager.spanSizeLookup = SpanSizeLookup(gridAdapter, columnsCount)
            decoration = GridSpacesDecoration(requireContext(), R.dimen.gallery_column_spacing)
        }

        val galleryGrid = viewBinding.galleryGrid
        galleryGrid.layoutManager = layoutManager

        // Bottom padding equal to the measured footer height lets the last rows scroll clear of
        // the footer. Horizontal grids keep their existing padding.
        if (layoutManager.orientation == RecyclerView.VERTICAL) {
            val context = viewBinding.root.context
            val size = ViewHelper.measureLayout(context, R.layout.gallery_footer)
            galleryGrid.setPadding(0, galleryGrid.paddingTop, 0, size.height)
        }

        galleryGrid.addItemDecoration(decoration)

        galleryGrid.adapter = gridAdapter

        val animator = galleryGrid.itemAnimator
        if (animator is SimpleItemAnimator) {
            // With change animations off, DefaultItemAnimator does not cross-fade items on change
            // notifications.
            animator.supportsChangeAnimations = false
        }

        // The hook runs after the adapter, layout manager and decoration are in place but before
        // the footer adjustment. Because of that, any bottom padding the hook sets is replaced
        // when isAdjustListToFooter is true.
        onCreateView(inflater, viewBinding, savedInstanceState)

        if (isAdjustListToFooter) {
            // By default this is the same footer height used above, but subclasses can return a
            // different value.
            val bottomPadding = getFooterAdjustHeight()
            galleryGrid.setPadding(0, galleryGrid.paddingTop, 0, bottomPadding)
        }

        return viewBinding.root
    }

    open fun getFooterAdjustHeight(): Int {
        val context = requireContext()
        val size = ViewHelper.measureLayout(context, R.layout.gallery_footer)
        return size.height
    }

    open fun onCreateView(
        inflater: LayoutInflater,
        viewBinding: GalleryGridBinding,
        savedInstanceState: Bundle?
    ) {
    }

    abstract fun createGridAdapter(): A

    override fun onDestroyView() {
        super.onDestroyView()

        // isFastScrollAdded is reset so that the next created view can get its own fast scroller.
        viewBinding = null
        gridAdapter = null
        isFastScrollAdded = false
    }

    open fun onErrorRetryClick(tagId: Int, tagArguments: Bundle?) {}

    fun showPreloader() {
        viewBinding?.galleryGridPreloader?.visibility = View.VISIBLE
    }

    fun hidePreloader() {
        viewBinding?.galleryGridPreloader?.visibility = View.GONE
    }

    fun showSuggestedAlbumsLoadingView() {
        viewBinding?.suggestedAlbumsLoading?.visibility = View.VISIBLE
    }

    fun hideSuggestedAlbumsLoadingView() {
        viewBinding?.suggestedAlbumsLoading?.visibility = View.GONE
    }

    open fun setAdapterItems(result: LoaderLiveDataResult<List<I>?>) {
        // The empty message shows only when data is null or empty and the state is not LOAD. So an
        // empty list shows it once loading ends, but not while loading is still going on.
        viewBinding?.galleryGridEmpty?.visibility =
            if (isShowEmptyListMessage && result.data.isNullOrEmpty() && result.state != LiveDataState.LOAD) View.VISIBLE else View.GONE
        // Null data leaves the adapter's current items as they are.
        result.data?.let {
            gridAdapter?.updateItems(it)
        }
    }

    private fun onToastClick(toastFragment: ToastFragment) {
        ToastFragment.hide(toastFragment)
        onErrorRetryClick(toastFragment.tagId, toastFragment.tagArguments)
    }

    fun isShowingError(tagId: Int): Boolean {
        val toastFragment = contentErrorToast
        // True only if the toast exists, is not being removed, and carries the same tagId.
        return !(toastFragment == null || toastFragment.isRemoving) && toastFragment.tagId == tagId
    }

    fun showError(tagId: Int, tagArgs: Bundle?, e: Exception) {
        val message = getDisplayedErrorMessage(requireContext(), e)
        showError(tagId, tagArgs, message)
    }

    fun showError(tagId: Int, tagArgs: Bundle?, errorMessage: String?) {
        // With no view there is nothing to show the toast in, so the error is dropped.
        if (viewBinding == null) return
        if (isFragmentValid) {
            ToastFragment.showStatic(
                childFragmentManager,
                R.id.gallery_error_content,
                R.style.App_Theme_Toast_Warn,
                errorMessage ?: getString(R.string.unknown_error),
                FRAGMENT_TAG_ERROR
            )
                .setTagArguments(tagId, tagArgs)
                .setOnClickListener { onToastClick(it) }
        } else {
            // Tries again every 100 ms until the fragment is valid or its view is gone.
            handler.postDelayed({ showError(tagId, tagArgs, errorMessage) }, 100)
        }
    }

    fun hideError() {
        ToastFragment.hide(childFragmentManager, FRAGMENT_TAG_ERROR)
    }

    fun hideInfo() {
        ToastFragment.hide(childFragmentManager, FRAGMENT_TAG_INFO)
    }

    private fun onItemsUpdate(list: List<I>) {
        // The fast scroller is added at most once per created view.
        if (!isFastScrollAdded && isFastScrollEnabled && list.isNotEmpty()) {
            val binding = viewBinding
            if (binding != null) {
                val listSize = list.size
                val layoutManager = binding.galleryGrid.layoutManager
                // Number of rows when laid out in a grid, otherwise the item count
                var matrixSize = listSize
                if (layoutManager is GridLayoutManager) {
                    val spanCount = layoutManager.spanCount
                    // For example, 44 items in 3 spans gives ceil(14.67) = 15 rows, which meets
                    // the threshold, while 42 items gives 14 rows and no scroller. Full-width
                    // items are counted as single cells here.
                    matrixSize = ceil(listSize.toFloat() / spanCount).toInt()
                }
                if (matrixSize >= FAST_SCROLL_ROWS_THRESHOLD) {
                    isFastScrollAdded = true
                    // With a header, the scroller track starts below the measured header height
                    // plus the grid's top padding. Its bottom matches the grid's bottom padding.
                    val offsetTop: Int = if (gridAdapter?.isIncludeHeader() == true) {
                        viewBinding!!.root.let { itemView ->
                            val context = itemView.context
                            val size = ViewHelper.measureLayout(context, R.layout.gallery_header_item)
                            size.height + binding.galleryGrid.paddingTop
                        }
                    } else 0
                    val rect = Rect(0, offsetTop, 0, binding.galleryGrid.paddingBottom)
                    // The captured binding is used after one second, and only if the fragment is
                    // still valid at that point.
                    handler.postDelayed({
                        if (isFragmentValid) {
                            ViewHelper.applyFastScroller(binding.galleryGrid, rect)
                        }
                    }, FAST_SCROLL_CREATE_DELAY_MILLISECONDS)
                }
            }
        }
    }

    fun openImagesFragment(containerId: Int, fragment: Fragment, tag: String) {
        if (!isFragmentValid) return
        val fragmentManager = parentFragmentManager
        // If a live fragment with the same tag exists, the top back-stack entry is popped
        // synchronously before the new fragment is committed.
        if (fragmentManager.findFragmentByTag(tag)
                ?.let { !it.isRemoving } == true
        ) fragmentManager.popBackStackImmediate()
        fragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .replace(containerId, fragment, tag)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Gives a full row to any item whose view type is non-zero and one column to the rest. For
     * example, with 4 columns a type-1 header spans 4. Because the span caches are on, a change to
     * columnsCount needs the layout manager's span index cache to be invalidated.
     */
    class SpanSizeLookup<I>(
        private val adapter: GalleryViewAdapter<I>,
        var columnsCount: Int
    ) :
        GridLayoutManager.SpanSizeLookup() {
        init {
            this.isSpanIndexCacheEnabled = true
            this.isSpanGroupIndexCacheEnabled = true
        }

        override fun getSpanSize(position: Int): Int {
            var spanSize = 1
            try {
                val itemType = adapter.getItemViewType(position)
                if (itemType != 0) {
                    spanSize = columnsCount
                }
            } catch (e: Exception) {
                Logger.error(LOG_TAG, "Failed to define adapter item type", e)
            }
            return spanSize
        }
    }

    companion object {
        private const val LOG_TAG = "Gallery"
        /**
         * Counted in grid rows, or in items when the layout manager is not a GridLayoutManager.
         */
        private const val FAST_SCROLL_ROWS_THRESHOLD = 15
        private const val FAST_SCROLL_CREATE_DELAY_MILLISECONDS: Long = 1000L
        private const val FRAGMENT_TAG_ERROR = "ContentLoadError"
        const val FRAGMENT_TAG_INFO = "ToastInfo"
    }
}
