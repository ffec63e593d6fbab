/*
 * Lets the option pager read and report which choice is selected.
 */
package com.altetec.polagram.adapter

import com.altetec.polagram.domain.ProductOptionChoiceConfig

interface OptionSelectionListener {
    fun onOptionSelected(optionItem: ProductOptionChoiceConfig)
    fun isOptionSelected(optionItem: ProductOptionChoiceConfig): Boolean
}
