/*
 * Rejects a whole insertion into a text field if any of its chars falls into one of the character
 * categories listed below. Input with no such char is kept unchanged.
 */
package com.dalsadex.text

import android.text.InputFilter
import android.text.Spanned

class ExcludeEmojiFilter : InputFilter {

    override fun filter(
        source: CharSequence, start: Int, end: Int,
        spanned: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        for (index in start until end) {
            val type = Character.getType(source[index])
            if (type in EMOJI_CHARACTER_CATEGORIES) {
                // An empty string drops the entire inserted range, not just the matching char,
                // while null keeps the input as typed.
                return ""
            }
        }
        return null
    }

    companion object {
        private val EMOJI_CHARACTER_CATEGORIES = arrayOf(
            Character.SURROGATE.toInt(),
            Character.NON_SPACING_MARK.toInt(),
            Character.OTHER_SYMBOL.toInt()
        )
    }
}
