/*
 * Lets the user pick the font of the selected text layer from two lists kept in sync: a horizontal
 * list built from the font list, and a vertical preview list inside a DraggableExpandView. On
 * attach, both adapters select the selected layer's current font, the horizontal list scrolls to
 * it, and the layer text is stored in the static FontAsset.currentPreviewText. Clicks from either
 * adapter go through onItemClick, which collapses the expand view, syncs both selections, records
 * the font id in UiStateText and, when a text layer is selected, sets its font and refreshes its
 * config.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.R$id;
import ly.img.android.pesdk.ui.adapter.DataSourceInterface;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigText;
import ly.img.android.pesdk.ui.model.state.UiStateText;
import ly.img.android.pesdk.ui.panels.item.FontItem;
import ly.img.android.pesdk.ui.text.R$layout;
import ly.img.android.pesdk.ui.widgets.DraggableExpandView;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.VerticalListView;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

/**
 * A Panel to select an text {@link FontAsset}
 */
public class TextFontOptionToolPanel extends AbstractToolPanel
        implements DataSourceListAdapter.OnItemClickListener {

    private static final int LAYOUT = R$layout.imgly_panel_tool_font;
    private HorizontalListView listView;
    private DataSourceListAdapter listAdapter;

    private DataSourceListAdapter bigListAdapter;
    private DraggableExpandView expandView;
    private VerticalListView bigListView;

    // V backend objects
    private UiStateText uiStateText;
    private AssetConfig assetConfig;
    private UiConfigText uiConfigText;
    private LayerListSettings layerListSettings;
    // Λ backend objects


    @Keep
    public TextFontOptionToolPanel(@NonNull StateHandler stateHandler) {
        super(stateHandler);
        uiStateText = stateHandler.getStateModel(UiStateText.class);
        assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
        uiConfigText = stateHandler.getSettingsModel(UiConfigText.class);
        layerListSettings = stateHandler.getSettingsModel(LayerListSettings.class);
    }

    @Override
    protected Class[] getHistorySettings() {
        // LayerListSettings is the only settings class this panel lists for history.
        return new Class[]{LayerListSettings.class};
    }

    @Override
    protected int getHistoryLevel() {
        return 2;
    }

    @Override
    protected int getLayoutResource() {
        return LAYOUT;
    }


    @Override
    protected void onAttached(@NonNull Context context, @NonNull View view) {
        super.onAttached(context, view);

        listView = view.findViewById(R$id.optionList);
        expandView = view.findViewById(ly.img.android.pesdk.ui.text.R$id.expandView);
        bigListView = view.findViewById(ly.img.android.pesdk.ui.text.R$id.bigFontList);

        // Null when no TextLayerSettings is selected; then neither list gets a selection and the
        // list does not scroll.
        TextLayerSettings stickerOptionTextSettings = getTextLayerSettings();
        FontItem selectedItem = null;

        bigListAdapter = new DataSourceListAdapter();
        // NOTE: Fonts
        listAdapter = new DataSourceListAdapter();
        //noinspection unchecked
        listAdapter.setData(uiConfigText.getFontList());
        bigListAdapter.setData(uiConfigText.getFontPreviewList());

        if (stickerOptionTextSettings != null) {
            // The current font is found by id in the font list, and that one item is used as the
            // selection for both adapters.
            long id = stickerOptionTextSettings.getStickerConfig().getFont().getId();
            selectedItem = (FontItem) uiConfigText.getFontList().findById(id);

            listAdapter.setSelection(selectedItem);
            bigListAdapter.setSelection(selectedItem);

            // currentPreviewText is static, so the value set here is shared by every FontAsset
            // until it is set again.
            FontAsset.currentPreviewText = stickerOptionTextSettings.getStickerConfig().getText();
        }

        listAdapter.setOnItemClickListener(this);
        bigListAdapter.setOnItemClickListener(this);

        listAdapter.setUseVerticalLayout(false);
        bigListAdapter.setUseVerticalLayout(true);

        listView.setAdapter(listAdapter);
        bigListView.setAdapter(bigListAdapter);

        if (selectedItem != null) {
            // Scrolls the horizontal list to the index of the selected font within the font list.
            int i = uiConfigText.getFontList().indexOf(selectedItem);
            listView.scrollToPosition(i);
        }
    }

    /**
     * Reads the selection on each call, so it reflects whichever layer is selected at that moment.
     * It returns null for any layer that is not a TextLayerSettings.
     */
    private TextLayerSettings getTextLayerSettings() {

        AbsLayerSettings stickerOptionSettings = layerListSettings.getSelected();
        if (stickerOptionSettings instanceof TextLayerSettings) {
            return (TextLayerSettings) stickerOptionSettings;
        }
        return null;
    }

    @Override
    protected Animator createShowAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        // Both lists fade in, the horizontal list rises by its own height, and the expand view
        // rises by half its height, over 300 ms.
        set.playTogether(
                ObjectAnimator.ofFloat(listView, "alpha", 0, 1),
                ObjectAnimator.ofFloat(bigListView, "alpha", 0, 1),
                ObjectAnimator.ofFloat(listView, "translationY", listView.getHeight(), 0),
                ObjectAnimator.ofFloat(expandView, "alpha", 0, 1),
                ObjectAnimator.ofFloat(expandView, "translationY", (float) expandView.getHeight() / 2, 0)
        );

        set.addListener(new SetHardwareAnimatedViews(listView, bigListView));

        set.setDuration(300);
        return set;
    }

    @Override
    protected Animator createExitAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1, 0),
                ObjectAnimator.ofFloat(view, "translationY", 0, listView.getHeight())
        );

        set.addListener(new SetHardwareAnimatedViews(view));

        set.setDuration(300);
        return set;
    }

    @Override
    protected int onBeforeDetach(@NonNull View view, boolean animated) {
        int retValue = super.onBeforeDetach(view, animated);


        // Collapses the preview list before detaching and passes on the delay returned by super
        // unchanged.
        expandView.close();

        return retValue;
    }

    @Override
    protected void onDetached() {

    }

    @Override
    public void onItemClick(DataSourceInterface item) {
        // Clicks from both adapters arrive here; an item that is not a FontItem would throw
        // ClassCastException.
        onItemClick((FontItem) item);
    }

    /**
     * When an item is clicked the selected state will change and the
     * font of the selected text layer is updated
     *
     * @param item    clicked item
     */
    public void onItemClick(FontItem item) {
        expandView.close();
        listAdapter.setSelection(item);
        bigListAdapter.setSelection(item);
        listView.scrollItemToVisibleArea(item);

        // The font id is stored in UiStateText even when no text layer is selected.
        uiStateText.setFontId(item.getId());

        TextLayerSettings layerSettings = getTextLayerSettings();
        if (layerSettings != null) {
            // The FontAsset is resolved from the asset map through the item, and the layer config
            // is refreshed after the font is set.
            layerSettings.getStickerConfig().setFont((FontAsset) item
                    .getData(assetConfig.getAssetMap(FontAsset.class)));
            layerSettings.refreshConfig();
        }
    }

}
