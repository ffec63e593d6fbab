/*
 * Debounces layout changes. Each change cancels the pending message and schedules a new one, so
 * the callback runs once the layout has stayed unchanged for the delay, which defaults to 100 ms.
 */
package com.dalsadex.view

import android.os.Handler
import android.os.Message
import android.view.View

class DelayedLayoutChangeListener @JvmOverloads constructor(
    private val delayMilliseconds: Long = EVENT_DELAY_MILLISECONDS,
    private val callback: (view: View) -> Unit
) : View.OnLayoutChangeListener, Handler.Callback {

    /**
     * The Handler binds to the Looper of the thread that creates the listener, and the callback
     * runs on that thread.
     */
    private val handler = Handler(this)

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Example: with a 100 ms delay, changes at 0 and 50 ms give one callback at 150 ms with
        // the latest view.
        handler.removeMessages(MESSAGE_ID_EVENT)
        handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_ID_EVENT, view), delayMilliseconds)
    }

    override fun handleMessage(msg: Message): Boolean {
        val view = msg.obj as View
        callback(view)
        return true
    }

    companion object {
        private const val MESSAGE_ID_EVENT = 100
        private const val EVENT_DELAY_MILLISECONDS = 100L
    }
}
