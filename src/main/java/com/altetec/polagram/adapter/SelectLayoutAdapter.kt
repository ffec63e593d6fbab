/*
 * Supplies a ViewPager with one page per layout preview and sizes the pages so that several
 * previews fit across the screen. setItems takes the icon width from the first preview's aspect
 * ratio, and from that the fraction of the pager each page takes. Each page is keyed by a
 * SelectLayoutItem that is stored as its view's tag and remembers whether it was drawn as
 * selected. getItemPosition compares that flag with the current selection, so notifyDataSetChanged
 * rebuilds only the pages whose highlight is out of date.
 */
package com.altetec.polagram.adapter

import android.util.SizeF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.viewpager.widget.PagerAdapter
import com.altetec.polagram.R
import com.altetec.polagram.domain.LayoutPreview
import com.altetec.polagram.image.LayoutPreviewDrawable
import kotlin.math.floor
import kotlin.math.roundToInt

class SelectLayoutAdapter(
    private val inflater: LayoutInflater,
    private val listener: ItemClickListener<LayoutPreview>
) : PagerAdapter() {
    private val displayWidth = inflater.context.resources.displayMetrics.widthPixels
    private val iconHeight: Int = inflater.context.resources.getDimensionPixelSize(R.dimen.product_layout_item_page_size)
    private val previewBgColor = ContextCompat.getColor(inflater.context, R.color.toolbar_bg)
    private val previewContentColor = ContextCompat.getColor(inflater.context, R.color.light_periwinkle)
    private val previewSelectedContentColor = ContextCompat.getColor(inflater.context, R.color.bluish)

    private var items: List<LayoutPreview> = emptyList()
    private var selectedPosition = NO_POSITION

    private var displayedItemsCount = 1f
    private var iconWidth = iconHeight
    private var isShowTitle: Boolean = false

    /**
     * ViewPager scales its width by this fraction, so a count of 3.5 gives each page about 28.6%
     * and shows three and a half icons.
     */
    override fun getPageWidth(position: Int): Float {
        return 1f / displayedItemsCount
    }

    fun setItems(items: List<LayoutPreview>, isShowTitle: Boolean) {
        this.items = items
        this.isShowTitle = isShowTitle
        iconWidth = iconHeight
        displayedItemsCount = 1f
        if (items.isNotEmpty()) {
            val size = getLayoutPreviewSize(items.first())
            // Keeps the first preview's aspect ratio at a fixed height: iconHeight 200 with a
            // 300x200 preview gives iconWidth 300.
            iconWidth = (iconHeight / size.height * size.width).roundToInt()
            // Reserves half an icon height per item as spacing: a display 1080 wide with icons 300
            // by 200 gives floor(1080 / 400) = 2.
            displayedItemsCount = floor(displayWidth / (iconWidth + iconHeight * 0.5)).toFloat()
            displayedItemsCount = displayedItemsCount.coerceAtLeast(1f)
            displayedItemsCount = displayedItemsCount.coerceAtMost(items.size.toFloat())
            // When not all items fit, show half of the next one as a scroll hint
            if (displayedItemsCount < items.size) {
                displayedItemsCount -= 0.5f
            }
        }
        notifyDataSetChanged()
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    /**
     * The selection colour is baked into each page's drawable when it is created. Returning
     * POSITION_NONE makes the pager destroy and re-instantiate that page in the new state.
     */
    override fun getItemPosition(obj: Any): Int {
        obj as SelectLayoutItem
        if (!items.contains(obj.preview)) {
            return POSITION_NONE
        }
        // Requires selectedPosition to be a valid index into the current items whenever it is set.
        if (selectedPosition != NO_POSITION && items[selectedPosition] == obj.preview) {
            if (!obj.selected) {
                return POSITION_NONE
            }
        } else if (obj.selected) {
            return POSITION_NONE
        }
        return POSITION_UNCHANGED
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Compares by identity, which matches destroyItem's lookup because SelectLayoutItem does
        // not override equals.
        return view.tag === obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = container.children.firstOrNull { it.tag == obj }
        if (view != null) {
            container.removeView(view)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val preview = items[position]
        val selected = position == selectedPosition

        val selectLayoutItem = SelectLayoutItem(preview, selected)
        val view = createItemView(container, selectLayoutItem)
        container.addView(view)

        return selectLayoutItem
    }

    private fun createItemView(container: ViewGroup, item: SelectLayoutItem): View {
        val view = inflater.inflate(R.layout.select_layout_item, container, false)

        val color = if (item.selected) previewSelectedContentColor else previewContentColor

        val imageView = view.findViewById<View>(R.id.select_layout_item)
        val params = imageView.layoutParams
        params.height = iconHeight
        params.width = iconWidth
        // The content colour is fixed here, so a change of selection is shown only after the page
        // is recreated.
        imageView.background = LayoutPreviewDrawable(item.preview.pages, isShowTitle, previewBgColor, color)

        view.tag = item

        view.setOnClickListener {
            onItemClick(it)
        }
        return view
    }

    private fun onItemClick(view: View) {
        val item = view.tag as SelectLayoutItem
        listener.onItemClick(item.preview)
    }

    // Total width of all pages side by side, height of the tallest page
    private fun getLayoutPreviewSize(preview: LayoutPreview): SizeF {
        // Pages of 100x150 and 120x140 give 220x150, and an empty page list gives 0x0.
        var width = 0f
        var height = 0f
        preview.pages.forEach { page ->
            val size = page.spec.size
            height = height.coerceAtLeast(size.height)
            width += size.width
        }

        return SizeF(width, height)
    }

    /**
     * Kept as a plain class so that each instance identifies exactly one page view.
     */
    private class SelectLayoutItem(val preview: LayoutPreview, val selected: Boolean)

    companion object {
        private const val NO_POSITION = -1
    }
}
