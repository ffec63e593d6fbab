/*
 * Validates a spinner by its selected position. Failures show nothing, and focusing opens the
 * spinner by clicking it.
 */
package com.dalsadex.validation.holder

import android.widget.Spinner

class SpinnerValidateViewHolder(override val view: Spinner) : BaseValidateViewHolder<Spinner, Int>() {

    override val viewValue: Int get() = view.selectedItemPosition

    override fun onValidationFailure(message: String) = Unit

    override fun focusView() {
        view.performClick()
    }
}
