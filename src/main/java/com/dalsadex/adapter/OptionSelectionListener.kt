/*
 * Receives choice clicks and reports whether a choice of a group is currently selected.
 */
package com.dalsadex.adapter

import com.dalsadex.data.api.local.v5.ProductOptionChoiceConfig
import com.dalsadex.data.api.local.v5.ProductOptionConfig

interface OptionSelectionListener {
    fun onOptionSelected(
        config: ProductOptionConfig,
        choiceConfig: ProductOptionChoiceConfig,
    )

    fun isOptionSelected(
        config: ProductOptionConfig,
        choiceConfig: ProductOptionChoiceConfig,
    ): Boolean
}
