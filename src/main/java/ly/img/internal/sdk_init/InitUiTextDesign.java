/*
 * Registers six text design panels with UiState from a static block that runs once on class
 * initialization. Two are legacy panels and four are current ones, and each panel is paired with a
 * title under the same id.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.LegacyTextDesignOptionToolPanel;
import ly.img.android.pesdk.ui.panels.LegacyTextDesignToolPanel;
import ly.img.android.pesdk.ui.panels.TextDesignColorToolPanel;
import ly.img.android.pesdk.ui.panels.TextDesignLayoutToolPanel;
import ly.img.android.pesdk.ui.panels.TextDesignOptionToolPanel;
import ly.img.android.pesdk.ui.panels.TextDesignToolPanel;
import ly.img.android.pesdk.ui.text_design.R;

abstract class InitUiTextDesign {

    static {
        // The legacy panels take ids with a _legacy suffix, so they sit beside the current panels
        // without sharing an id. Their titles reuse the same options and input strings that the
        // current panels use.
        UiState.addPanel(new PanelData("imgly_tool_text_design_layout_legacy", LegacyTextDesignOptionToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_text_design_layout_legacy", R.string.pesdk_textDesign_title_options));

        UiState.addPanel(new PanelData("imgly_tool_text_design_legacy", LegacyTextDesignToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_text_design_legacy", R.string.pesdk_textDesign_title_input));

        // The layout, options and color panels all share the options title resource. Only their
        // ids and panel classes differ.
        UiState.addPanel(new PanelData("imgly_tool_text_design_layout", TextDesignLayoutToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_text_design_layout", R.string.pesdk_textDesign_title_options));

        UiState.addPanel(new PanelData("imgly_tool_text_design_options", TextDesignOptionToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_text_design_options", R.string.pesdk_textDesign_title_options));

        UiState.addPanel(new PanelData("imgly_tool_text_design_color", TextDesignColorToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_text_design_color", R.string.pesdk_textDesign_title_options));

        // The main text design id gets the input title, matching its legacy counterpart.
        UiState.addPanel(new PanelData("imgly_tool_text_design", TextDesignToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_text_design", R.string.pesdk_textDesign_title_input));

    }

    /**
     * Calling this empty method forces class initialization, and that runs all six registrations
     * above. The holder is not used.
     */
    static void init(SettingsHolderInterface holder) {
    }
}
