/*
 * A tool panel for editing the selected text-design layer, with a list of text-design layouts and
 * a quick-option strip for invert, bring to front, delete, undo, redo and add. The constructor
 * fetches the settings and state models from the state handler. onAttached builds both adapters,
 * captures the selected layer, highlights its layout and syncs the invert toggle. Clicks go
 * through the two listener inner classes into methods that change the selected layer and record
 * history. onHistoryChanged and onLayerOrderChange update the toggles' enabled states and do
 * nothing until onAttached has set quickOptionList.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.text_design.layout.TextDesign;
import ly.img.android.pesdk.ui.R$id;
import ly.img.android.pesdk.ui.adapter.DataSourceInterface;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigTextDesign;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateTextDesign;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.TextDesignInvertOption;
import ly.img.android.pesdk.ui.panels.item.TextDesignItem;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.text_design.R$layout;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

public class LegacyTextDesignOptionToolPanel extends AbstractToolPanel {
    private static final int LAYOUT = R$layout.imgly_panel_tool_text_design_option;
    private LayerListSettings layerSettings;
    private UiConfigTextDesign uiConfig;
    private AssetConfig assetConfig;
    private UiStateTextDesign uiStateTextDesign;

    private DataSourceListAdapter listAdapter;
    private DataSourceListAdapter quickListAdapter;
    private HorizontalListView optionsListView;
    private HorizontalListView quickOptionListView;
    private DataSourceIdItemList textDesignList;
    /**
     * Cached from the selected layer in onAttached and refresh and read by setSelection; the
     * action methods instead re-query the live selection through getCurrentTextDesignSettings.
     */
    private TextDesignLayerSettings currentDesignSettings;
    /**
     * Stays null unless onAttached found a quick-option view, which is how the history and
     * layer-order handlers know to skip their work.
     */
    private ArrayList quickOptionList;

    @Override
    protected Class[] getHistorySettings() {
        // Only LayerListSettings is tracked for this panel's history.
        return new Class[]{LayerListSettings.class};
    }

    @Override
    protected int getLayoutResource() {
        return LAYOUT;
    }

    @Keep
    public LegacyTextDesignOptionToolPanel(StateHandler ctx) {
        super(ctx);
        // The models are resolved once here and reused for the panel's lifetime.
        layerSettings = getStateHandler().getSettingsModel(LayerListSettings.class);
        uiConfig = getStateHandler().getSettingsModel(UiConfigTextDesign.class);
        assetConfig = getStateHandler().getSettingsModel(AssetConfig.class);
        uiStateTextDesign = getStateHandler().getStateModel(UiStateTextDesign.class);
    }

    /**
     * Saves only when the menu's current panel is this class, so touch ends while another panel is
     * open add no history entry.
     */
    void saveHistoryOnTouchEnd(UiStateMenu menu) {
        if (menu.getCurrentPanelData().panelClass == getClass()) {
            saveLocalState();
        }
    }

    public class TextDesignClickListener implements DataSourceListAdapter.OnItemClickListener {
        @Override
        public void onItemClick(DataSourceInterface dsi) {
            onItemClick((TextDesignItem) dsi);
        }

        public void onItemClick(TextDesignItem item) {
            TextDesignLayerSettings designStickerLayerSettings = getCurrentTextDesignSettings();
            TextDesign data = item.getData(assetConfig.getAssetMap(TextDesign.class));

            if (designStickerLayerSettings != null && data != null) {

                // The chosen layout's id is stored in UiStateTextDesign before the layer itself is
                // changed.
                uiStateTextDesign.setLayoutId(data.getId());

                designStickerLayerSettings.setStickerConfig(data);
                // A fresh nanoTime seed means that picking the same layout twice still changes the
                // layer's seed.
                designStickerLayerSettings.setSeed(System.nanoTime());
                saveLocalState();
            }
        }
    }

    public class OptionItemClickListener implements DataSourceListAdapter.OnItemClickListener {
        @Override
        public void onItemClick(DataSourceInterface dsi) {
            onItemClick((OptionItem) dsi);
        }

        public void onItemClick(final OptionItem item) {
            // Ids map to actions as commented below. Any id outside 0 to 5 is ignored, and an item
            // with id 0 must be a TextDesignInvertOption for the cast to hold.
            switch (item.getId()) {
                case 0:
                    setInvertedBackground((TextDesignInvertOption) item);
                    break;
                case 1:
                    bringStickerToFront();
                    break;
                case 2:
                    deleteTextDesign();
                    break;
                case 3: // undo
                    undoLocalState();
                    break;
                case 4: // redo
                    redoLocalState();
                    break;
                case 5: // add
                    addTextDesign();
                    break;
            }
        }
    }

    @Override
    protected void onAttached(Context ctx, View view) {
        super.onAttached(ctx, view);

        textDesignList = uiConfig.getTextDesignList();

        optionsListView = view.findViewById(R$id.optionList);
        quickOptionListView = view.findViewById(ly.img.android.pesdk.ui.text_design.R$id.quickOptionList);

        listAdapter = new DataSourceListAdapter();
        listAdapter.setData(textDesignList);
        listAdapter.setOnItemClickListener(new TextDesignClickListener());


        // If the selection is not a text design, currentDesignSettings keeps its earlier value,
        // which is null on the first attach.
        if (layerSettings.getSelected() instanceof TextDesignLayerSettings) {
            currentDesignSettings = (TextDesignLayerSettings) layerSettings.getSelected();
        }

        // setSelection needs listAdapter, so this call has to follow the adapter's creation.
        setSelection();

        if (quickOptionListView != null) {
            quickOptionList = createQuickOptionList();

            quickListAdapter = new DataSourceListAdapter();
            quickListAdapter.setData(quickOptionList);
            quickListAdapter.setOnItemClickListener(new OptionItemClickListener());
            quickOptionListView.setAdapter(quickListAdapter);

            // Each invert option's icon state is set from the layer's inverted flag, so the toggle
            // matches the layer when the panel opens.
            for (OptionItem item : (ArrayList<OptionItem>) quickOptionList) {
                if (item instanceof TextDesignInvertOption && currentDesignSettings != null) {
                    TextDesignInvertOption invertOption = (TextDesignInvertOption) item;
                    invertOption.setInvertedState(currentDesignSettings.isInverted());
                }
            }
        }
        if (optionsListView != null)
            optionsListView.setAdapter(listAdapter);
    }

    protected void setSelection() {
        if (currentDesignSettings != null) {
            // The layer's config id, without its version, is looked up in the same list the
            // adapter shows, then highlighted and scrolled into view.
            String selectedId = currentDesignSettings.getStickerConfig().getIdWithoutVersion();
            TextDesignItem selectedItem = (TextDesignItem) textDesignList.findById(selectedId);
            listAdapter.setSelection(selectedItem);
            optionsListView.scrollItemToVisibleArea(selectedItem);
        }
    }

    @Override
    protected int onBeforeDetach(View view, boolean startedAnimation) {
        // The layer leaves edit mode before the base class runs its detach logic.
        AbsLayerSettings currentSticker = getCurrentTextDesignSettings();
        if (currentSticker != null) {
            currentSticker.setInEditMode(false);
        }
        return super.onBeforeDetach(view, startedAnimation);
    }

    @Override
    protected void onDetached() {

    }

    /**
     * Subclasses can override this to supply a different quick-option list.
     */
    protected ArrayList createQuickOptionList() {
        return uiConfig.getQuickOptionList();
    }

    @Override
    protected Animator createShowAnimator(View view) {
        AnimatorSet set = new AnimatorSet();

        // Both lists fade from 0 to 1 and slide up from their own height to 0 together; for
        // example, a list 120 px tall starts at translationY 120.
        set.playTogether(
                ObjectAnimator.ofFloat(optionsListView, "alpha", new float[]{0, 1}
                ),
                ObjectAnimator.ofFloat(quickOptionListView, "alpha", new float[]{0, 1}
                ),
                ObjectAnimator.ofFloat(optionsListView, "translationY", new float[]{optionsListView.getHeight(), 0}
                ),
                ObjectAnimator.ofFloat(quickOptionListView, "translationY", new float[]{quickOptionListView.getHeight(), 0}
                )
        );
        set.addListener(new SetHardwareAnimatedViews(optionsListView, quickOptionListView));
        set.setDuration(300);
        return set;
    }

    @Override
    protected Animator createExitAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        // The exit animation moves the whole panel view, with its slide distance taken from
        // optionsListView's height.
        set.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", new float[]{1, 0}
                ),
                ObjectAnimator.ofFloat(view, "translationY", new float[]{0, optionsListView.getHeight()}
                )
        );
        set.addListener(new SetHardwareAnimatedViews(view));
        set.setDuration(300);
        return set;
    }

    @Override
    public void refresh() {
        // Only a selected text design updates the cache and the highlight; any other selection
        // leaves both as they were.
        if (layerSettings.getSelected() instanceof TextDesignLayerSettings) {
            currentDesignSettings = (TextDesignLayerSettings) layerSettings.getSelected();
            setSelection();
        }
    }

    protected UiStateMenu getMenuState() {
        return getStateHandler().getStateModel(UiStateMenu.class);
    }

    protected void openTextEdit() {
        getMenuState().openSubTool("imgly_tool_text_design");
    }

    protected void onDoubleTapped() {
        // Runs only while attached: it saves the end state and then opens the text-design
        // sub-tool.
        if (isAttached()) {
            saveEndState();
            openTextEdit();
        }
    }


    protected void onHistoryChanged(HistoryState history) {
        if (quickOptionList != null) {
            for (OptionItem item : (ArrayList<OptionItem>) quickOptionList) {
                if (item instanceof ToggleOption) {
                    ToggleOption toggel = ((ToggleOption) item);
                    // 4 is redo, 3 is undo
                    if (toggel.getId() == 4 || toggel.getId() == 3) {
                        // For example, with one redo step available and no undo steps, the redo
                        // toggle (id 4) is enabled and the undo toggle (id 3) is disabled.
                        toggel.setEnabled(toggel.getId() == 4 && history.hasRedoState(1) || toggel.getId() == 3 && history.hasUndoState(1));
                    }
                    // Every ToggleOption is redrawn, including ones whose state did not change
                    // here.
                    quickListAdapter.invalidateItem(toggel);
                }
            }
        }
    }

    protected void onLayerOrderChange() {
        if (quickOptionList != null) {
            for (OptionItem item : (ArrayList<OptionItem>) quickOptionList) {
                if (item instanceof ToggleOption) {
                    ToggleOption toggel = ((ToggleOption) item);
                    // 1 is bring to front
                    if (toggel.getId() == 1) {
                        // Bring to front (id 1) is disabled when the selected layer is already at
                        // the top.
                        toggel.setEnabled(!layerSettings.isLayerAtTop(layerSettings.getSelected()));
                    }
                    quickListAdapter.invalidateItem(toggel);
                }
            }
        }
    }

    public void changeQuickOptionVisibility(UiStateMenu setingsState) {
        if (quickOptionListView != null) {
            // INVISIBLE rather than GONE keeps the strip's layout space while another tool is
            // current.
            quickOptionListView.setVisibility(setingsState.getCurrentTool() == this ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Returns null when nothing is selected or the selection is not a text design, and every
     * action method checks for that null before acting.
     */
    public TextDesignLayerSettings getCurrentTextDesignSettings() {
        AbsLayerSettings sticker = layerSettings.getSelected();
        if(sticker instanceof TextDesignLayerSettings) {
            return (TextDesignLayerSettings) sticker;
        } else {
            return null;
        }
    }

    public void deleteTextDesign() {
        TextDesignLayerSettings designStickerLayerSetting = getCurrentTextDesignSettings();

        if (designStickerLayerSetting != null) {
            // Deletion records history with saveEndState, while layout changes and reordering use
            // saveLocalState.
            layerSettings.removeLayer(designStickerLayerSetting);
            saveEndState();
        }

    }

    public void addTextDesign() {
        // Adding opens text design as a main tool, while openTextEdit opens it as a sub-tool.
        getMenuState().openMainTool("imgly_tool_text_design");
    }

    public void bringStickerToFront() {
        TextDesignLayerSettings designStickerLayerSetting = getCurrentTextDesignSettings();

        if (designStickerLayerSetting != null) {
            layerSettings.bringLayerToFront(designStickerLayerSetting);
            saveLocalState();
        }
    }

    public void setInvertedBackground(TextDesignInvertOption item) {
        TextDesignLayerSettings designStickerLayerSetting = getCurrentTextDesignSettings();
        if (designStickerLayerSetting != null) {
            // The flag is toggled on the layer, then read back into the item so the toggle and the
            // layer agree; no history entry is recorded here.
            designStickerLayerSetting.setInverted(!designStickerLayerSetting.isInverted());
            item.setInvertedState(designStickerLayerSetting.isInverted());
            quickListAdapter.invalidateItem(item);
        }
    }
}
