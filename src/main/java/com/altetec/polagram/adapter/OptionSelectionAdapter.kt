/*
 * Builds one pager page per product option config, showing a title and a row of equal-width
 * choices. Each choice's selection state is read from the OptionSelectionListener and reported
 * back to it. notifyDataSetChanged recomputes one shared page width, which getPageWidth returns
 * for every position. When there are exactly two options, that width makes both fit side by side.
 * A click finds its holder through the view tag, updates every sibling holder on the same page,
 * and then informs the listener.
 */
package com.altetec.polagram.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.altetec.polagram.R
import com.altetec.polagram.domain.ProductOptionConfig

class OptionSelectionAdapter(private val inflater: LayoutInflater,
                             private val language: String,
                             private val selectionListener: OptionSelectionListener)
    : BasePagerItemAdapter<ProductOptionConfig>() {
    companion object {
        private const val SINGLE_PAGE_WIDTH = 1.0f
    }

    /**
     * True only with exactly two pages; any other count shows one full-width page at a time.
     */
    val isFitPagesToWidth: Boolean
        get() = count == 2

    private var pageWidth = SINGLE_PAGE_WIDTH

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()

        // Example: a content offset of 40px on a 1080px-wide screen gives (1 - 40/1080) / 2 ≈
        // 0.4815 of the pager width per page.
        pageWidth = if (isFitPagesToWidth) {
            val context = inflater.context
            val resources = context.resources
            val contentOffset = resources.getDimensionPixelSize(R.dimen.content_offset)

            (SINGLE_PAGE_WIDTH - (contentOffset / resources.displayMetrics.widthPixels.toFloat())) / 2
        }
        else {
            SINGLE_PAGE_WIDTH
        }
    }

    override fun getPageWidth(position: Int): Float {
        return pageWidth
    }

    override fun createItemView(container: ViewGroup, position: Int): View {
        val itemView = inflater.inflate(R.layout.option_selection_item, container, false)

        val item = getItem(position)

        val titleView = itemView.findViewById<TextView>(R.id.option_selection_title)
        titleView.text = item.title.get(language)

        val specificationsContainer = itemView.findViewById<LinearLayout>(R.id.option_selection_specifications)

        // This single list is passed by reference to every holder on the page and filled as the
        // loop runs, so by click time each holder can reach all its siblings.
        val specificationsItems = mutableListOf<OptionSpecificationViewHolder>()

        for (optionChoice in item.items) {
            val specificationContainer = inflater.inflate(R.layout.option_selection_specification_item, specificationsContainer, false)

            val specificationsHolder = OptionSpecificationViewHolder(specificationsItems, optionChoice, specificationContainer)
            specificationsHolder.contentView.setOnClickListener { onItemClick(it) }
            // The tag lets onItemClick recover the holder from the clicked view.
            specificationsHolder.contentView.tag = specificationsHolder

            specificationsHolder.titleView.text = optionChoice.name.get(language)

            val isSelected = selectionListener.isOptionSelected(optionChoice)
            specificationsHolder.titleView.isSelected = isSelected
            specificationsHolder.choiceView.isChecked = isSelected

            // A width of 0 with weight 1 splits the row equally among all choices.
            specificationsContainer.addView(specificationContainer, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f))

            specificationsItems.add(specificationsHolder)
        }

        return itemView
    }

    private fun onItemClick(view: View) {
        val specificationsHolder = view.tag as OptionSpecificationViewHolder

        // Behaves like a radio group: only the clicked holder ends up selected and checked, and
        // the rest are cleared.
        for (holder in specificationsHolder.specificationsHolders) {
            val selected = holder == specificationsHolder

            holder.titleView.isSelected = selected
            holder.choiceView.isChecked = selected
        }

        selectionListener.onOptionSelected(specificationsHolder.optionConfig)
    }
}
