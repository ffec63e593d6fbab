/*
 * Debounces layout changes of a view. Each change cancels the pending message and posts a new one,
 * so the callback runs once, delayMilliseconds after the last change in a burst, with the most
 * recently reported view.
 */
package com.altetec.polagram.widget

import android.os.Handler
import android.os.Message
import android.view.View

class DelayedLayoutChangeListener(
        private val delayMilliseconds: Long = EVENT_DELAY_MILLISECONDS,
        private val callback: (View) -> Unit)
    : View.OnLayoutChangeListener, Handler.Callback {

    /**
     * Handler(Callback) binds to the Looper of the constructing thread, so the listener must be
     * created on a thread that has one, normally the main thread.
     */
    private val handler = Handler(this)

    override fun onLayoutChange(
            view: View,
            left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {

        // Dropping the earlier message restarts the delay, so a change arriving within 100 ms of
        // the previous one postpones the callback.
        handler.removeMessages(MESSAGE_ID_EVENT)
        handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_ID_EVENT, view), delayMilliseconds)
    }

    override fun handleMessage(msg: Message): Boolean {
        // The view travels in msg.obj and was set by obtainMessage in onLayoutChange.
        callback(msg.obj as View)
        return true
    }

    companion object {

        private const val MESSAGE_ID_EVENT = 100
        private const val EVENT_DELAY_MILLISECONDS = 100L
    }
}
