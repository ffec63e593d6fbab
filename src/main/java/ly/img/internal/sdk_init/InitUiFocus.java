/*
 * Registers the focus tool panel and its title with UiState under one shared id. This happens in a
 * static block that runs once, when the class is first initialized.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.focus.R;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.FocusToolPanel;

abstract class InitUiFocus {

    static {
        UiState.addPanel(new PanelData("imgly_tool_focus", FocusToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_focus", R.string.pesdk_focus_title_name));
    }

    /**
     * Calling this empty method forces class initialization, which runs the registration above.
     * The holder is ignored.
     */
    static void init(SettingsHolderInterface holder) {
    }
}
