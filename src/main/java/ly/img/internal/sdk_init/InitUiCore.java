/*
 * Sets the theme on the holder's UiConfigTheme settings model to a style resource from the UI
 * module's R class.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;

abstract class InitUiCore {

    static void init(SettingsHolderInterface holder) {
        UiConfigTheme config = holder.getSettingsModel(UiConfigTheme.class);
        config.setTheme(R.style.Theme_Imgly);
    }

}
