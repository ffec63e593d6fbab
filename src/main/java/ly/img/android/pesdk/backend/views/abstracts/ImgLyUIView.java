/*
 * Base View for editor UI that resolves the shared StateHandler and EditorShowState in its
 * constructor and caches the display density. While attached to a window it is registered for
 * settings events. It tracks attachment in a flag and exposes empty hooks for attach, detach and
 * canvas drawing. Redraw requests go through the shared show state, not through this view's own
 * invalidation.
 */
package ly.img.android.pesdk.backend.views.abstracts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerContext;

/**
 * This is a ui wrapper to simplify the android view
 */
public abstract class ImgLyUIView extends View implements StateHandlerContext {
    protected EditorShowState showState;
    protected float uiDensity;
    /**
     * True from onAttachedToWindow to onDetachedFromWindow. It is set before the attach hook runs
     * and cleared before the detach hook runs, so both hooks see the new value.
     */
    protected boolean isAttached = false;
    /**
     * The explicit null initializer runs before the constructor body, which then assigns the
     * handler through getStateHandler.
     */
    private StateHandler stateHandler = null;

    public ImgLyUIView(Context context) {
        this(context, null);
    }

    public ImgLyUIView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgLyUIView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ImgLyUIView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        stateHandler = getStateHandler();
        uiDensity = getResources().getDisplayMetrics().density;
        showState = stateHandler.getStateModel(EditorShowState.class);
    }

    /**
     * Triggers a redraw of the UI of this view.
     */
    public void postInvalidateUi() {
        // Requests a redraw of the UI overlay through the shared EditorShowState instead of
        // calling View.invalidate on this view.
        showState.triggerUiOverlayRedraw();
    }

    @Override
    public final StateHandler getStateHandler() {
        if (stateHandler == null) {
            // The try covers both branches, so a failed lookup prints its stack trace and leaves
            // the field unchanged.
            try {
                // Edit mode has its own StateHandler
                if (isInEditMode()) {
                    stateHandler = new StateHandler(getContext());
                } else {
                    stateHandler = StateHandler.findInViewContext(getContext());
                }
            } catch (StateHandler.StateHandlerNotFoundException e) {
                e.printStackTrace();
            }
        }
        return stateHandler;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        isAttached = true;
        onAttachedToUI(stateHandler);
        // Registration happens after the attach hook, so the subclass is fully set up before
        // events arrive.
        stateHandler.registerSettingsEventListener(this);
    }

    protected void onAttachedToUI(StateHandler stateHandler) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
        // Unregistering before the detach hook means no settings event reaches the view while it
        // tears itself down.
        stateHandler.unregisterSettingsEventListener(this);
        onDetachedFromUI(stateHandler);
    }

    protected void onDetachedFromUI(StateHandler stateHandler) {

    }

    /**
     * Empty by default; subclasses override it to draw onto the given canvas.
     */
    public void onDrawUI(Canvas canvas) {

    }
}
