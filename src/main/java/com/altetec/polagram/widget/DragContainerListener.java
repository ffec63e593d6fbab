/*
 * Callback receiving a view and an x and y drag position, as called by DragContainerLinearLayout.
 */
package com.altetec.polagram.widget;

import android.view.View;

public interface DragContainerListener {

    public void onDragPositionChange(final View v, final float x, final float y);

}
