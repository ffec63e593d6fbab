/*
 * Shows a progress dialog with a message, an optional cancel button, and either an indeterminate
 * bar or a determinate bar with percent and count. Callers create it through createInstance and
 * push updates with setProgress. value and maxValue are kept in fields and in saved state, so
 * onViewCreated can redraw them after the fragment is recreated. setProgress can be called before
 * the view exists; it then only stores the numbers.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.dalsadex.App
import com.dalsadex.ui.R
import com.dalsadex.view.BlockEventsTouchListener
import java.text.NumberFormat

class ProgressDialogFragment : BaseDialogFragment() {

    init {
        setStyle(STYLE_NO_TITLE, 0)
    }

    companion object {
        private const val ARGUMENT_MESSAGE_ID = "MessageId"
        private const val ARGUMENT_MAX_VALUE = "MaxValue"
        private const val ARGUMENT_CANCELLABLE = "Cancellable"
        private const val STATE_VALUE = "Value"
        /**
         * This is the same key string as the argument key, but it is written to the saved-state
         * bundle, not the arguments.
         */
        private const val STATE_MAX_VALUE = "MaxValue"

        fun createInstance(messageId: Int, maxValue: Int = 0, cancellable: Boolean = true): ProgressDialogFragment {
            val fragment = ProgressDialogFragment()

            val args = Bundle()
            args.putInt(ARGUMENT_MESSAGE_ID, messageId)
            args.putInt(ARGUMENT_MAX_VALUE, maxValue)
            args.putBoolean(ARGUMENT_CANCELLABLE, cancellable)

            fragment.arguments = args
            return fragment
        }
    }

    private var value: Int = 0
    private var maxValue: Int = 0
    private lateinit var percentFormatter: NumberFormat

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt(STATE_VALUE, value)
        outState.putInt(STATE_MAX_VALUE, maxValue)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close it; only the cancel button's dismiss or the
        // caller can close it.
        isCancelable = false

        percentFormatter = NumberFormat.getPercentInstance(App.locale)
        // Percent output has no fraction digits, so 1/3 is shown as about "33%".
        percentFormatter.maximumFractionDigits = 0

        if (savedInstanceState != null) {
            value = savedInstanceState.getInt(STATE_VALUE)
            maxValue = savedInstanceState.getInt(STATE_MAX_VALUE)
        } else {
            value = 0
            // A fresh start takes its maximum from the arguments and begins at zero.
            maxValue = requireArguments().getInt(ARGUMENT_MAX_VALUE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_progress, container, false)
        view.setOnTouchListener(BlockEventsTouchListener())

        view.findViewById<TextView>(R.id.progress_message).apply {
            setText(requireArguments().getInt(ARGUMENT_MESSAGE_ID))
        }

        view.findViewById<TextView>(R.id.progress_cancel).apply {
            // The cancel button is hidden when the cancellable argument is false.
            visibility = if (requireArguments().getBoolean(ARGUMENT_CANCELLABLE)) VISIBLE else GONE
            setOnClickListener { dismiss() }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Draws the stored or restored numbers once the view exists.
        setProgress(value)
    }

    /**
     * newMaxValue defaults to the current maximum, so callers can update only the value.
     */
    fun setProgress(newValue: Int, newMaxValue: Int = maxValue) {
        maxValue = newMaxValue
        // The value is clamped into 0..maxValue: with a maximum of 10, 15 becomes 10 and -3
        // becomes 0. A maximum of 0 or less always leaves the value at 0.
        value = newValue.coerceAtMost(maxValue)
        value = value.coerceAtLeast(0)

        // view is null before onCreateView and after the view is destroyed; then nothing is drawn
        // and the stored numbers are used later.
        view?.run {
            val progressBar = findViewById<ProgressBar>(R.id.progress_bar)

            // A maximum of 0 or less switches to an indeterminate bar and hides the counts row.
            val useDeterminateProgress = maxValue > 0

            progressBar.isIndeterminate = !useDeterminateProgress

            findViewById<View>(R.id.progress_counts).visibility = if (useDeterminateProgress) VISIBLE else GONE

            if (useDeterminateProgress) {
                progressBar.max = maxValue
                progressBar.progress = value

                findViewById<TextView>(R.id.progress_percent).run {
                    // For example, 3 of 8 gives 0.375, which is formatted as "38%".
                    text = percentFormatter.format(value.toDouble() / maxValue)
                }

                findViewById<TextView>(R.id.progress_count).run {
                    text = "$value/$maxValue"
                }
            }
        }
    }
}
