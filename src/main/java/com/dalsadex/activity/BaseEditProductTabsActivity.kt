/*
 * Hosts the product-editing tabs in a ViewPager and passes photo drags from the shared drag
 * container to whichever listeners started the drag. onCreate makes this activity the container's
 * only drag and drag-move listener. startPhotoDrag stores the caller's listener pair and starts
 * the drag, and onDrag and onDragMove forward each event to that pair, clearing it once the drag
 * drops or ends. Subclasses supply the pager adapter and react to tab selection, and page changes
 * also log analytics for the list and global tabs.
 */
package com.dalsadex.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.DragEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.dalsadex.adapter.TabFragmentPagerAdapter
import com.dalsadex.data.model.DragSource
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.BaseEditProductTabsBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.view.DragViewLayout

abstract class BaseEditProductTabsActivity : BaseEditProductActivity(), DragViewLayout.DragMoveListener, DragViewLayout.DragListener {
    lateinit var viewBinding: BaseEditProductTabsBinding

    /**
     * Set by startPhotoDrag and cleared on drop or drag end, so events reach only the caller that
     * began the current drag.
     */
    private var currentDragListener: DragViewLayout.DragListener? = null
    private var currentDragMoveListener: DragViewLayout.DragMoveListener? = null

    override val saveProductView: View
        get() = viewBinding.editProductTabsSave

    override fun getErrorViewId(): Int {
        return R.id.edit_product_tabs_root
    }

    fun isPhotoDragging(): Boolean {
        return viewBinding.editProductTabsContainer.isDragging
    }

    open fun setActionMode(enabled: Boolean) {
        // Action mode turns off page swiping and hides the save view, and turning it off restores
        // both.
        viewBinding.editProductTabsPager.isPagingEnabled = !enabled
        viewBinding.editProductTabsSave.visibility = if (!enabled) View.VISIBLE else View.GONE
    }

    fun startPhotoDrag(dragListener: DragViewLayout.DragListener, dragMoveListener: DragViewLayout.DragMoveListener, gag: String, dragSource: DragSource) {
        currentDragListener = dragListener
        currentDragMoveListener = dragMoveListener

        // The same size is used for width and height, so the drag image is square.
        val dragSize: Int = resources.getDimensionPixelSize(R.dimen.drag_image_size)
        viewBinding.editProductTabsContainer.startDrag(gag, dragSize, dragSize, dragSource)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = BaseEditProductTabsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val adapter = createTabsAdapter()

        // The tab strip is hidden in landscape, but the pager can still be swiped.
        viewBinding.editProductTabs.visibility = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            View.GONE
        } else {
            View.VISIBLE
        }
        viewBinding.editProductTabsPager.adapter = adapter

        viewBinding.editProductTabsPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onTabSelected(position)

                // The analytics event is chosen by the adapter's item id, not by position, and ids
                // other than TAB_ID_LIST and TAB_ID_GLOBAL log nothing.
                val itemId: Long = adapter.getItemId(position)
                if (itemId == TAB_ID_LIST) {
                    AnalyticsEventHelper.onCreatorListTabClick(viewModel.config.trackingConfig)
                } else if (itemId == TAB_ID_GLOBAL) {
                    AnalyticsEventHelper.onCreatorGlobalTabClick(viewModel.config.trackingConfig)
                }
            }
        })

        // The container reports to this activity, which then forwards to the listeners stored by
        // startPhotoDrag.
        viewBinding.editProductTabsContainer.dragListener = this
        viewBinding.editProductTabsContainer.dragMoveListener = this
    }

    abstract fun createTabsAdapter(): TabFragmentPagerAdapter
    abstract fun onTabSelected(position: Int)

    override fun onDrag(view: DragViewLayout, data: Any?, dragEvent: Int, extra: View?): Boolean {
        // If no drag was started through startPhotoDrag, the event is refused with false.
        val listener = currentDragListener ?: return false

        val result = listener.onDrag(view, data, dragEvent, extra)

        // The stored listeners are cleared only after forwarding, so the final drop or end event
        // still reaches them.
        if (dragEvent == DragEvent.ACTION_DROP || dragEvent == DragEvent.ACTION_DRAG_ENDED) {
            currentDragListener = null
            currentDragMoveListener = null
        }

        return result
    }

    override fun onDragMove(view: DragViewLayout, data: Any?, dx: Int, dy: Int) {
        // Move events that arrive after the drag has ended are ignored.
        currentDragMoveListener?.onDragMove(view, data, dx, dy)
    }

    companion object {
        const val TAB_ID_LIST: Long = 1
        const val TAB_ID_GLOBAL: Long = 2
    }
}
