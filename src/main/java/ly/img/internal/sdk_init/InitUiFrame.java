/*
 * Registers two frame panels with UiState from a static block, an options panel and a replacement
 * panel. Each panel is paired with a title under its own id.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.frame.R;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.FrameOptionToolPanel;
import ly.img.android.pesdk.ui.panels.FrameToolPanel;

abstract class InitUiFrame {

    static {
        // The base frame id maps to FrameOptionToolPanel, not to FrameToolPanel. FrameToolPanel is
        // registered under the separate id with the replacement suffix.
        UiState.addPanel(new PanelData("imgly_tool_frame", FrameOptionToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_frame", R.string.pesdk_frame_title_options));

        UiState.addPanel(new PanelData("imgly_tool_frame_replacement", FrameToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_frame_replacement", R.string.pesdk_frame_title_name));

    }

    /**
     * Calling this empty method triggers the static registrations once. The holder is unused.
     */
    static void init(SettingsHolderInterface holder) {
    }
}
