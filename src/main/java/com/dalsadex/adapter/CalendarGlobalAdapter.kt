/*
 * Shows one page per edit item of a single variant as a list row, titled with a month name and
 * filled with that item's image. setEditInfo loads and filters the list. Binding stores each item
 * in the content view's tag, and the shared click handler reads it back to call the listener.
 * moveItem and selectItem support drag reordering and highlighting that are driven from outside.
 */
package com.dalsadex.adapter

import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.App
import com.dalsadex.data.domain.ProductEditInfo
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.lowerCaseCapitalizeFirst
import com.dalsadex.service.ImageService
import com.dalsadex.ui.databinding.EditCalendarGlobalItemBinding
import java.util.Calendar

class CalendarGlobalAdapter(
        private val inflater: LayoutInflater,
        private val variantSku: String,
        private val pageSize: Size,
        private val listener: (ProductEditItem) -> Unit
) : RecyclerView.Adapter<CalendarGlobalAdapter.CalendarPageViewHolder>() {

    private val locale = App.locale
    /**
     * One Calendar is reused for every bind, and only its day and month fields are changed.
     */
    private val calendar = Calendar.getInstance()

    private var items = mutableListOf<ProductEditItem>()

    fun selectItem(viewHolder: RecyclerView.ViewHolder, selected: Boolean) {
        // Holders of any other type are ignored, so the call does nothing for them; a selected row
        // is dimmed to 0.6 alpha and any other row is restored to 1.
        val view = (viewHolder as? CalendarPageViewHolder)
                ?.binding
                ?.root ?: return
        val alpha = if (selected) 0.6f else 1f
        view.alpha = alpha
    }

    fun moveItem(fromPosition: Int, toPosition: Int): Boolean {
        // Removing and then inserting shifts the rows in between, so moving 0 to 2 in [A, B, C]
        // gives [B, C, A]; the method always reports the move as done.
        val item = items.removeAt(fromPosition)
        items.add(toPosition, item)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    fun notifyItemChanged(item: ProductEditItem) {
        // Rows are matched by editId, so a changed copy of an item still finds its row; an item
        // that is not in the list is ignored.
        val position = items.indexOfFirst { it.editId == item.editId }
        if (position != -1) notifyItemChanged(position)
    }

    fun setEditInfo(editInfo: ProductEditInfo) {
        // The whole list is replaced and keeps only items of this adapter's variant, so every
        // position may change and a full refresh is needed.
        items = editInfo.items.filter { it.variantSku == variantSku }.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarPageViewHolder {
        val binding = EditCalendarGlobalItemBinding.inflate(inflater, parent, false).apply {
            // The listener is registered once per holder and reads its item from the view's tag,
            // which onBindViewHolder rewrites on every bind, so a click always reports the item
            // currently shown.
            editCalendarItemContent.setOnClickListener(::onItemClick)
            editCalendarItemContent.layoutParams.apply { width = pageSize.width; height  = pageSize.height }
        }

        return CalendarPageViewHolder(binding)
    }

    private fun onItemClick(view: View) {
        val item = view.tag as ProductEditItem
        listener(item)
    }

    override fun onBindViewHolder(holder: CalendarPageViewHolder, position: Int) {
        val item = items[position]

        holder.binding.editCalendarItemContent.tag = item

        // The day is reset to 1 first so that changing the month cannot spill over: on the 31st,
        // setting February would otherwise land in March.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.MONTH, position) // set right month just for displaying month name
        val month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, locale)?.lowerCaseCapitalizeFirst()
        holder.binding.editCalendarItemTitle.text = month

        val pathUri = item.pathUri

        ImageService.displayImageWithGlide(pathUri, holder.binding.editCalendarItemImage)
    }

    class CalendarPageViewHolder(val binding: EditCalendarGlobalItemBinding) : RecyclerView.ViewHolder(binding.root)
}
