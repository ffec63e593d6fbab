/*
 * Brings the first focusable failed holder into view: it scrolls the nearest ScrollView ancestor
 * found within the lookup depth, then focuses that holder.
 */
package com.dalsadex.validation

import android.view.View
import android.widget.ScrollView
import com.dalsadex.validation.holder.ValidateFocusableViewHolder
import com.dalsadex.validation.holder.ValidateViewHolder

class FocusViewValidateListener @JvmOverloads constructor(
    private val scrollLookupDeep: Int = 0
) : ValidateListener {

    override fun onValidationComplete(holders: List<ValidateViewHolder<*>>) {
        for (holder in holders) {
            if (holder is ValidateFocusableViewHolder<*>) {
                adjustScrollToView(holder.view)
                holder.focusView()
                break
            }
        }
    }

    private fun adjustScrollToView(view: View) {
        var parent = view.parent as? View
        var deep = scrollLookupDeep
        var offset = view.top
        // With view.top 40, a parent at top 100 and a ScrollView above it, a depth of 2 scrolls to
        // 140. A depth of 1 stops before reaching the ScrollView, and 0 never scrolls.
        while (parent != null && deep-- > 0) {
            if (parent is ScrollView) {
                parent.scrollTo(0, offset)
                return
            }
            offset += parent.top
            parent = parent.parent as? View
        }
    }
}
