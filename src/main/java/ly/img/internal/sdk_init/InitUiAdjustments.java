/*
 * Registers the adjustment tool panel and its title with UiState, both under one shared id, from a
 * static block.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.adjustment.R;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.AdjustmentToolPanel;

abstract class InitUiAdjustments {
    static {
        // The panel and its title share one id string, which is what ties the title resource to
        // the panel. The static block runs once, when this class is first initialized.
        UiState.addPanel(new PanelData("imgly_tool_adjustment", AdjustmentToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_adjustment", R.string.pesdk_adjustments_title_name));
    }

    /**
     * The body is empty, but calling init still forces class initialization, and that runs the
     * registrations above. The holder is not used.
     */
    static void init(SettingsHolderInterface holder) {
    }
}
