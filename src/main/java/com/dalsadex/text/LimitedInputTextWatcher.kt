/*
 * Tracks the text of an EditText under optional limits on length, line count and leading
 * whitespace, and reports each edit to a listener. Callers set up the filters with the init
 * methods before calling getInputFilters, because that array is built from whichever filters exist
 * at the time of the call. Changes made by code go through updateText, which clears isUpdateText
 * so that afterTextChanged passes them on without resetting text or isTextAutoCut.
 */
package com.dalsadex.text

import android.text.Editable
import android.text.InputFilter
import android.widget.EditText
import com.dalsadex.util.TextViewParams
import com.dalsadex.util.getStaticLayout

/**
 * @property isTextAutoCut - Flag indicates that text exceeds number of lines and was auto cut
 */
class LimitedInputTextWatcher(
    val maxLength: Int?,
    var text: String,
    var isTextAutoCut: Boolean,
    private val listener: (LimitedInputTextWatcher, Editable) -> Unit
) : SimpleTextWatcher() {

    val maxLengthFilter: InputFilter? = maxLength?.let { InputFilter.LengthFilter(it) }
    var maxLinesFilter: MaxLinesFilter? = null
    private var trimStartSpacesFilter: InputFilter? = null
    /**
     * This is false only while updateText is setting the field's text.
     */
    private var isUpdateText = true

    fun initWithTrimStartSpaces() {
        trimStartSpacesFilter = TrimStartSpacesFilter()
    }

    fun initWithMaxLines(textParams: TextViewParams, maxLineCount: Int?) {
        maxLinesFilter = maxLineCount?.let { MaxLinesFilter(textParams, it) }
    }

    fun getInputFilters(): Array<InputFilter> {
        val filters = listOf(
            trimStartSpacesFilter,
            maxLengthFilter,
            maxLinesFilter
        ).filterNotNull()
        return filters.toTypedArray()
    }

    override fun afterTextChanged(editable: Editable) {
        if (isUpdateText) {
            isTextAutoCut = false
            text = editable.toString()

            // Deleting leading spaces runs afterTextChanged again with the trimmed text, and that
            // inner call stores the text and calls the listener, so the outer call returns without
            // notifying.
            val isTrimmed = trimStartSpacesFilter?.let { filter ->
                TrimStartSpacesFilter.trimStartSpaces(editable)
            } ?: false

            if (isTrimmed) {
                return
            }
        }

        listener(this, editable)
    }

    fun initText(editText: EditText) {
        // This only fills an empty field, so text already in the field is never replaced.
        if (editText.text.isEmpty() && text.isNotEmpty()) {
            updateText(editText, text)
        }
    }

    fun setText(editText: EditText, textParams: TextViewParams) {
        updateText(editText, text)

        maxLinesFilter?.let { filter ->
            val maxLinesCount = filter.maxLineCount
            // The field's layout holds only the filtered text, so the line count comes from a
            // StaticLayout of the full text built with textParams.
            val layout = getStaticLayout(text, textParams)
            val linesExceeded = layout.lineCount > maxLinesCount
            if (linesExceeded) {
                // The text is cut at the start offset of the first line past the limit: with
                // maxLineCount 2, the text up to the start of line index 2 is kept.
                val newText = text.substring(0, layout.getLineStart(maxLinesCount))
                updateText(editText, newText)
            }
            isTextAutoCut = linesExceeded
        }
    }

    private fun updateText(editText: EditText, text: String) {
        isUpdateText = false
        editText.setText(text)
        editText.setSelection(editText.text.length)
        isUpdateText = true
    }
}
