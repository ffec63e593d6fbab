/*
 * Abstract TextWatcher whose three callbacks do nothing, so a subclass overrides only the
 * callbacks it needs instead of all of them.
 */
package com.dalsadex.text

import android.text.Editable
import android.text.TextWatcher

abstract class SimpleTextWatcher : TextWatcher {

    override fun afterTextChanged(s: Editable) {
    }

    override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int) {
    }

    override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int) {
    }
}
