package com.dalsadex.text

import android.text.InputFilter
import android.text.Spanned
import com.dalsadex.util.TextViewParams
import com.dalsadex.util.getTextLineCount

class MaxLinesFilter(val textParams: TextViewParams, val maxLineCount: Int) : InputFilter {

    override fun filter(
        source: CharSequence, start: Int, end: Int, // input
        dest: Spanned, dstart: Int, dend: Int // input
    ): CharSequence? {
        // An empty insertion, such as a deletion, is always accepted, even if the text already
        // exceeds the limit.
        if (end - start == 0) {
            return null
        }

        val sb = StringBuilder(dest.length + end - start)
        // Text between dstart and dend is the replaced selection, so it is left out of the
        // measurement.
        sb.append(dest, 0, dstart) // adding destination text
        // The longest prefix is tried first, shrinking one char at a time. Pasting 10 chars where
        // 4 fit measures 7 layouts.
        for (i in end downTo start) {
            sb.append(source, start, i)

            // adding destination text, inserted text can be in any place e.g. within or aside
            if (dest.length > dend) {
                sb.append(dest, dend, dest.length)
            }

            val newText = sb.toString()
            val linesCount = newText.getTextLineCount(textParams)
            if (linesCount <= maxLineCount) {
                return if (i == end) {
                    null // don't modify text, just accept it, exactly all characters were accepted
                } else {
                    source.subSequence(start, i)
                }
            } else {
                // Cutting back to dstart drops both the tried prefix and the appended tail.
                sb.setLength(dstart) // remove added source string on each iteration
            }

            if (i == start) {
                break // max lines was exceeded from first letter of source sequence
            }
        }

        // An empty string rejects the whole insertion, whereas null would accept it.
        return ""
    }
}
