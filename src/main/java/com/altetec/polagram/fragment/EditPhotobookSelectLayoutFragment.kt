/*
 * Shows layout previews for one edited item in a ViewPager, marks that item's current layout as
 * selected and reports taps to a listener. Callers push data through setLayoutsPreviews or clear
 * it through disableViewTypeLayout. The fields hold that data so onCreateView can rebuild the
 * adapter, and onSaveInstanceState and onCreate carry it across recreation. The adapter exists
 * only between onCreateView and onDestroyView, so updates made while no view exists only change
 * the fields and show up when the view is next built.
 */
package com.altetec.polagram.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.altetec.polagram.Extensions
import com.altetec.polagram.R
import com.altetec.polagram.adapter.ItemClickListener
import com.altetec.polagram.adapter.SelectLayoutAdapter
import com.altetec.polagram.domain.LayoutPreview
import com.altetec.polagram.extension.toggleVisibility
import com.altetec.polagram.widget.BlockEventsTouchListener

class EditPhotobookSelectLayoutFragment : BaseFragment() {

    private var layoutPreviews: ArrayList<LayoutPreview> = arrayListOf()
    private var isShowTitle = false
    private var editItemId: Long? = null
    /**
     * A value of -1 means no selection. It is also what indexOfFirst yields when the layout id is
     * absent: id "b" among previews [a, c] gives -1.
     */
    private var editItemLayoutIndex = -1
    private var adapter: SelectLayoutAdapter? = null

    var listener: PhotobookLayoutListener? = null

    @Synchronized
    fun disableViewTypeLayout() {
        // No edit id means the previews are already cleared, so nothing is left to change.
        if (editItemId == null) {
            return
        }
        editItemId = null
        editItemLayoutIndex = -1
        adapter?.let {
            it.setItems(emptyList(), isShowTitle)
            it.setSelectedPosition(-1)
        }
    }

    /**
     * Sets only the id; the previews, index and adapter stay as they are. Because the id is now
     * non-null, a later disableViewTypeLayout will go on to clear them.
     */
    fun setLayoutsPreviewsEditItem(itemId: Long) {
        editItemId = itemId
    }

    @Synchronized
    fun setLayoutsPreviews(itemId: Long, layoutId: String, layoutPreviews: List<LayoutPreview>, isShowTitle: Boolean) {
        showLoading(false)
        editItemId = itemId
        // This is -1 when no preview matches layoutId, and that value is passed unchanged to the
        // adapter and the pager below.
        val index = layoutPreviews.indexOfFirst { it.id == layoutId }
        // The pager is null while no view exists.
        val pager = view?.findViewById<ViewPager>(R.id.edit_photobook_select_layout_list)
        editItemLayoutIndex = index
        // The list is copied, so the saved state and the click lookup keep this snapshot even if
        // the caller's list changes later.
        this.layoutPreviews = ArrayList<LayoutPreview>(layoutPreviews)
        this.isShowTitle = isShowTitle
        adapter?.let {
            it.setItems(layoutPreviews, isShowTitle)
            it.setSelectedPosition(index)
            // Moves to the selected page without animation.
            pager?.setCurrentItem(index, false)
        }
    }

    fun showLoading(show: Boolean) {
        view?.findViewById<View>(R.id.edit_photobook_select_layout_progressbar)?.toggleVisibility(show)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList(STATE_LAYOUT_PREVIEWS, layoutPreviews)
        outState.putBoolean(STATE_SHOW_TITLE, isShowTitle)
        Extensions.putOptionalLong(outState, STATE_EDIT_ITEM_ID, editItemId)
        outState.putInt(STATE_ITEM_LAYOUT_INDEX, editItemLayoutIndex)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The non-null assertion relies on onSaveInstanceState always writing this key.
            layoutPreviews = savedInstanceState.getParcelableArrayList(STATE_LAYOUT_PREVIEWS)!!
            isShowTitle = savedInstanceState.getBoolean(STATE_SHOW_TITLE)
            editItemId = Extensions.getOptionalLong(savedInstanceState, STATE_EDIT_ITEM_ID)
            editItemLayoutIndex = savedInstanceState.getInt(STATE_ITEM_LAYOUT_INDEX)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.edit_photobook_select_layout, container, false)
        root.setOnTouchListener(BlockEventsTouchListener())

        root.findViewById<View>(R.id.edit_photobook_select_layout_back).setOnClickListener(this::onNavigateBackClick)

        adapter = SelectLayoutAdapter(
            inflater,
            ItemClickListener<LayoutPreview> { onLayoutItemClick(it) }
        ).apply {
            // Fills the adapter from the fields, so data restored in onCreate, or set before the
            // view existed, appears here.
            setItems(layoutPreviews, isShowTitle)
            setSelectedPosition(editItemLayoutIndex)
        }
        root.findViewById<ViewPager>(R.id.edit_photobook_select_layout_list).apply {
            this.adapter = this@EditPhotobookSelectLayoutFragment.adapter
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the adapter is dropped, later updates reach only the fields until onCreateView runs
        // again.
        adapter = null
    }

    private fun onLayoutItemClick(preview: LayoutPreview) {
        listener?.let {
            // A null edit id is reported as 0. The highlight moves only when a listener is set,
            // and indexOf returns -1 for a preview that is not in the stored copy.
            it.onSelectLayout(editItemId ?: 0, preview)
            adapter?.setSelectedPosition(layoutPreviews.indexOf(preview))
        }
    }

    private fun onNavigateBackClick(view: View) {
        parentFragmentManager.popBackStack()
    }
    interface PhotobookLayoutListener {
        fun onSelectLayout(editItemId: Long, preview: LayoutPreview)
    }

    companion object {
        private const val STATE_LAYOUT_PREVIEWS = "LayoutPreviews"
        private const val STATE_SHOW_TITLE = "ShowTitle"
        private const val STATE_EDIT_ITEM_ID = "EditItemId"
        private const val STATE_ITEM_LAYOUT_INDEX = "ItemLayoutIndex"
    }

}
