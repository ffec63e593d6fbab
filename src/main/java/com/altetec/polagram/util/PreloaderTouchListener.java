/*
 * Touch listener that consumes every touch event on the view it is attached to.
 */
package com.altetec.polagram.util;

import android.view.MotionEvent;
import android.view.View;

public class PreloaderTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
