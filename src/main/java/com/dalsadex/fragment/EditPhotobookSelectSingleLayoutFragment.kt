/*
 * Presents layout previews in a grid inside a bottom sheet, with optional filters by photo count.
 * In portrait, onSetupContentView measures the toolbar and list once to get the toolbar's own
 * height. onUpdateItems then adds the filter row and up to two grid rows to that height for the
 * sheet's peek height, and sizes the list to at most three rows. In landscape the sheet is locked
 * open and both sizing steps are skipped. The binding lives from onSetupContentView until
 * onDestroyView, and the later callbacks skip their own work while it is null.
 */
package com.dalsadex.fragment

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalsadex.adapter.BaseSelectLayoutAdapter
import com.dalsadex.adapter.DrawerFilterAdapter
import com.dalsadex.data.domain.LayoutPreview
import com.dalsadex.setLayoutParams
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.EditPhotobookSelectSingleLayoutBinding
import com.dalsadex.view.BlockEventsTouchListener
import kotlin.math.ceil

class EditPhotobookSelectSingleLayoutFragment :
    EditPhotobookSelectLayoutFragment(R.layout.edit_photobook_select_single_layout) {

    /**
     * Matches non-cover previews whose first page holds exactly size items; a size of -1 matches
     * every non-cover preview and marks the "all" entry.
     */
    class PageLayoutDrawerFilter(
        private val size: Int, private val titleRes: Int, private vararg val titleParams: Any
    ) : LayoutDrawerFilter {
        private val isAll = size == -1
        override fun isAll(): Boolean = isAll

        override fun getTitle(context: Context): String {
            return context.getString(titleRes, *titleParams)
        }

        override fun isMatches(preview: LayoutPreview): Boolean {
            return !preview.isCover && (size == -1 || size == preview.pages.first().items.size)
        }
    }

    private var binding: EditPhotobookSelectSingleLayoutBinding? = null

    override var isSingleRowView: Boolean = false
    private fun isLandscapeMode() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Both heights stay 0 until measured, and remain 0 in landscape.
     */
    private var baseFiltersHeight: Int = 0
    private var baseToolbarHeight: Int = 0

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onSetupToolbarView(view: View) {
        if (isLandscapeMode()) {
            val toolbar = view.findViewById<View>(R.id.select_layout_toolbar)
            toolbar.setOnTouchListener(BlockEventsTouchListener())
            // A non-draggable sheet forced to the expanded state keeps the landscape toolbar fully
            // open.
            BottomSheetBehavior.from(toolbar).apply {
                isDraggable = false
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onSetupContentView(view: View, adapter: BaseSelectLayoutAdapter) {
        super.onSetupContentView(view, adapter)
        val binding = EditPhotobookSelectSingleLayoutBinding.bind(view)
        this.binding = binding
        binding.apply {
            // This return leaves onSetupContentView itself, because apply is inline.
            if (isLandscapeMode()) return
            val context = view.context
            baseFiltersHeight = DrawerFilterAdapter.calculateItemHeight(context)

            // Height spec 0 is UNSPECIFIED, so each view takes its natural height at no more than
            // maxViewWidth.
            selectLayoutList.measure(
                MeasureSpec.makeMeasureSpec(
                    maxViewWidth,
                    MeasureSpec.AT_MOST
                ), 0
            )
            selectLayoutToolbar.measure(
                MeasureSpec.makeMeasureSpec(
                    maxViewWidth,
                    MeasureSpec.AT_MOST
                ), 0
            )
            // Taking the list's share out of the toolbar's measured height leaves the height of
            // its other content, the base for every later peek height.
            baseToolbarHeight = selectLayoutToolbar.measuredHeight - selectLayoutList.measuredHeight
            BottomSheetBehavior.from(selectLayoutToolbar)
                .apply { peekHeight = baseToolbarHeight }
        }
    }

    override fun onUpdateItems(adapter: BaseSelectLayoutAdapter) {
        super.onUpdateItems(adapter)
        binding?.apply {
            // Clears the minimum set by onUpdateFilterLayouts, so the list can shrink again, in
            // landscape too.
            selectLayoutList.minimumHeight = 0
            if (isLandscapeMode()) return
            // For example, 7 items with spanCount 3 give ceil(2.33) = 3 rows, so 2 peek rows and 3
            // expanded rows; 0 items still count as 1 row.
            val rows =
                ceil(adapter.itemCount.toFloat() / (selectLayoutList.layoutManager as GridLayoutManager).spanCount).toInt()
                    .coerceAtLeast(1)
            val peekRows = rows.coerceAtMost(2)
            val expandRows = rows.coerceAtMost(3)
            selectLayoutList.setLayoutParams(
                MATCH_PARENT,
                getListHeight(selectLayoutList, adapter, expandRows)
            )
            // The filter row only counts toward the peek height while it is visible.
            val peekHeight = baseToolbarHeight + (if (selectLayoutFilters.isVisible) baseFiltersHeight else 0) +
                    getListHeight(selectLayoutList, adapter, peekRows)
            BottomSheetBehavior.from(selectLayoutToolbar)
                .apply { this.peekHeight = peekHeight }
        }
    }

    override fun createLayoutFilters(): List<LayoutDrawerFilter>? {
        // A missing first preview or a cover first preview gives null or true, so the parent's
        // filters are used.
        return if (layoutPreviews.firstOrNull()?.isCover != false) super.createLayoutFilters()
        else {
            val all = mutableSetOf<Int>().apply {
                layoutPreviews.forEach { add(it.pages.first().items.size) }
            }
            // Distinct counts {1, 2, 4} give All, the single-photo title, then the plural title
            // for 2 and for 4; two or fewer counts fall back to the parent.
            if (all.size <= 2) super.createLayoutFilters()
            else mutableListOf<LayoutDrawerFilter>(PageLayoutDrawerFilter(-1, R.string.filter_all)).apply {
                all.sorted().forEach { i ->
                    add(
                        if (i == 1) PageLayoutDrawerFilter(i, R.string.product_details_photo)
                        else PageLayoutDrawerFilter(i, R.string.product_details_photos, i)
                    )
                }
            }
        }
    }

    /**
     * Pinning the height keeps the sheet from collapsing when a filter leaves fewer items.
     */
    override fun onUpdateFilterLayouts(list: List<LayoutPreview>) {
        super.onUpdateFilterLayouts(list)
        // keep the current list height as its minimum
        binding?.selectLayoutList?.apply { minimumHeight = height }
    }
}
