/*
 * Blocks an edit when any inserted character is in the other-symbol, non-spacing-mark or surrogate
 * category, so that the field keeps its previous text.
 */
package com.altetec.polagram.text

import android.text.InputFilter
import android.text.Spanned

class ExcludeEmojiFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        for (index in start until end) {
            // Character.getType works on single UTF-16 units, so an emoji outside the Basic
            // Multilingual Plane shows up as two units of type SURROGATE.
            val type = Character.getType(source[index])

            if (EMOJI_CHARACTER_CATEGORIES.contains(type)) {
                // Under the InputFilter contract, returning "" replaces the whole inserted range,
                // not just the offending character.
                return ""
            }
        }

        // Null tells the framework to accept the source text unchanged.
        return null
    }

    companion object {
        private val EMOJI_CHARACTER_CATEGORIES = arrayOf(
                Character.OTHER_SYMBOL.toInt(),
                Character.NON_SPACING_MARK.toInt(),
                Character.SURROGATE.toInt())
    }

}
