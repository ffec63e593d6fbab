/*
 * Throttles repeated actions by id: performAction stores the elapsed-realtime timestamp of each
 * accepted call and rejects the same id again until 2000 ms have passed, logging a warning. The
 * timestamps live in a map held by this ViewModel, so they last only as long as this instance.
 */
package com.dalsadex.util

import android.os.SystemClock
import androidx.lifecycle.ViewModel

class ActionLocker : ViewModel() {

    private val locks = HashMap<Int, Long>()

    fun performStartActivityAction(): Boolean {
        return performAction(ACTION_START_ACTIVITY)
    }

    fun performAction(action: Int): Boolean {
        val now = SystemClock.elapsedRealtime()
        val lockTime = locks[action]

        if (lockTime != null) {
            if (now < (lockTime + ACTION_LOCK_TIME_MS)) {
                Logger.warn(LOG_TAG, "Prevent same action[$action] within lock time")
                return false
            }
        }

        // Only accepted calls reset the timestamp, so rejected calls never extend the lock: calls
        // at 0, 1500 and 2000 ms give true, false, true.
        locks[action] = now
        return true
    }

    companion object {
        private const val LOG_TAG = "ActionLocker"

        private const val ACTION_START_ACTIVITY = 1

        private const val ACTION_LOCK_TIME_MS = 2000L
    }
}
