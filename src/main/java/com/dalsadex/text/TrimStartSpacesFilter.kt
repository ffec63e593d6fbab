/*
 * Keeps leading whitespace out of a text field. As an InputFilter, it strips whitespace from the
 * front of text inserted at position 0, and trimStartSpaces removes whitespace from the start of
 * an existing Editable.
 */
package com.dalsadex.text

import android.text.Editable
import android.text.InputFilter
import android.text.Spanned

class TrimStartSpacesFilter : InputFilter {

    override fun filter(
        source: CharSequence, start: Int, end: Int, // input
        dest: Spanned, dstart: Int, dend: Int // input
    ): CharSequence? {
        if (dstart > 0) {
            // insertion in the middle or end of the string
            return null
        }

        val newStart = getTrimmedStartPosition(source, start, end)
        return if (newStart == start) {
            null
        } else {
            // For example, inserting "  ab" at 0 returns "ab", while input made only of whitespace
            // returns an empty sequence and is dropped.
            source.subSequence(newStart, end)
        }
    }

    companion object {
        fun trimStartSpaces(editable: Editable): Boolean {
            val pos = getTrimmedStartPosition(editable, 0, editable.length)
            // Returns true only when chars were deleted.
            if (pos > 0) {
                editable.delete(0, pos)
                return true
            }
            return false
        }

        private fun getTrimmedStartPosition(source: CharSequence, start: Int, end: Int): Int {
            var newStart = start
            for (i in start until end) {
                if (Character.isWhitespace(source[i])) newStart += 1 else break
            }
            return newStart
        }
    }
}
