/*
 * Card holder that keeps the choice rows created for it, so rebinding reuses them.
 */
package com.dalsadex.adapter

import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.ui.databinding.OptionSelectionItemBinding

internal class OptionSelectionViewHolder(
    val binding: OptionSelectionItemBinding,
) : RecyclerView.ViewHolder(binding.root) {
    val optionViewHolders: MutableList<OptionSpecificationViewHolder> = mutableListOf()
}
