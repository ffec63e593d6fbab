/*
 * Shows product option groups as cards, each holding one row per choice, inside a RecyclerView.
 * Setting items picks the layout mode. With one group, or two groups of at most two choices each,
 * the cards split contentWidth evenly. In every other case, spacer views at the first and last
 * positions centre the first and last cards. Each card keeps a growing pool of choice rows that
 * later binds reuse. The listener supplies each row's checked state and is told about clicks.
 */
package com.dalsadex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.data.api.local.v5.ProductOptionConfig
import com.dalsadex.setLayoutParams
import com.dalsadex.ui.databinding.OptionSelectionItemBinding
import com.dalsadex.ui.databinding.OptionSelectionSpecificationItemBinding
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast

class OptionSelectionAdapter(
    private val inflater: LayoutInflater,
    private val contentWidth: Int,
    private val selectionListener: OptionSelectionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Width of one choice slot, e.g. contentWidth 1000 gives 224.
     */
    private val choiceViewWidth = (contentWidth * 0.224F).roundToInt()
    private var isFitPagesToWidth: Boolean = false
    private var startDividerWidth = 0
    private var endDividerWidth = 0
    var items: List<ProductOptionConfig> = emptyList()
        set(value) {
            field = value
            val countSize = value.size
            isFitPagesToWidth = when {
                countSize == 1 -> true
                // Two groups fit evenly only if neither has more than two choices.
                countSize == 2 && value.none { it.items.size > 2 } -> true
                else -> false
            }
            // Half the width left beside the first group's card, which is counted as at least two
            // slots, e.g. (1000 - 3 * 224) / 2 = 164.
            startDividerWidth =
                ((contentWidth - ((value.firstOrNull()?.items?.size
                    ?.coerceAtLeast(2)
                    ?: 2) * choiceViewWidth)) / 2)
            endDividerWidth =
                ((contentWidth - ((value.lastOrNull()?.items?.size
                    ?.coerceAtLeast(2)
                    ?: 2) * choiceViewWidth)) / 2)
            // A full refresh is needed because the mode can change the item count and the position
            // mapping.
            notifyDataSetChanged()
        }

    private fun getItem(position: Int): ProductOptionConfig =
        if (isFitPagesToWidth) {
            items[position]
        } else {
            // Skips the leading spacer at position 0.
            items[position - 1]
        }

    override fun getItemCount(): Int = if (isFitPagesToWidth) {
        items.size
    } else {
        // + 2 == Dividers positions
        items.size + 2
    }

    /**
     * Outside fit mode, position 0 and position items.size + 1 are spacers. With three groups,
     * positions 0 and 4 are spacers and 1 to 3 are options.
     */
    override fun getItemViewType(position: Int): Int = if (isFitPagesToWidth ||
        position != 0 && position <= items.size
    ) {
        VIEW_TYPE_OPTION
    } else {
        VIEW_TYPE_DIVIDER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_OPTION -> {
                val binding = OptionSelectionItemBinding.inflate(inflater, parent, false)
                OptionSelectionViewHolder(binding)
            }
            VIEW_TYPE_DIVIDER -> {
                val dividerView = FrameLayout(parent.context)
                dividerView.layoutParams =
                    ViewGroup.MarginLayoutParams(startDividerWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                DividerViewHolder(dividerView)
            }
            else -> {
                error("Did you forgot to implement a new view type? $viewType")
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OptionSelectionViewHolder -> {
                onBindOptionViewHolder(holder, position)
            }
            is DividerViewHolder -> {
                onBindDividerViewHolder(holder, position)
            }
        }
    }

    private fun onBindDividerViewHolder(holder: DividerViewHolder, position: Int) {
        holder.itemView.setLayoutParams(if (position == 0) {
            startDividerWidth
        } else {
            endDividerWidth
        }, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun onBindOptionViewHolder(holder: OptionSelectionViewHolder, position: Int) {
        val item = getItem(position)
        // In fit mode each card gets an equal share, e.g. 1000 / 2 = 500.
        holder.binding.root.setLayoutParams(if (isFitPagesToWidth) {
            contentWidth / items.size
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }, ViewGroup.LayoutParams.MATCH_PARENT)
        // A single choice still reserves two slots.
        holder.binding.optionSelectionContent.setLayoutParams(
            choiceViewWidth * item.items.size.coerceAtLeast(2),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        holder.binding.optionSelectionTitle.text = item.title

        item.items.forEachIndexed { index, config ->
            val viewHolder = holder.optionViewHolders.getOrElse(index) {
                onCreateOptionSpecificationViewHolder(holder)
            }
            // Recycled cards may have hidden this row for a shorter group.
            viewHolder.binding.root.visibility = View.VISIBLE
            // Checks only the clicked row across every row of the card, then reports the choice.
            viewHolder.binding.optionSelectionSpecification.setOnClickListener {
                holder.optionViewHolders.forEach {
                    val isSelected = it == viewHolder
                    it.binding.optionSelectionSpecificationTitle.isSelected = isSelected
                    it.binding.optionSelectionSpecificationChoice.isChecked = isSelected
                }
                selectionListener.onOptionSelected(item, config)
            }
            val optionSelected = selectionListener.isOptionSelected(item, config)
            viewHolder.binding.optionSelectionSpecificationTitle.let {
                it.text = config.title
                it.isSelected = optionSelected
            }
            viewHolder.binding.optionSelectionSpecificationChoice.isChecked = optionSelected
        }
        // Surplus rows are hidden rather than removed, so a later longer group can reuse them.
        for (i in item.items.size until holder.optionViewHolders.size) {
            holder.optionViewHolders[i].binding.root.visibility = View.GONE
        }
    }

    private fun onCreateOptionSpecificationViewHolder(holder: OptionSelectionViewHolder): OptionSpecificationViewHolder {
        val optionSpecification = OptionSelectionSpecificationItemBinding.inflate(
            inflater,
            holder.binding.optionSelectionSpecifications,
            false
        )
        // Zero width with weight 1 gives every row an equal share of the container.
        val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1F)
        holder.binding.optionSelectionSpecifications.addView(optionSpecification.root, lp)
        val viewHolder =
            OptionSpecificationViewHolder(viewHolder = holder, binding = optionSpecification)
        holder.optionViewHolders += viewHolder
        return viewHolder
    }

    companion object {
        private const val VIEW_TYPE_OPTION = 0
        private const val VIEW_TYPE_DIVIDER = 1
    }
}
