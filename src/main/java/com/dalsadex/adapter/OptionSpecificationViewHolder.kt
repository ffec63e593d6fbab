/*
 * Pairs one inflated choice row with the card holder that owns it.
 */
package com.dalsadex.adapter

import com.dalsadex.ui.databinding.OptionSelectionSpecificationItemBinding

internal class OptionSpecificationViewHolder(
    val viewHolder: OptionSelectionViewHolder,
    val binding: OptionSelectionSpecificationItemBinding,
)
