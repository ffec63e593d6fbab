/*
 * Shows layout previews as RecyclerView items that all share one cell size, each cell holding a
 * drawn preview icon with padding, and passes taps to the listener. setItems stores the list and
 * works out icon and cell widths from the first preview's proportions and displayWidth, so
 * displayWidth should be set before it is called. Binding stores each item in its root view's tag,
 * and the click handler reads it back from there. Selection is tracked by layout id, and only the
 * rows it affects are rebound; subclasses supply the drawable through createPreviewDrawable.
 */
package com.dalsadex.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.data.domain.LayoutPreview
import com.dalsadex.setLayoutParams
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.SelectLayoutItemBinding
import com.dalsadex.util.LayoutSizeF
import kotlin.math.floor
import kotlin.math.roundToInt

abstract class BaseSelectLayoutAdapter(
    val inflater: LayoutInflater,
    private val listener: (LayoutPreview) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Padding applied on each side of the icon, so a cell is the icon size plus twice this value.
     */
    private val iconOffset: Int =
        inflater.context.resources.getDimensionPixelSize(R.dimen.small_padding)
    var iconHeight: Int =
        inflater.context.resources.getDimensionPixelSize(R.dimen.product_layout_item_page_size)
    /**
     * Starts square, and setItems replaces it with the width that matches the first preview's
     * aspect ratio.
     */
    var iconWidth: Int = iconHeight
    /**
     * Computed once here; a later change to iconHeight does not update it.
     */
    var itemHeight: Int = iconHeight + iconOffset * 2
    var itemWidth: Int = itemHeight
    var displayWidth: Int = 0
    private var selectedLayoutId: String? = null
    private var items: List<LayoutPreview> = emptyList()

    private val previewBgColor: Int
    private val previewContentColor: Int
    private val previewSelectedContentColor: Int

    init {
        val context = inflater.context

        previewBgColor = ContextCompat.getColor(context, R.color.control_bg)
        previewContentColor = ContextCompat.getColor(context, R.color.layout_preview_content)
        previewSelectedContentColor =
            ContextCompat.getColor(context, R.color.layout_preview_selected_content)
    }

    fun getItem(position: Int): LayoutPreview = items[position]

    /**
     * Example: iconHeight 100 and a first preview of 200x100 give iconWidth 200; with offset 8 and
     * displayWidth 1000, 1000/216 floors to 4 cells that fit.
     */
    fun setItems(items: List<LayoutPreview>, updateSizes: Boolean = true) {
        this.items = items

        if (updateSizes && items.isNotEmpty()) {
            val size = getLayoutPreviewSize(items.first())

            iconWidth = (iconHeight / size.height * size.width).roundToInt()
            // Clamping to 1..items.size keeps the division below from using zero and from
            // spreading items over more cells than there are items.
            val count = floor(displayWidth / (iconWidth + iconOffset * 2f)).toInt()
                .coerceAtLeast(1)
                 .coerceAtMost(items.size)

            // When more items exist than fit, cells keep their natural width; otherwise the
            // display width is split evenly, e.g. 3 items on 1000 px give 333 px cells.
            itemWidth = if (items.size > count) {
                iconWidth + iconOffset * 2
            } else {
                floor(displayWidth.toFloat() / count).toInt()
            }
        }

        // Items and sizes may both have changed, so every row is rebound.
        notifyDataSetChanged()
    }

    fun setSelectedPreviewId(previewId: String?) {
        // Both positions are looked up before the id is replaced, so the old and new selected rows
        // are each rebound; -1 means the id is not in the current list.
        if (selectedLayoutId != previewId) {
            val oldSelectedPosition = getItemPosition(selectedLayoutId)
            val newSelectedPosition = getItemPosition(previewId)

            selectedLayoutId = previewId

            if (oldSelectedPosition != -1) {
                notifyItemChanged(oldSelectedPosition)
            }

            if (newSelectedPosition != -1) {
                notifyItemChanged(newSelectedPosition)
            }
        }
    }

    /**
     * Linear scan that returns the first item whose id matches, or -1 when none does.
     */
    fun getItemPosition(layoutId: String?): Int {
        var result = -1

        for ((index, item) in items.withIndex()) {
            if (item.id == layoutId) {
                result = index
                break
            }
        }

        return result
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder is created by onCreateViewHolder, so this cast holds.
        onBindViewHolder(holder as LayoutItemViewHolder, position)
    }

    open fun onBindViewHolder(holder: LayoutItemViewHolder, position: Int) {
        val item = items[position]
        val root = holder.binding.root
        // The click handler reads the bound item from this tag, so it must be set on every bind
        // for recycled views to report the current item.
        root.tag = item
        root.setLayoutParams(itemWidth, itemHeight)

        val selectLayoutItem = holder.binding.selectLayoutItem
        selectLayoutItem.setLayoutParams(iconWidth, iconHeight)

        onBindItemBackground(selectLayoutItem, item, item.id == selectedLayoutId)
    }

    open fun onBindItemBackground(view: View, preview: LayoutPreview, isSelected: Boolean) {
        val color = if (isSelected) previewSelectedContentColor else previewContentColor
        view.background = createPreviewDrawable(preview, previewBgColor, color)
    }

    abstract fun createPreviewDrawable(preview: LayoutPreview, background: Int, border: Int): Drawable

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayoutItemViewHolder {
        val binding = SelectLayoutItemBinding.inflate(inflater, parent, false)
        // Registered once per holder; it stays correct across rebinding because the item is read
        // from the tag at click time.
        binding.root.setOnClickListener(::onItemClick)
        return LayoutItemViewHolder(binding)
    }

    private fun onItemClick(view: View) {
        val item = view.tag as LayoutPreview
        listener(item)
    }

    class LayoutItemViewHolder(val binding: SelectLayoutItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {

        // Pages are laid out side by side: widths add up, height is the tallest page
        fun getLayoutPreviewSize(preview: LayoutPreview): LayoutSizeF {
            // Example: pages of 100x150 and 120x140 give 220x150; a preview with no pages gives
            // 0x0.
            var width = 0f
            var height = 0f

            for (page in preview.pages) {
                val size = page.size
                height = height.coerceAtLeast(size.height)
                width += size.width
            }

            return LayoutSizeF(width, height)
        }
    }
}
