/*
 * Registers five text panels with UiState from a static block that runs once when the class is
 * initialized: background color, foreground color, font, options and the text tool itself. Each
 * panel is paired with a title under the same id.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.ColorOptionTextBackgroundToolPanel;
import ly.img.android.pesdk.ui.panels.ColorOptionTextForegroundToolPanel;
import ly.img.android.pesdk.ui.panels.TextFontOptionToolPanel;
import ly.img.android.pesdk.ui.panels.TextOptionToolPanel;
import ly.img.android.pesdk.ui.panels.TextToolPanel;
import ly.img.android.pesdk.ui.text.R;

abstract class InitUiText {
    static {
        // The background and foreground color panels use the same textColor title resource, so
        // only their ids and panel classes tell them apart.
        UiState.addPanel(new PanelData("imgly_tool_text_background_color", ColorOptionTextBackgroundToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_text_background_color", R.string.pesdk_text_title_textColor));

        UiState.addPanel(new PanelData("imgly_tool_text_foreground_color", ColorOptionTextForegroundToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_text_foreground_color", R.string.pesdk_text_title_textColor));

        UiState.addPanel(new PanelData("imgly_tool_text_font", TextFontOptionToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_text_font", R.string.pesdk_text_title_font));

        UiState.addPanel(new PanelData("imgly_tool_text_options", TextOptionToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_text_options", R.string.pesdk_text_title_options));

        // The plain text tool id gets the input title string rather than a name string.
        UiState.addPanel(new PanelData("imgly_tool_text", TextToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_text", R.string.pesdk_text_title_input));
    }

    /**
     * Calling this empty method forces class initialization, which runs all five registrations
     * above. The holder is ignored.
     */
    static void init(SettingsHolderInterface holder) {
    }
}
