/*
 * Shows the pages of the edited calendar as a list the user can reorder by dragging, with each
 * item sized from the first page layout and the screen width. onCreateView inflates the binding
 * and attaches drag handling. onInitProductEditInfo then creates the adapter, so the update
 * callbacks and drag callbacks do nothing until it has run. A drag moves items in the adapter
 * while it is in progress and writes only the completed move to the shared view model. The adapter
 * is read through the binding, so every call becomes a no-op once the view is destroyed.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dalsadex.adapter.CalendarGlobalAdapter
import com.dalsadex.data.domain.LayoutPreviewType
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.event.EventBus
import com.dalsadex.event.ProductEditItemNavigateEvent
import com.dalsadex.lifecycle.viewmodel.EditCalendarViewModel
import com.dalsadex.ui.databinding.EditCalendarGlobalBinding
import com.dalsadex.util.LayoutSizeF
import com.dalsadex.util.getLayoutPreviewSpansOffset
import com.dalsadex.view.AdapterItemDragCallback
import kotlin.math.roundToInt

class EditCalendarGlobalFragment : BaseEditPhotoFragment() {

    companion object {
        private const val PAGE_SIZE_RATIO = .2216F
        private const val PAGE_SIZE_LANDSCAPE_RATIO = .2659F
    }

    override val viewModel by activityViewModels<EditCalendarViewModel>()

    private var viewBinding: EditCalendarGlobalBinding? = null
    /**
     * Null when there is no view, when no adapter has been set yet, or when the adapter is not a
     * CalendarGlobalAdapter.
     */
    private val adapter: CalendarGlobalAdapter?
        get() = viewBinding?.editCalendarPages?.run { adapter } as? CalendarGlobalAdapter

    private val pageDragListener = object : AdapterItemDragCallback.ItemTouchHelperContract {

        // Returns false when there is no adapter to move in.
        override fun onRowMoved(fromPosition: Int, toPosition: Int) = adapter?.moveItem(fromPosition, toPosition) ?: false

        // Each intermediate step changes only the adapter; the product in the view model gets the
        // final from and to positions once the drag ends.
        override fun onRowMoveComplete(fromPosition: Int, toPosition: Int) = viewModel.editProduct {
            postponedNotification = true
            moveItem(fromPosition, toPosition)
        }

        override fun onRowSelected(holder: RecyclerView.ViewHolder) {
            adapter?.apply { selectItem(holder, true) }
        }

        override fun onRowClear(holder: RecyclerView.ViewHolder) {
            adapter?.apply { selectItem(holder, false) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = EditCalendarGlobalBinding.inflate(inflater, container, false).also { viewBinding ->
            viewBinding.editCalendarPages.apply {
                val adapterItemDragCallback = AdapterItemDragCallback(pageDragListener)
                val itemTouchHelper = ItemTouchHelper(adapterItemDragCallback)
                itemTouchHelper.attachToRecyclerView(this)
                (this.itemAnimator as? SimpleItemAnimator)?.apply {
                    // Turning off change animations stops items rebound through notifyItemChanged
                    // from cross-fading.
                    supportsChangeAnimations = false
                }
            }
        }
        viewBinding = binding

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is released here and every adapter
        // access turns to null.
        viewBinding = null
    }

    @Suppress("SpellCheckingInspection")
    override fun onInitProductEditInfo() {
        super.onInitProductEditInfo()

        // Requires at least one PAGE layout, because first() throws on an empty list.
        viewModel.layoutsConfig.getPages(LayoutPreviewType.PAGE).first().also { layoutPreviewPage ->
            val pageSize = layoutPreviewPage.size
            val pageSpansOffset = layoutPreviewPage.getLayoutPreviewSpansOffset()
            // The usable page area is the page size with the span offset removed on each of the
            // four sides.
            LayoutSizeF(
                pageSize.width - pageSpansOffset.left - pageSpansOffset.right,
                pageSize.height - pageSpansOffset.top - pageSpansOffset.bottom
            ).also { layoutSize ->
                val pageSizeRatio = if (layoutSize.width > layoutSize.height) PAGE_SIZE_LANDSCAPE_RATIO else PAGE_SIZE_RATIO
                viewBinding?.editCalendarPages?.also { recyclerView ->
                    val adapterItemWidth = ((recyclerView.resources.displayMetrics.widthPixels - recyclerView.paddingLeft - recyclerView.paddingRight) * pageSizeRatio).roundToInt()
                    // The item height keeps the layout's aspect ratio: a layout 200 wide and 300
                    // tall makes a 222 px item 333 px high.
                    val adapterItemHeight = (adapterItemWidth * (layoutSize.height / layoutSize.width)).roundToInt()
                    recyclerView.adapter = CalendarGlobalAdapter(layoutInflater, variantSku, Size(adapterItemWidth, adapterItemHeight), ::onItemClick)
                }
            }
        }
    }

    override fun onUpdateProductEditItems() {
        // Hands the whole current edit info to the adapter rather than a single item.
        adapter?.apply { setEditInfo(productEditInfo) }
    }

    override fun onUpdateProductEditItem(productEditItem: ProductEditItem) {
        adapter?.notifyItemChanged(productEditItem)
    }

    private fun onItemClick(productEditItem: ProductEditItem) {
        // 785 is the request code for editing a calendar page
        EventBus.post(ProductEditItemNavigateEvent(requireActivity(), 785, productEditItem))
    }
}
