/*
 * Validates a text view's string and shows failures on the optional TextInputLayout, or on the
 * view itself when there is none. Any text edit clears the error, and losing focus runs validation
 * again. The holder takes over the view's focus listener, so other listeners are added through
 * addOnFocusChangeListener and are told after that check.
 */
package com.dalsadex.validation.holder

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout

open class TextViewValidateViewHolder(
    final override val view: TextView,
    private val textInputLayout: TextInputLayout? = null
) : BaseValidateViewHolder<TextView, String>() {

    override val viewValue get() = view.text.toString()
    private val focusChangeListeners = mutableListOf<View.OnFocusChangeListener>()

    init {
        view.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) = Unit
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            // Fires on every change, including programmatic ones, clearing an error that a later
            // validate may set again.
            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                onValidateViewReset()
            }
        })
        view.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                validate(v.context)
            }
            // Added listeners are told about both gaining and losing focus.
            focusChangeListeners.forEach { it.onFocusChange(v, hasFocus) }
        }
    }

    fun addOnFocusChangeListener(listener: View.OnFocusChangeListener): TextViewValidateViewHolder {
        focusChangeListeners.add(listener)
        return this
    }

    override fun onValidationFailure(message: String) {
        if (textInputLayout != null) {
            textInputLayout.error = message
        } else {
            view.error = message
        }
        view.isSelected = true
    }

    open fun onValidateViewReset() {
        if (textInputLayout != null) {
            textInputLayout.error = null
        } else {
            view.error = null
        }
        view.isSelected = false
    }
}
