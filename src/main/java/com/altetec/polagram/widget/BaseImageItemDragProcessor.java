/*
 * Base handler for dragging image items with the platform drag framework. startDrag begins a drag
 * whose clip carries the image URI and whose local state carries a caller object. onDrag, set as
 * the listener on each target view, highlights a target while it is hovered, restores its
 * background on exit or end, and hands drops to the subclass. Subclasses choose which views accept
 * the drag in isCanDrop and act on it in onItemDrop. One saved background and target are shared by
 * every view that uses the same listener.
 */
package com.altetec.polagram.widget;

import android.content.ClipData;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.DragEvent;
import android.view.View;

import com.altetec.polagram.R;

public abstract class BaseImageItemDragProcessor<STATE> implements View.OnDragListener {

    private Drawable origBackground;
    private View targetView;
    private boolean dragging = false;


    public boolean isDragging() {
        return dragging;
    }


    public void startDrag(STATE state, View view, String dragText, String imageUri) {

        // Set before the drag starts and cleared on DROP or DRAG_ENDED, so isDragging reflects the
        // whole gesture.
        dragging = true;
        ClipData.Item item = new ClipData.Item(Uri.parse(imageUri));
        // The clip declares a JPEG MIME type and is labelled with dragText. The state object
        // travels as local state, read back with getLocalState in onDrag.
        ClipData dragData = new ClipData(dragText, new String[]{"image/jpeg"}, item);
        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
        view.startDrag(dragData, myShadow, state, 0);
    }


    @Override
    public boolean onDrag(final View v, DragEvent event) {
        STATE dragState = (STATE) event.getLocalState();
        // Handles each of the expected events
        switch (event.getAction()) {

            case DragEvent.ACTION_DRAG_STARTED: {
                // A view returning false here gets no further events for this drag, including DROP
                // and ENDED.
                return isCanDrop(dragState, v);
            }

            case DragEvent.ACTION_DRAG_ENTERED: {
                // Only one background is saved per listener, so entering another target overwrites
                // it. The code assumes that one target is hovered at a time.
                origBackground = v.getBackground();
                targetView = v;
                v.setBackgroundResource(R.color.main_pink_drag_target);
                return true;
            }

            // ENDED goes to every view that accepted the drag, so only the last entered target
            // restores its background and clears the reference.
            case DragEvent.ACTION_DRAG_ENDED:
                dragging = false;
                if (v == targetView) {
                    v.setBackground(origBackground);
                    targetView = null;
                }
                return true;

            case DragEvent.ACTION_DRAG_EXITED:
                v.setBackground(origBackground);
                return true;

            // There is no break here, so after onItemDrop control falls into default, which
            // returns true to report the drop as handled.
            case DragEvent.ACTION_DROP: {
                dragging = false;
                v.setBackground(origBackground);
                onItemDrop(dragState, v);
            }

            default:
                return true;
        }
    }

    /**
     * Decides at drag start whether view v should take part in this drag.
     */
    protected abstract boolean isCanDrop(STATE state, View v);

    /**
     * onDrop callback action
     * @param list drag state passed when the drag was started
     * @param v view the item was dropped on
     */
    protected abstract void onItemDrop(STATE list, View v);

}
