/*
 * Shows a list of layout previews in a RecyclerView, either as one horizontal row or as a grid,
 * and tracks which preview is selected. onCreateView inflates the subclass's layout, measures the
 * usable width, gets an adapter from createSelectLayoutAdapter, sizes the list and then fills it.
 * onViewCreated then reapplies the stored selection. The preview list and selected id are saved to
 * the instance state and read back in onCreate, before the view is built. setLayoutsPreviews and
 * selectLayoutPreview can be called at any time, but they touch the adapter only between
 * onCreateView and onDestroyView, since onDestroyView clears it.
 */
package com.dalsadex.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.annotation.LayoutRes
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.adapter.BaseSelectLayoutAdapter
import com.dalsadex.data.domain.LayoutPreview
import com.dalsadex.setLayoutParams
import com.dalsadex.ui.R
import com.dalsadex.view.BlockEventsTouchListener
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.roundToInt

abstract class BaseSelectLayoutFragment(
    @LayoutRes private val layoutId: Int,
) : BaseFragment(), EditProductItemDrawerInterface {

    /**
     * Pixel width of the root view, set in onCreateView: the screen width when the root is
     * MATCH_PARENT or has no layout params, otherwise the width from its params.
     */
    var maxViewWidth = 0

    /**
     * Single horizontal row unless the device is in landscape, where a grid is used; subclasses
     * may override this.
     */
    open val isSingleRowView: Boolean get() = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

    var layoutPreviews: List<LayoutPreview> = emptyList()
        private set
    var selectedLayoutId: String? = null
    var selectedLayoutIndex = RecyclerView.NO_POSITION
    var adapter: BaseSelectLayoutAdapter? = null
        private set

    /**
     * Null when no preview carries the selected id, including while the list is empty.
     */
    val selectedLayout get() = layoutPreviews.find { it.id == selectedLayoutId }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList(STATE_LAYOUT_PREVIEWS, ArrayList(layoutPreviews))
        outState.putString(STATE_ITEM_SELECTED_LAYOUT_ID, selectedLayoutId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // A missing list falls back to empty, so later code never sees null.
            val layoutPreviews = BundleCompat.getParcelableArrayList(savedInstanceState, STATE_LAYOUT_PREVIEWS, LayoutPreview::class.java)
            this.layoutPreviews = layoutPreviews ?: emptyList()

            selectedLayoutId = savedInstanceState.getString(STATE_ITEM_SELECTED_LAYOUT_ID)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(layoutId, container, false)

        maxViewWidth = if (view.layoutParams?.width == MATCH_PARENT) {
            resources.displayMetrics.widthPixels
        } else {
            view.layoutParams?.width ?: resources.displayMetrics.widthPixels
        }

        view.findViewById<View>(R.id.select_layout_back).setOnClickListener(::onNavigateBackClick)

        onSetupToolbarView(view)

        val listView = view.findViewById<RecyclerView>(R.id.select_layout_list)
        val adapter = createSelectLayoutAdapter(inflater)
        // Excludes the list's horizontal padding; the grid sizing divides this width into columns.
        adapter.displayWidth = maxViewWidth - listView.paddingLeft - listView.paddingRight
        onSetupContentView(view, adapter)
        this.adapter = adapter
        listView.adapter = adapter

        // The fragment's view is not yet set while onCreateView runs, so the grid re-layout inside
        // onUpdateItems is skipped here; onSetupContentView has already configured the list.
        onUpdateItems(adapter)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs once the view exists, so the scroll in selectLayoutPreview can find the list.
        selectLayoutPreview(selectedLayoutId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without a view there is nothing to update, so later calls only store the data and
        // selection.
        adapter = null
    }

    abstract fun createSelectLayoutAdapter(inflater: LayoutInflater): BaseSelectLayoutAdapter

    open fun onSetupToolbarView(view: View) {
        view.findViewById<View>(R.id.select_layout_toolbar).setOnTouchListener(BlockEventsTouchListener())
    }

    open fun onSetupContentView(view: View, adapter: BaseSelectLayoutAdapter) {
        val listView = view.findViewById<RecyclerView>(R.id.select_layout_list)
        if (isSingleRowView) {
            onUpdateSingleRowListView(listView, adapter)
        } else {
            onUpdateMultiRowListView(listView, adapter)
        }
    }

    open fun setLayoutsPreviews(selectedLayoutId: String, layoutPreviews: List<LayoutPreview>) {
        this.layoutPreviews = layoutPreviews
        adapter?.let {
            onUpdateItems(it)
        }
        selectLayoutPreview(selectedLayoutId)
    }

    open fun onUpdateItems(adapter: BaseSelectLayoutAdapter) {
        val singleRowView = isSingleRowView
        adapter.setItems(layoutPreviews, singleRowView)
        // Grid sizing depends on the first preview's aspect ratio and on the item count, so it is
        // redone whenever the items change.
        if (!singleRowView) {
            view?.findViewById<RecyclerView>(R.id.select_layout_list)?.let {
                onUpdateMultiRowListView(it, adapter)
            }
        }
    }

    open fun selectLayoutPreview(layoutId: String?) {
        selectedLayoutId = layoutId
        adapter?.let {
            it.setSelectedPreviewId(layoutId)
            val position = it.getItemPosition(layoutId)
            // Scrolls only when the id is found in the adapter; a null or unknown id just clears
            // or keeps the highlight state in the adapter.
            if (position != RecyclerView.NO_POSITION) {
                view?.findViewById<RecyclerView>(R.id.select_layout_list)?.scrollToPosition(position)
            }
        }
    }

    private fun onNavigateBackClick(view: View) {
        // The back button pops the parent fragment manager's back stack.
        parentFragmentManager.popBackStack()
    }

    private fun onUpdateSingleRowListView(recyclerView: RecyclerView, adapter: BaseSelectLayoutAdapter) {
        // One row tall: item height plus the list's vertical padding.
        recyclerView.setLayoutParams(MATCH_PARENT, getListHeight(recyclerView, adapter))
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
    }

    private fun onUpdateMultiRowListView(recyclerView: RecyclerView, adapter: BaseSelectLayoutAdapter) {
        val padding = resources.getDimensionPixelSize(R.dimen.small_padding)
        val recommendedIconWidth = resources.getDimensionPixelSize(R.dimen.product_single_layout_item_page_size)

        // Worked example: icon width 200, preview 300 wide and 600 high (ratio 2), padding 8.
        // recommendHeight = 200 / 2 = 100 and recommendWidth = 116. A displayWidth of 1000 gives
        // 1000 / 116 ≈ 8.6, which rounds to 9 columns. Each column is floor(1000 / 9) = 111, so
        // cellWidth = 95, cellHeight = 190 and itemHeight = 206.
        val layoutSize = layoutPreviews.firstOrNull()?.let { BaseSelectLayoutAdapter.getLayoutPreviewSize(it) }
        val recommendHeight = if (layoutSize != null) {
            (recommendedIconWidth / (layoutSize.height / layoutSize.width)).roundToInt()
        } else {
            recommendedIconWidth
        }
        val recommendWidth = recommendHeight + padding.times(2f)

        // Rounding can give 0 when the display is narrower than half a recommended cell, so at
        // least one column is kept.
        val columnCount = max(1, (adapter.displayWidth / recommendWidth).roundToInt())
        val width = floor(adapter.displayWidth.toFloat() / columnCount).toInt()
        val cellWidth = width - padding * 2
        val cellHeight = if (layoutSize != null) {
            cellWidth.times(layoutSize.height / layoutSize.width).roundToInt()
        } else {
            cellWidth
        }
        // Each item fills its span's width; only the height is fixed.
        adapter.itemWidth = MATCH_PARENT
        adapter.itemHeight = cellHeight + padding * 2
        adapter.iconWidth = cellWidth
        adapter.iconHeight = cellHeight

        // Limit to 4 columns when the items don't fill the last row evenly
        val spanCount = if (columnCount <= 4 || adapter.itemCount % columnCount == 0) {
            columnCount
        } else {
            4
        }
        recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)
    }

    /**
     * The default of one row matches the single-row list; pass a larger count for a taller list.
     */
    fun getListHeight(recyclerView: RecyclerView, adapter: BaseSelectLayoutAdapter, rowCount: Int = 1): Int {
        val paddingH = recyclerView.paddingTop + recyclerView.paddingBottom
        return adapter.itemHeight * rowCount + paddingH
    }

    companion object {
        /**
         * Bundle keys shared by onSaveInstanceState and onCreate; they must stay identical for the
         * restore to work.
         */
        private const val STATE_LAYOUT_PREVIEWS = "LayoutPreviews"
        private const val STATE_ITEM_SELECTED_LAYOUT_ID = "SelectedLayoutId"
    }
}
