/*
 * Registers four sticker panels with UiState from a static block that runs once on class
 * initialization: selection, options, ink color and tint color. Each panel is paired with a title
 * under the same id.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.ColorOptionStickerInkToolPanel;
import ly.img.android.pesdk.ui.panels.ColorOptionStickerTintToolPanel;
import ly.img.android.pesdk.ui.panels.StickerOptionToolPanel;
import ly.img.android.pesdk.ui.panels.StickerToolPanel;
import ly.img.android.pesdk.ui.sticker.R;

abstract class InitUiSticker {
    static {
        // Selection and options each have their own title resource, one for the name and one for
        // the options.
        UiState.addPanel(new PanelData("imgly_tool_sticker_selection", StickerToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_sticker_selection", R.string.pesdk_sticker_title_name));

        UiState.addPanel(new PanelData("imgly_tool_sticker_options", StickerOptionToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_sticker_options", R.string.pesdk_sticker_title_options));

        // The ink color and tint color panels are separate classes under separate ids, but they
        // share one title string resource, so both show the same title.
        UiState.addPanel(new PanelData("imgly_tool_sticker_ink_color", ColorOptionStickerInkToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_sticker_ink_color", R.string.pesdk_sticker_title_color));

        UiState.addPanel(new PanelData("imgly_tool_sticker_tint_color", ColorOptionStickerTintToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_sticker_tint_color", R.string.pesdk_sticker_title_color));
    }

    /**
     * Calling this empty method forces class initialization, and that runs all four registrations
     * above. The holder is not used.
     */
    static void init(SettingsHolderInterface holder) {
    }
}
