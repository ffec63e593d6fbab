/*
 * LinearLayout that reports the x and y of every drag event it dispatches to an optional
 * DragContainerListener, before normal dispatch to its children.
 */
package com.altetec.polagram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.widget.LinearLayout;

public class DragContainerLinearLayout extends LinearLayout {

    private DragContainerListener dragListener;

    public DragContainerLinearLayout(Context context) {
        super(context);
    }

    public DragContainerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragContainerLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDragContainerListener(DragContainerListener listener) {
        dragListener = listener;
    }


    @Override
    public boolean dispatchDragEvent(DragEvent event) {
        if(dragListener != null) {
            // Called for every drag action, not only for location changes, with coordinates local
            // to this layout.
            dragListener.onDragPositionChange(this, event.getX(), event.getY());
        }
        // The listener cannot consume the event; the result always comes from the normal dispatch.
        return super.dispatchDragEvent(event);
    }
}
