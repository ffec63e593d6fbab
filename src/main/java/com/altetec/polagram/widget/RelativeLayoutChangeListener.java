/*
 * Callback that receives a view together with a width and a height.
 */
package com.altetec.polagram.widget;

import android.view.View;

public interface RelativeLayoutChangeListener {
    void onLayoutChange(View view, int width, int height);
}
