/*
 * Lists PatternColorsConfig swatches and puts a check mark on each row whose code equals
 * selectedBackground. A click does not change the selection itself. It passes the tapped config to
 * the listener, and the caller then sets selectedBackground. That setter re-binds only the rows
 * that held the old code or hold the new one. selectedPosition gives the index of the first
 * matching row, for example to scroll to it.
 */
package com.dalsadex.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.data.api.local.PatternColorsConfig
import com.dalsadex.ui.databinding.SelectCheckBackgroundItemBinding
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.productColor

class SelectProductColorAdapter(
    private val isShowText: Boolean,
    private val backgrounds: List<PatternColorsConfig>,
    selectedBackground: String?,
    private val listener: (PatternColorsConfig) -> Unit
) : RecyclerView.Adapter<SelectProductColorAdapter.ColorViewHolder>() {

    /**
     * The loop runs before field is replaced, so it still sees the old code. Example: changing "A"
     * to "B" re-binds every row with code A or B, and those rows are bound during a later layout
     * pass, when field already holds "B". Setting the same value returns early without notifying.
     */
    var selectedBackground: String? = selectedBackground
        set(value) {
            if (value == field) return
            backgrounds.forEachIndexed { index, config ->
                if (config.code == field || config.code == value) {
                    notifyItemChanged(index)
                }
            }
            field = value
        }

    override fun onBindViewHolder(holder: ColorViewHolder, i: Int) {
        val config = backgrounds[i]
        val isSelected = config.code == selectedBackground
        holder.binding.selectProductBackgroundItemCheckMark.isVisible = isSelected
        // The shared click handler recovers the row's config from this tag instead of from the
        // adapter position.
        holder.binding.selectProductBackgroundItem.tag = config
        ViewHelper.setProductBackgroundSelectionIcon(holder.binding.selectProductBackgroundItemPreview, config)

        // The tint is applied only when the text view was made visible in onCreateViewHolder.
        if (isShowText) {
            holder.binding.selectProductBackgroundItemText.setColorFilter(
                config.productColor.textColor,
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): ColorViewHolder {
        val binding = SelectCheckBackgroundItemBinding.inflate(
            LayoutInflater.from(group.context),
            group,
            false
        )
        binding.selectProductBackgroundItemText.isVisible = isShowText

        return ColorViewHolder(binding).apply {
            // The handler is attached once per holder, not on every bind, because the row's data
            // comes from the tag.
            binding.selectProductBackgroundItem.setOnClickListener(::onItemClick)
        }
    }

    override fun getItemCount(): Int = backgrounds.size

    /**
     * Returns the first index whose code matches. If nothing matches, it returns
     * RecyclerView.NO_POSITION, which is -1.
     */
    val selectedPosition: Int get() {
        backgrounds.forEachIndexed { index, pair ->
            if (pair.code == selectedBackground) {
                return index
            }
        }
        return RecyclerView.NO_POSITION
    }

    private fun onItemClick(view: View) {
        val config = view.tag as PatternColorsConfig
        listener.invoke(config)
    }

    inner class ColorViewHolder(val binding: SelectCheckBackgroundItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
