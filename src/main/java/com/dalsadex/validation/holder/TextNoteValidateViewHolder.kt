/*
 * Puts an icon in the right-hand drawable slot of a text view holder. After each validation it
 * shows the valid or error resource, and a reset, such as one from a text edit, clears all
 * drawables.
 */
package com.dalsadex.validation.holder

import android.content.Context
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.dalsadex.ui.R

@Deprecated("")
open class TextNoteValidateViewHolder(
    view: TextView,
    layout: TextInputLayout? = null,
    private val validIconResId: Int,
    private val errorIconResId: Int
) : TextViewValidateViewHolder(view, layout) {

    init {
        view.compoundDrawablePadding = view.resources.getDimensionPixelSize(R.dimen.edittext_icon_offset)
    }

    override fun validate(context: Context): Boolean {
        val isValid = super.validate(context)
        // The valid icon also appears when shouldValidate skipped the checks, because the base
        // then returns true.
        view.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (isValid) validIconResId else errorIconResId,
            0
        )
        return isValid
    }

    override fun onValidateViewReset() {
        super.onValidateViewReset()
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }
}
