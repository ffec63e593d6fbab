/*
 * Full-screen progress overlay that shows a message with either a determinate bar or an
 * indeterminate one. The value and maximum live in fields, survive recreation through the saved
 * state, and reach the views only through setProgress. setProgress may be called before the view
 * exists, so onViewCreated applies the stored values again.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import com.dalsadex.App
import com.dalsadex.ui.R
import com.dalsadex.view.BlockEventsTouchListener
import java.text.NumberFormat

class ProgressFragment : BaseFragment() {
    /**
     * Setting this keeps the current maximum; the new value is clamped in setProgress.
     */
    var progress: Int
        get() = value
        set(value) {
            setProgress(value, maxValue)
        }

    /**
     * Changing the maximum re-clamps the current value against it.
     */
    var maxProgress: Int
        get() = maxValue
        set(value) {
            setProgress(this.value, value)
        }

    private var value = 0
    private var maxValue = 0

    private lateinit var percentFormatter: NumberFormat

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_VALUE, value)
        outState.putInt(STATE_MAX_VALUE, maxValue)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // No fraction digits, so 3 of 8 (0.375) shows as about 38% in an English locale.
        percentFormatter = NumberFormat.getPercentInstance(App.locale)
        percentFormatter.maximumFractionDigits = 0

        // Restored values take priority, so progress already reached is not reset to 0 after
        // recreation.
        if (savedInstanceState != null) {
            value = savedInstanceState.getInt(STATE_VALUE)
            maxValue = savedInstanceState.getInt(STATE_MAX_VALUE)
        } else {
            value = 0
            maxValue = arguments!!.getInt(ARGUMENT_MAX_VALUE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val result = inflater.inflate(R.layout.progress, container, false)

        result.setOnTouchListener(BlockEventsTouchListener())

        val messageView = result.findViewById<TextView>(R.id.progress_message)
        messageView.setText(arguments!!.getInt(ARGUMENT_MESSAGE_ID))

        return result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pushes values that were set before the view existed, or restored from state, into the
        // new views.
        setProgress(value, maxValue)
    }

    fun setProgress(value: Int, maxValue: Int) {
        this.maxValue = maxValue
        // Clamped into 0..maxValue: 12 of 10 becomes 10, and -3 becomes 0. A negative maximum
        // leaves the value at 0.
        this.value = value.coerceAtMost(maxValue).coerceAtLeast(0)

        // Without a view only the fields change; onViewCreated renders them later.
        view?.let { result ->
            val progressBar = result.findViewById<ProgressBar>(R.id.progress_bar)

            // A maximum of 0 or less means unknown length: the bar spins and the counters are
            // hidden.
            val isProgress = maxValue > 0
            progressBar.isIndeterminate = !isProgress

            result.findViewById<View>(R.id.progress_counts).visibility = if (isProgress) View.VISIBLE else View.GONE
            if (isProgress) {
                progressBar.max = maxValue
                progressBar.progress = this.value

                result.findViewById<TextView>(R.id.progress_percent).text = percentFormatter.format(this.value.toDouble() / maxValue)
                result.findViewById<TextView>(R.id.progress_count).text = "${this.value}/$maxValue"
            }
        }
    }

    companion object {
        private const val STATE_VALUE = "Value"
        private const val STATE_MAX_VALUE = "MaxValue"

        private const val ARGUMENT_MESSAGE_ID = "MessageId"
        private const val ARGUMENT_MAX_VALUE = "MaxValue"

        @JvmStatic
        fun createInstance(@StringRes messageId: Int, maxValue: Int = 0): ProgressFragment {
            val result = ProgressFragment()

            val arguments = Bundle()
            arguments.putInt(ARGUMENT_MESSAGE_ID, messageId)
            arguments.putInt(ARGUMENT_MAX_VALUE, maxValue)

            result.arguments = arguments

            return result
        }
    }
}
