/*
 * Base FrameLayout for editor UI that finds the shared StateHandler, caches screen density and the
 * EditorShowState model at construction, and listens for settings events only while attached to a
 * window. Subclasses customise two hooks. On attach, onAttachedToUI runs before the view registers
 * as a listener. On detach, the view unregisters first and onDetachedFromUI runs last, so neither
 * hook runs while events are registered.
 */
package ly.img.android.pesdk.backend.views.abstracts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerContext;

/**
 * This is a ui wrapper to simplify the android view
 */
public abstract class ImgLyUIFrameContainer extends FrameLayout implements StateHandlerContext {

    protected EditorShowState showState;
    /**
     * Starts at 1 and is replaced in the constructor by the display's pixels per dp, so 24 dp
     * becomes 48 px at a density of 2.0.
     */
    protected float uiDensity = 1.f;
    /**
     * Field initializers run after the FrameLayout constructor returns and before the constructor
     * body, so the handler is already set when the body reads EditorShowState. At that moment the
     * field is still null, so getStateHandler performs the lookup.
     */
    private StateHandler stateHandler = getStateHandler();

    public ImgLyUIFrameContainer(Context context) {
        this(context, null);
    }

    public ImgLyUIFrameContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgLyUIFrameContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        uiDensity = getResources().getDisplayMetrics().density;
        showState = stateHandler.getStateModel(EditorShowState.class);
    }

    @Override
    public StateHandler getStateHandler() {
        // Resolved lazily once and cached in the field for every later call.
        if (stateHandler == null) {
            // Edit mode has its own StateHandler
            if (isInEditMode()) {
                // In the layout editor preview there is no editor context to search, so a
                // standalone handler is built.
                stateHandler = new StateHandler(getContext());
            } else {
                try {
                    stateHandler = StateHandler.findInViewContext(getContext());
                } catch (StateHandler.StateHandlerNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return stateHandler;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onAttachedToUI(stateHandler);
        stateHandler.registerSettingsEventListener(this);
    }

    protected void onAttachedToUI(StateHandler stateHandler) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stateHandler.unregisterSettingsEventListener(this);
        onDetachedFromUI(stateHandler);
    }

    protected void onDetachedFromUI(StateHandler stateHandler) {

    }
}
