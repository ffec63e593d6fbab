/*
 * Consumes every touch, so the view's own onTouchEvent, and with it click handling, never runs.
 */
package com.dalsadex.view;

import android.view.MotionEvent;
import android.view.View;

public class BlockEventsTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
