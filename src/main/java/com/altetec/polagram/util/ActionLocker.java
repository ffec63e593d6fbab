/*
 * Rate-limits actions by integer id, allowing each id at most once per second. It measures time
 * with elapsed real time, so changes to the wall clock do not affect it.
 */
package com.altetec.polagram.util;

import android.os.SystemClock;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;

public class ActionLocker extends ViewModel {

    private static final String LOG_TAG = "ActionLocker";
    private final HashMap<Integer, Long> locks = new HashMap<>();

    /**
     * All activity starts share the fixed id 1, so they share one lock.
     */
    public boolean performStartActivityAction() {
        return performAction(1);
    }

    public boolean performAction(int id) {
        Long lockTime = locks.get(id);
        long current = SystemClock.elapsedRealtime();
        // the same action is blocked for one second after it was last performed
        if ((lockTime == null) || (lockTime + 1000) <= current) {
            locks.put(id, current);
            return true;
        } else {
            Logger.warn(LOG_TAG, "Prevent same action[" + id + "] within lock time");
            return false;
        }
    }
}
