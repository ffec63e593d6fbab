/*
 * Lets the user type the text of a text design layer and writes it back to the layer list when the
 * panel closes. onAttached fills a multi-line EditText from the selected TextDesignLayerSettings,
 * or from currentText when that is not empty, and registers the panel as a global layout listener.
 * onGlobalLayout then runs on each layout pass to keep the action bar and content above the soft
 * keyboard and to size the field in whole lines. The show animator opens the keyboard once the
 * blur view has slid in. onBeforeDetach removes the listener, hides the keyboard and, for a
 * non-animated detach, passes the trimmed text to onTextChanged, which creates, updates or removes
 * the layer.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.model.chunk.RectRecycler;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.CanvasSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.text.TextInBoundsDrawer;
import ly.img.android.pesdk.backend.text_design.layout.TextDesign;
import ly.img.android.pesdk.ui.R$id;
import ly.img.android.pesdk.ui.model.state.UiConfigTextDesign;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateTextDesign;
import ly.img.android.pesdk.ui.text_design.R$layout;
import ly.img.android.pesdk.ui.utils.ViewUtils;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;
import ly.img.android.pesdk.utils.VectorUtils;

/**
 * A Panel to enter an use a {@link TextDesign}
 */
public class TextDesignToolPanel extends AbstractToolPanel implements ViewTreeObserver.OnGlobalLayoutListener, TextView.OnEditorActionListener {
    private UiConfigTextDesign uiConfig;
    private UiStateTextDesign uiStateConfig;
    private LayerListSettings layerSettings;
    private View panelView;
    private View blurView;
    private EditText editText;
    /**
     * Text that takes precedence over the selected layer's text in onAttached; onDetached resets
     * it to empty.
     */
    private String currentText = "";
    private View actionBar = null;
    private TextInBoundsDrawer textMeasure;
    /**
     * Set only when the selected layer is a TextDesignLayerSettings; while null, non-blank text
     * makes onTextChanged create a new layer instead of editing one.
     */
    private TextDesignLayerSettings currentDesignSettings;
    private View contentView = null;

    private static final int LAYOUT = R$layout.imgly_panel_tool_text_design;

    /**
     * This UiPanel is the panel to control {@link TextDesignLayerSettings}.
     *
     * @param stateHandler This is a reference to the main {@link StateHandler} class to
     *                     get major settings classes see {@link ly.img.android.pesdk.backend.model.state}.
     */
    @Keep
    public TextDesignToolPanel(@NonNull StateHandler stateHandler) {
        super(stateHandler);
        uiConfig = stateHandler.get(UiConfigTextDesign.class);
        uiStateConfig = stateHandler.get(UiStateTextDesign.class);
        layerSettings = stateHandler.get(LayerListSettings.class);
    }

    @Override
    protected int getLayoutResource() {
        return LAYOUT;
    }

    @Override
    protected void onAttached(@NonNull Context context, @NonNull View panelView) {
        super.onAttached(context, panelView);
        this.panelView = panelView;

        //noinspection ConstantConditions
        actionBar = panelView.getRootView().findViewById(R$id.imglyActionBar);

        editText = panelView.findViewById(ly.img.android.pesdk.ui.text_design.R$id.textInputField);
        blurView = panelView.findViewById(ly.img.android.pesdk.ui.text_design.R$id.rootView);
        contentView = panelView.findViewById(ly.img.android.pesdk.ui.text_design.R$id.contentView);

        // Starts with five lines; onGlobalLayout later sets min and max lines to fit the visible
        // space.
        editText.setSingleLine(false);
        editText.setLines(5);

        // setFilters replaces any filters already on the field, so the emoji filter from
        // TextInBoundsDrawer is the only one.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = TextInBoundsDrawer.getEditTextFilterEmoji();
        editText.setFilters(filters);

        String text = "";
        AbsLayerSettings currentSprite = layerSettings.getSelected();
        if (currentSprite instanceof TextDesignLayerSettings) {
            currentDesignSettings = (TextDesignLayerSettings) currentSprite;
            text = currentDesignSettings.getText();
        }

        // Text kept in currentText wins over the selected layer's text; an empty saved text falls
        // back to the layer's text.
        if (!currentText.isEmpty()) {
            text = currentText;
        }

        editText.setText(text);
        // Places the cursor after the last character.
        editText.setSelection(editText.getText().toString().length());
        checkKeyboardHeight(true);
        textMeasure = new TextInBoundsDrawer();

        // The measuring paint copies the field's typeface and size so that the line height used in
        // onGlobalLayout matches the field's own lines.
        Paint paint = textMeasure.getPaint();
        paint.setTypeface(editText.getTypeface());
        paint.setTextSize(editText.getTextSize());
    }

    @Override
    protected Animator createShowAnimator(View view) {
        // blurView fades in while sliding up from one full height below its resting place, over
        // 300 ms.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(blurView, "alpha", 0, 1),
                ObjectAnimator.ofFloat(blurView, "translationY", blurView.getHeight(), 0)
        );

        set.addListener(new SetHardwareAnimatedViews(blurView));

        set.setDuration(300);

        // The keyboard opens only when the animation finishes without being cancelled; on cancel,
        // onAnimationEnd still runs and the keyboard is hidden instead.
        set.addListener(new Animator.AnimatorListener() {
            boolean isCanceled = false;

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                switchKeyboardVisibility(!isCanceled);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isCanceled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        return set;
    }

    @Override
    protected Animator createExitAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        // The whole panel view fades out and slides down by its own height.
        set.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1, 0),
                ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight())
        );

        set.addListener(new SetHardwareAnimatedViews(view));

        set.setDuration(300);
        return set;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action, such as pressing done, navigates back through UiStateMenu; returning
        // true consumes the event.
        final UiStateMenu uiStateMenu = getStateHandler().getStateModel(UiStateMenu.class);
        uiStateMenu.goBackwards(false);
        return true;
    }

    @SuppressWarnings("WeakerAccess")
    public void checkKeyboardHeight(boolean add) {
        if (panelView != null) {
            panelView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (add) {
                panelView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            } else {
                editText.setTranslationY(0);
                if (actionBar != null) {
                    actionBar.setTranslationY(0);
                }
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        if (panelView != null) {
            // This frame is the part of the screen left visible by the soft keyboard. It is
            // returned to RectRecycler at the end of the method and must not be used after that.
            Rect visibleScreenFrame = ViewUtils.obtainScreenVisibleDisplayFrame(panelView.getRootView());

            int[] topLeftPanelPoint = new int[2];
            panelView.getLocationOnScreen(topLeftPanelPoint);
            if (topLeftPanelPoint[1] < visibleScreenFrame.top) {
                topLeftPanelPoint[1] += visibleScreenFrame.top;
            }

            if (editText != null && actionBar != null && contentView != null) {
                // Content height equals the visible height minus the action bar height, for
                // example 1200 - 150 = 1050 px.
                contentView.getLayoutParams().height = visibleScreenFrame.height() - actionBar.getHeight();
                contentView.invalidate();
                float originTopPosY = ViewUtils.getOriginScreenViewY(actionBar);
                float originBottomPosY = originTopPosY + actionBar.getHeight();
                // Offset is how far the bar's untranslated bottom lies below the visible bottom.
                // For example, a top of 1700 and height of 150 give a bottom of 1850; against a
                // visible bottom of 1100 the offset is 750, so the bar moves up 750 px. The bar is
                // never moved down.
                float offset = originBottomPosY - visibleScreenFrame.bottom;
                actionBar.setTranslationY(-Math.max(0, offset));

                VectorUtils.cutVerticalIntersection(
                        visibleScreenFrame,
                        originTopPosY + actionBar.getTranslationY(),
                        originBottomPosY + actionBar.getTranslationY());

                float editTextPosY = ViewUtils.getOriginScreenViewY(contentView);
                // Only when the bar sits in the upper half of the visible frame is the content
                // pushed down to start below the bar. The shift is never negative.
                if (originTopPosY < visibleScreenFrame.centerY()) {
                    contentView.setTranslationY(Math.max(0, originBottomPosY - editTextPosY));
                }

                // Line count is the frame height left after cutVerticalIntersection, minus the bar
                // height, divided by the line height, with a minimum of 1. For example, 1050 / 50
                // gives 21 lines.
                int max = Math.max(1, (int) ((visibleScreenFrame.height() - actionBar.getHeight()) / textMeasure.getUnsafeLineHeight()));
                // Setting lines requests a new layout, which triggers this method again, so the
                // values are written only when they change.
                if (max != editText.getMaxLines()) {
                    editText.setMinLines(max);
                    editText.setMaxLines(max);
                }
            }

            RectRecycler.recycle(visibleScreenFrame);
        }
    }

    /**
     * Returns the configured text color form the state model.
     *
     * @return The configured text color form the state model.
     */
    @ColorInt
    protected int getColor() {
        return uiStateConfig.getLatestUsedTextColor();
    }

    @Override
    protected int onBeforeDetach(View view, boolean animated) {
        super.onBeforeDetach(view, animated);
        if (blurView != null) {
            // blurView slides from its current offset down by its measured height and starts at
            // once, without waiting for the caller's animation.
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(blurView, "translationY", blurView.getTranslationY(), blurView.getMeasuredHeight())
            );
            set.addListener(new SetHardwareAnimatedViews(view));
            set.setDuration(300);
            set.start();
        }
        // The listener is removed and translations are reset before the keyboard is hidden, so the
        // layout change caused by hiding the keyboard no longer moves the views.
        checkKeyboardHeight(false);
        switchKeyboardVisibility(false);

        // Text is committed only on a non-animated detach. It is trimmed, so surrounding
        // whitespace never reaches the layer.
        if (!animated) {
            if (editText != null) {
                onTextChanged(editText.getText().toString().trim());
            }
        }

        // The 300 ms returned here match the slide-out duration; the value returned by super is
        // ignored.
        return 300;
    }

    @Override
    protected void onDetached() {
        // Cleared so the next onAttached starts from the selected layer's text.
        currentText = "";
        // The action bar is looked up again through the root view, and its translation is cleared
        // so it returns to its normal place.
        View rootView = panelView != null ? panelView.getRootView() : null;
        View imglyActionBar = rootView != null ? rootView.findViewById(R$id.imglyActionBar) : null;
        if (imglyActionBar != null) {
            imglyActionBar.setTranslationY(0);
        }
    }


    private void switchKeyboardVisibility(boolean visible) {
        if (editText != null) {
            final InputMethodManager imm = (InputMethodManager) PESDK.getAppSystemService(Context.INPUT_METHOD_SERVICE);

            if (visible) {
                // The field gains focus before showSoftInput, because the input method manager
                // shows the keyboard only for the focused view.
                editText.requestFocusFromTouch();
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            } else {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    private void onTextChanged(@NonNull String text) {
        // For non-blank text without an existing layer, a new layer is built from the most
        // recently used text design layout and the configured color. It is then either added and
        // selected, or added followed by saveEndState, depending on the canvas auto-select
        // setting.
        if (!text.trim().isEmpty()) {
            if (currentDesignSettings == null) {
                final StateHandler stateHandler = getStateHandler();
                UiStateTextDesign model = stateHandler
                        .getStateModel(UiStateTextDesign.class);

                TextDesignLayerSettings settings = stateHandler.createLayerSettingsModel(TextDesignLayerSettings.class,
                        stateHandler.getStateModel(AssetConfig.class)
                                .requireAssetById(TextDesign.class, model.getLatestUsedLayoutId()));
                settings.setText(text);
                settings.setColor(getColor());

                CanvasSettings canvasSettings = stateHandler.getStateModel(CanvasSettings.class);
                if (canvasSettings.getAutoSelectSprites()) {
                    layerSettings.addAndSelectLayer(settings);
                } else {
                    layerSettings.addLayer(settings);
                    saveEndState();
                }

            } else {
                // An existing layer gets the new text and color and is selected again.
                currentDesignSettings.setText(text);
                currentDesignSettings.setColor(getColor());
                layerSettings.setSelected(currentDesignSettings);
            }
        } else {
            // Blank text removes the edited layer. If there is no layer, nothing happens.
            if (currentDesignSettings != null) {
                layerSettings.removeLayer(currentDesignSettings);
            }
        }
    }
}
