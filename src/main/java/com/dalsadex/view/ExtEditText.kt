/*
 * EditText that passes each text change to one optional listener after the base class has handled
 * it. setEnableTextEvents(false) mutes these calls without detaching the listener, and true turns
 * them back on.
 */
package com.dalsadex.view

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText

class ExtEditText : AppCompatEditText {

    interface OnTextChangeListener {
        fun onEditTextChange(editText: EditText)
    }

    private var listener: OnTextChangeListener? = null
    private var enableTextEvents = true

    @Suppress("unused")
    constructor(context: Context) : super(context) {
    }

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
    }

    fun setOnTextChangeListener(listener: OnTextChangeListener) {
        this.listener = listener
    }

    /**
     * Only gates calls. Changes made while events are disabled are not reported later.
     */
    fun setEnableTextEvents(enable: Boolean) {
        this.enableTextEvents = enable
    }

    /**
     * Nothing is sent until setOnTextChangeListener has been called, because the listener starts
     * as null.
     */
    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Inside apply, this is the listener, so this@ExtEditText is needed to pass the view.
        listener?.apply { if (enableTextEvents) this.onEditTextChange(this@ExtEditText) }
    }
}
