/*
 * Callback that receives a MotionEvent during touch dispatch and returns a boolean.
 */
package com.altetec.polagram.fragment;

import android.view.MotionEvent;

public interface DispatchTouchEventListener {
    boolean onDispatchTouchEvent(MotionEvent event);
}
