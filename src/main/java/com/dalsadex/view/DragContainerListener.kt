package com.dalsadex.view

import android.view.View

/**
 * A listener that gets informed about the drag position of a container view
 */
interface DragContainerListener {

    /**
     * Method invoked when drag position changes
     *
     * @param view: the view that is being dragged
     * @param xPercent: position on the x-axis
     * @param yPercent: position on the y-axis
     */
    fun onDragPositionChange(view: View, xPercent: Float, yPercent: Float)
}
