/*
 * Runs the brush tool's bottom controls: a main option list and a quick option list, both built
 * from the brush UI config; a seek slider that edits either brush size or hardness; and a preview
 * popup that shows the brush while the slider moves. Every item click goes to onItemClick, which
 * switches on the item's numeric id and may change currentSeekMode. updateSeekBarValues then reads
 * that mode to set the slider's range and animate it in or out. Slider changes write to
 * BrushSettings and refresh the popup, which a one-second TimeOut fades out again. Brush settings
 * are put in edit mode on attach and taken out of it before detach.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceInterface;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.brush.R;
import ly.img.android.pesdk.ui.model.state.UiConfigBrush;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.BrushColorOption;
import ly.img.android.pesdk.ui.panels.item.BrushOption;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.utils.SetVisibilityAfterAnimation;
import ly.img.android.pesdk.ui.widgets.BrushToolPreviewView;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.SeekSlider;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;
import ly.img.android.pesdk.utils.TimeOut;

/**
 * Serves as the listener for list clicks, slider changes and the popup timer; each untyped
 * callback is cast and passed to a typed overload.
 */
@SuppressWarnings({"WeakerAccess", "unused", "FieldCanBeLocal"})
public class BrushToolPanel extends AbstractToolPanel implements DataSourceListAdapter.OnItemClickListener, SeekSlider.OnSeekBarChangeListener, TimeOut.Callback {

    private static final int LAYOUT = R.layout.imgly_panel_tool_brush;

    // Tells which brush value the slider edits; NONE means the slider is hidden. It is a field, so
    // it keeps its value if this panel instance is attached again, and onAttached restores it.
    private MODE currentSeekMode = MODE.NONE;
    private DataSourceListAdapter listAdapter;
    private HorizontalListView listView;
    private RecyclerView quickOptionListView;
    private DataSourceListAdapter quickListAdapter;
    private ArrayList<OptionItem> optionList;
    private ArrayList<OptionItem> quickOptionList;
    private SeekSlider seekBar;
    private UiConfigBrush uiBrushConfig;
    private EditorShowState editorShowState;
    private BrushToolPreviewView brushSettingsPreviewView;
    private BrushSettings brushSettings;
    private View brushPopup;
    // Armed on every slider change through updateBrushPreview; when it fires, the popup is hidden.
    private TimeOut brushPopupTimeOut;
    private LayerListSettings layerSettings;

    @Keep
    public BrushToolPanel(StateHandler stateHandler) {
        // Looks up the config and state models once; all later methods read these fields.
        super(stateHandler);

        uiBrushConfig = stateHandler.getSettingsModel(UiConfigBrush.class);
        editorShowState = stateHandler.getStateModel(EditorShowState.class);
        layerSettings = getStateHandler().getSettingsModel(LayerListSettings.class);

        brushSettings = stateHandler.getSettingsModel(BrushSettings.class);
        // Makes sure a brush color always exists, using the config default when none is set, so
        // the color item shown by updateColorItem has a value.
        if (!brushSettings.hasBrushColor()) {
            brushSettings.setBrushColor(uiBrushConfig.getDefaultBrushColor_2());
        }
    }

    @Override
    public void onItemClick(DataSourceInterface entity) {
        // Both adapters are filled only with OptionItem lists in onAttached, so this cast matches
        // what they hand back.
        onItemClick((OptionItem) entity);
    }

    @Override
    public void onTimeOut(Enum timerId) {
        // BRUSH_PREVIEW_POPUP is the only TIMER constant, so every timeout here means the popup.
        onTimeOut((TIMER) timerId);
    }

    @Override
    protected int getLayoutResource() {
        return LAYOUT;
    }

    @Override
    protected void onAttached(Context context, View stageContainer) {
        super.onAttached(context, stageContainer);

        // Puts the brush settings in edit mode for as long as the panel is attached;
        // onBeforeDetach turns it off.
        brushSettings.setInEditMode(true);

        seekBar = stageContainer.findViewById(R.id.seekBar);
        listView = stageContainer.findViewById(ly.img.android.pesdk.ui.R.id.optionList);
        brushPopup = stageContainer.findViewById(R.id.brushPreviewPopup);
        quickOptionListView = stageContainer.findViewById(R.id.quickOptionList);
        brushSettingsPreviewView = stageContainer.findViewById(R.id.brushToolPreview);

        // A new timer is made on each attach and uses this panel as its callback.
        brushPopupTimeOut = new TimeOut(TIMER.BRUSH_PREVIEW_POPUP).addCallback(this);

        if (brushPopup != null) {
            brushPopup.setVisibility(View.GONE);
        }
        // The slider starts invisible with a 0 to 100 range; updateSeekBarValues sets the real
        // range and steps when a mode is chosen.
        if (seekBar != null) {
            seekBar.setAlpha(0);
            seekBar.setMin(0);
            seekBar.setMax(100);
            seekBar.setValue(100);
            seekBar.setOnSeekBarChangeListener(this);
            // Posted so it runs after layout, when getHeight returns the measured height; this
            // hides the slider and moves the quick list down by one slider height.
            seekBar.post(() -> {
                seekBar.setAlpha(0);
                seekBar.setTranslationY(seekBar.getHeight());
                quickOptionListView.setTranslationY(seekBar.getHeight());
            });
        }

        // The quick list is looked up again and cast to HorizontalListView; its adapter is set up
        // only when the view exists.
        if ((quickOptionListView = (HorizontalListView) stageContainer.findViewById(R.id.quickOptionList)) != null) {
            quickListAdapter = new DataSourceListAdapter();
            quickListAdapter.setData((quickOptionList = createQuickOptionList()));
            quickListAdapter.setOnItemClickListener(this);
            quickOptionListView.setAdapter(quickListAdapter);
        }

        if (listView != null) {
            optionList = createOptionList();
            listAdapter = new DataSourceListAdapter();
            listAdapter.setData(optionList);
            listAdapter.setOnItemClickListener(this);
            listView.setAdapter(listAdapter);
        }

        // Shows the current brush color on the color item before the list is visible.
        updateColorItem();
        // On a repeat attach with a size or hardness mode active, this brings back the slider and
        // selects the list item whose id equals MODE.id (1 or 5).
        if (currentSeekMode != MODE.NONE) {
            updateSeekBarValues();
            for (OptionItem item : optionList) {
                if (item.getId() == currentSeekMode.id) {
                    listAdapter.setSelection(item);
                    break;
                }
            }
        }
    }

    @Override
    protected int onBeforeDetach(View stageContainer, boolean animated) {
        // Leaves edit mode before the exit animation runs.
        brushSettings.setInEditMode(false);
        return super.onBeforeDetach(stageContainer, animated);
    }

    @Override
    protected void onDetached() {
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    // Removes all strokes from the brush painting; onItemClick saves history afterwards so the
    // clear can be undone.
    protected void deleteLayerContent() {
        brushSettings.getPainting().clear();
    }

    // Enables the bring-to-front toggle only when the selected layer is not already on top. Every
    // toggle item is redrawn, even those whose state did not change.
    protected void onLayerOrderChange() {
        if (quickOptionList != null) {
            for (OptionItem option : quickOptionList) {
                if (option instanceof ToggleOption) {
                    ToggleOption toggleOption = (ToggleOption) option;
                    // bring-to-front item
                    if (toggleOption.getId() == 6) {
                        toggleOption.setEnabled(!layerSettings.isLayerAtTop(layerSettings.getSelected()));
                    }
                    quickListAdapter.invalidateItem(toggleOption);
                }
            }
        }
    }

    // Redo (id 2) is enabled when hasRedoState(1) is true and undo (id 3) when hasUndoState(1) is
    // true; other toggles are only redrawn.
    protected void onHistoryButtonStateChanged(HistoryState historyState) {
        if (quickOptionList != null) {
            for (OptionItem option : quickOptionList) {
                if (option instanceof ToggleOption) {
                    ToggleOption toggleOption = (ToggleOption) option;
                    // 2 = redo, 3 = undo
                    if (toggleOption.getId() == 2 ||
                            toggleOption.getId() == 3) {
                        toggleOption.setEnabled((toggleOption.getId() == 2 && historyState.hasRedoState(1)
                                || (toggleOption.getId() == 3 && historyState.hasUndoState(1))));
                    }
                    quickListAdapter.invalidateItem(toggleOption);
                }
            }
        }
    }

    // Saves history only while this panel or the brush color sub-panel is the current panel, so
    // touch ends in other panels do not record a brush state here.
    void saveHistoryOnTouchEnd(UiStateMenu menuState) {
        if (menuState.getCurrentPanelData().panelClass == getClass() || menuState.getCurrentPanelData().panelClass == ColorOptionBrushToolPanel.class) {
            saveLocalState();
        }
    }

    @Override
    protected Class[] getHistorySettings() {
        return new Class[]{
                BrushSettings.class
        };
    }

    protected ArrayList<OptionItem> createQuickOptionList() {
        // Protected hooks so a subclass can give other lists; both return the lists held by
        // UiConfigBrush.
        return uiBrushConfig.getQuickOptionList();
    }

    protected ArrayList<OptionItem> createOptionList() {
        return uiBrushConfig.getOptionList();
    }

    protected void updateColorItem() {
        // Treats each entry as a BrushOption. Only an entry with id 4 that is a BrushColorOption
        // gets the current color and is redrawn.
        for (OptionItem option : optionList) {
            BrushOption item = (BrushOption) option;
            // 4 = brush color item
            if (item.getId() == 4 && item instanceof BrushColorOption) {
                int brushColor = brushSettings.getBrushColor();
                ((BrushColorOption) item).setColor(brushColor);
                listAdapter.invalidateItem(item);
            }
        }
    }

    @Override
    protected Animator createShowAnimator(View contentView) {
        // Fades the panel in and slides it up from one list height below its final place.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(contentView, "alpha", 0, 1),
                ObjectAnimator.ofFloat(contentView, "translationY", listView.getHeight(), 0)
        );
        set.addListener(new SetHardwareAnimatedViews(contentView));

        UiStateMenu uiStateState = getStateHandler().getStateModel(UiStateMenu.class);
        // The duration is 0 when the brush is the editor's single tool, so the panel then shows at
        // once without motion.
        set.setDuration("imgly_tool_brush".equals(uiStateState.getSingleToolId()) ? 0 : 300);

        return set;
    }

    @Override
    protected Animator createExitAnimator(View contentView) {
        // Exit mirrors the show animation, but always takes 300 ms.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(contentView, "alpha", 1, 0),
                ObjectAnimator.ofFloat(contentView, "translationY", 0, listView.getHeight())
        );
        set.addListener(new SetHardwareAnimatedViews(contentView));
        set.setDuration(300);

        return set;
    }

    protected void updateBrushPreview() {
        // The shorter image side times the editor scale gives the image's on-screen size, e.g. an
        // 800×600 rect at scale 0.5 gives 300. That is turned into the preview view's relative
        // units, and the brush size is scaled by the result.
        final Rect imageRect = editorShowState.getImageRect();

        final float size = Math.min(imageRect.width(), imageRect.height()) * editorShowState.getScale();
        double scale = brushSettingsPreviewView.getRelativeContext().toRelativeSize(size);

        float relSize = (float) (brushSettings.getBrushSize() * scale);
        brushSettingsPreviewView.setSize(relSize);

        brushSettingsPreviewView.setHardness(brushSettings.getBrushHardness());
        brushSettingsPreviewView.update();

        // Fades the popup in only when it is GONE; if it is already showing, only the timer below
        // is re-armed.
        if (brushPopup.getVisibility() == View.GONE) {
            brushPopup.setVisibility(View.VISIBLE);
            brushPopup.setAlpha(0);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(brushPopup, "alpha", 0, 1)
            );
            set.addListener(new SetHardwareAnimatedViews(brushPopup));
            set.setDuration(300);
            set.start();
        }
        // Called on every size or hardness change, so the popup hides about one second after the
        // slider stops moving.
        brushPopupTimeOut.setTimeOut(1000);

    }

    public void onItemClick(OptionItem optionItem) {
        // Clicking size or hardness while that mode is active closes the slider and returns early,
        // because closeSeekBarSlider already calls updateSeekBarValues. Color sets the mode to
        // NONE, so the call at the end hides the slider. Undo, redo and delete keep the mode, so
        // the slider animates again in its current mode.
        switch (optionItem.getId()) {
            case 4: // brush color
                selectColor();
                currentSeekMode = MODE.NONE;
                break;
            case 3: // undo
                undoLocalState();
                break;
            case 2: // redo
                redoLocalState();
                break;
            case 6: // bring layer to front
                closeSeekBarSlider();
                bringLayerToFront();
                saveLocalState();
                break;
            case 1: // brush size
                if (currentSeekMode == MODE.SIZE) {
                    closeSeekBarSlider();
                    return;
                }
                currentSeekMode = MODE.SIZE;
                break;
            case 5: // brush hardness
                if (currentSeekMode == MODE.HARDNESS) {
                    closeSeekBarSlider();
                    return;
                }
                currentSeekMode = MODE.HARDNESS;
                break;
            case 7: // delete layer content
                deleteLayerContent();
                saveLocalState();
                break;
        }
        updateSeekBarValues();
    }

    protected void selectColor() {
        // Opens the color picker as a sub-tool by its tool id; saveHistoryOnTouchEnd also accepts
        // ColorOptionBrushToolPanel as the current panel.
        getStateHandler().getStateModel(UiStateMenu.class).openSubTool("imgly_tool_brush_color");
    }

    protected void closeSeekBarSlider() {
        // Clears the list selection so no size or hardness item stays highlighted once the slider
        // is hidden.
        listAdapter.setSelection(null);
        currentSeekMode = MODE.NONE;
        updateSeekBarValues();
    }

    protected void bringLayerToFront() {
        brushSettings.bringToFront();
    }

    // Chooses the range, target value and step count from currentSeekMode, then animates the
    // slider and the quick list together, either into view or out of it.
    protected void updateSeekBarValues() {
        float currentProgress, maxValue, minValue, newProgress;
        int animSeekbarVisible;
        int step;
        switch (currentSeekMode) {
            case SIZE: {
                EditorShowState stateHandler = getStateHandler().getStateModel(EditorShowState.class);
                final Rect imageRect = stateHandler.getImageRect();

                // The lower bound is at least one pixel of the image's shorter side in relative
                // units. For an 800×600 image that is 1/600 ≈ 0.00167, which replaces any smaller
                // configured minimum.
                minValue = Math.max(uiBrushConfig.getMinimumSize(), 1 / (float) Math.min(imageRect.width(), imageRect.height()));
                maxValue = uiBrushConfig.getMaximumSize();
                newProgress = brushSettings.getBrushSize();
                step = 120;
                animSeekbarVisible = 1;
                break;
            }
            case HARDNESS:
                // Hardness is never allowed below 0.01, whatever the config gives.
                minValue = Math.max(uiBrushConfig.getMinimumHardness(), 1 / 100f);
                maxValue = uiBrushConfig.getMaximumHardness();
                newProgress = brushSettings.getBrushHardness();
                step = 255;
                animSeekbarVisible = 1;
                break;
            default:
                minValue = 0;
                maxValue = 1;
                newProgress = 0;
                animSeekbarVisible = 0;
                step = 200;
                break;
        }

        AnimatorSet set = new AnimatorSet();

        if (animSeekbarVisible != 0) {
            // Keeps the thumb's percentage position while min, max and steps change, so it does
            // not jump before the value animates to newProgress.
            currentProgress = seekBar.getPercentageProgress();

            seekBar.setSteps(step);
            seekBar.setMin(minValue);
            seekBar.setMax(maxValue);
            seekBar.setPercentageProgress(currentProgress);

            // The quick list starts from the slider's current offset as well, so both views move
            // as one.
            set.playTogether(
                    ObjectAnimator.ofFloat(seekBar, "value", seekBar.getValue(), newProgress),
                    ObjectAnimator.ofFloat(seekBar, "alpha", seekBar.getAlpha(), 1),
                    ObjectAnimator.ofFloat(seekBar, "translationY", seekBar.getTranslationY(), 0),
                    ObjectAnimator.ofFloat(quickOptionListView, "translationY", seekBar.getTranslationY(), 0)
            );

            // We moved the view.
            // The animation time is longer then possible touch events after the translation moment.
            // So we have to update the overlap rect immediately.
            int[] loc = new int[2];
            seekBar.getLocationOnScreen(loc);
            // Subtracting the current translation gives the slider's resting top on screen, where
            // it will be once the slide-up ends.
            updateStageOverlapping((int) (loc[1] - seekBar.getTranslationY()));
        } else {
            set.playTogether(
                    ObjectAnimator.ofFloat(seekBar, "alpha", seekBar.getAlpha(), 0),
                    ObjectAnimator.ofFloat(seekBar, "translationY", seekBar.getTranslationY(), seekBar.getHeight()),
                    ObjectAnimator.ofFloat(quickOptionListView, "translationY", seekBar.getTranslationY(), seekBar.getHeight())
            );
            // We moved the view.
            // The animation time is longer then possible touch events after the translation moment.
            // So we have to update the overlap rect immediately.
            updateStageOverlapping(-1);
        }

        set.addListener(new SetVisibilityAfterAnimation(seekBar));
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(300);
        set.start();
    }

    @Override
    public void onOnSeekBarThumbLeaved(SeekSlider seekSlider, float value) {

    }

    // Hides the popup when the preview timer fires.
    public void onTimeOut(TIMER timerId) {
        hideBrushPreview();
    }

    protected void hideBrushPreview() {
        // Fades out from the current alpha, so an unfinished fade-in is reversed smoothly.
        if (brushPopup.getVisibility() == View.VISIBLE) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(brushPopup, "alpha", brushPopup.getAlpha(), 0)
            );
            set.addListener(new SetHardwareAnimatedViews(brushPopup));
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Setting GONE at the end is what lets updateBrushPreview notice the hidden
                    // state and fade the popup in again.
                    brushPopup.setVisibility(View.GONE);
                }
            });
            set.setDuration(300);
            set.start();
        }

    }

    @Override
    public void onOnSeekBarValueChange(SeekSlider seekSlider, float value) {
        // In NONE mode slider changes are ignored; size and hardness write the value to
        // BrushSettings and refresh the preview popup.
        switch (currentSeekMode) {
            case NONE:
                break;
            case SIZE:
                brushSettings.setBrushSize(value);
                updateBrushPreview();
                break;
            case HARDNESS:
                brushSettings.setBrushHardness(value);
                updateBrushPreview();
                break;
        }
    }

    // Ids passed to TimeOut and returned in onTimeOut.
    enum TIMER {
        BRUSH_PREVIEW_POPUP
    }

    private enum MODE {
        /**
         * Each id equals the option item id that picks this mode (1 = size, 5 = hardness), so
         * onAttached can find the item to select again.
         */
        NONE(0), SIZE(1), HARDNESS(5);

        final int id;

        MODE(int id) {
            this.id = id;
        }
    }
}
