/*
 * Holds the clickable area, title and checkbox of one option choice, plus the choice itself and
 * the shared list of all holders on the same page, used to clear sibling selections.
 */
package com.altetec.polagram.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.altetec.polagram.R
import com.altetec.polagram.domain.ProductOptionChoiceConfig

class OptionSpecificationViewHolder(
    val specificationsHolders: List<OptionSpecificationViewHolder>,
    val optionConfig: ProductOptionChoiceConfig,
    itemView: View
) {
    val contentView: View = itemView.findViewById(R.id.option_selection_specification)
    val titleView: TextView = itemView.findViewById(R.id.option_selection_specification_title)
    val choiceView: CheckBox = itemView.findViewById(R.id.option_selection_specification_choice)
}
