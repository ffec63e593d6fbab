/*
 * Shows a progress screen with a message and a bar that is indeterminate when the maximum is zero
 * or less, or determinate with a percent and a "value/max" count otherwise. The value and maximum
 * live in fields that survive recreation through saved state; on first creation the maximum comes
 * from the arguments and the value starts at 0. setProgress clamps and stores both fields and
 * touches the widgets only while a view exists. onViewCreated replays the stored pair, so values
 * set before the view was built still appear.
 */
package com.altetec.polagram.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import com.altetec.polagram.App
import com.altetec.polagram.R
import com.altetec.polagram.extension.toggleVisibility
import com.altetec.polagram.widget.BlockEventsTouchListener
import java.text.NumberFormat

class ProgressFragment : BaseFragment() {
    companion object {
        private const val ARGUMENT_MESSAGE_ID = "MessageId"
        private const val ARGUMENT_MAX_VALUE = "MaxValue"

        private const val STATE_VALUE = "Value"
        private const val STATE_MAX_VALUE = "MaxValue"
        @JvmStatic
        fun createInstance(@StringRes messageId: Int, maxValue: Int = 0): ProgressFragment {
            val fragment = ProgressFragment()
            val arguments = Bundle().also {
                it.putInt(ARGUMENT_MESSAGE_ID, messageId)
                it.putInt(ARGUMENT_MAX_VALUE, maxValue)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    private lateinit var percentFormatter: NumberFormat
    private var value = 0
    private var maxValue = 0

    /**
     * Setting progress keeps the current maximum.
     */
    var progress: Int
        get() = value
        set(value) {
            setProgress(value, maxValue)
        }

    /**
     * Setting the maximum keeps the current value, but it is clamped again against the new
     * maximum.
     */
    var maxProgress: Int
        get() = maxValue
        set(value) {
            setProgress(this.value, value)
        }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_VALUE, value)
        outState.putInt(STATE_MAX_VALUE, maxValue)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        percentFormatter = NumberFormat.getPercentInstance(App.getLocale())
        // Whole percents only: a value of 1 out of 3 gives 0.333…, shown as 33% in the app
        // locale's format.
        percentFormatter.maximumFractionDigits = 0
        // Saved state takes priority over the arguments. The message id is not saved because it is
        // always read from the arguments.
        if (savedInstanceState != null) {
            value = savedInstanceState.getInt(STATE_VALUE)
            maxValue = savedInstanceState.getInt(STATE_MAX_VALUE)
        } else {
            value = 0
            maxValue = arguments!!.getInt(ARGUMENT_MAX_VALUE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.progress, container, false)
        rootView.setOnTouchListener(BlockEventsTouchListener())
        val messageTextView: TextView = rootView.findViewById(R.id.progress_message)
        messageTextView.setText(arguments!!.getInt(ARGUMENT_MESSAGE_ID))
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies values that were stored while no view existed.
        setProgress(value, maxValue)
    }

    fun setProgress(value: Int, maxValue: Int) {
        this.maxValue = maxValue
        // coerceAtMost is applied before coerceAtLeast, so a maximum of 0 or less yields 0 instead
        // of failing. For example, 150 with a maximum of 100 gives 100, and -5 gives 0.
        this.value = value.coerceAtMost(maxValue).coerceAtLeast(0)
        // Before onCreateView or after the view is destroyed, only the fields change.
        val rootView: View? = view
        if (rootView != null) {
            val progressBar: ProgressBar = rootView.findViewById(R.id.progress_bar)
            val isDeterminate = maxValue > 0
            progressBar.isIndeterminate = !isDeterminate
            val progressCounts: View = rootView.findViewById(R.id.progress_counts)
            progressCounts.toggleVisibility(isDeterminate)
            if (isDeterminate) {
                progressBar.max = maxValue
                progressBar.progress = this.value

                val progressPercentTextView: TextView = rootView.findViewById(R.id.progress_percent)
                // maxValue is above zero here, so the division is defined.
                progressPercentTextView.text = percentFormatter.format(this.value.toDouble() / maxValue.toDouble())

                val progressCountTextView: TextView = rootView.findViewById(R.id.progress_count)
                progressCountTextView.text = "${this.value}/$maxValue"
            }
        }
    }
}
