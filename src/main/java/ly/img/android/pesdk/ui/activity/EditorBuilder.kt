package ly.img.android.pesdk.ui.activity

import android.app.Activity
import ly.img.android.pesdk.backend.model.state.manager.SettingsList

/**
 * EditorBuilder holds all settings to initialize an Editor Activity.
 *
 *
 * Use [.setSettingsList] to configure the Editor Activity
 * before you start it.
 */
open class EditorBuilder
/**
 * Creates an new builder to configure and launch of the given Editor Activity
 *
 * @param activity      the activity witch want to start the activity
 * @param activityClass the activityClass defines which Activity is going to launch
 */
constructor(activity: Activity, activityClass: Class<*>) : ImgLyIntent(activity, activityClass) {
    /**
     * Put all settings to configure the EditorActivity before
     * you start it in a Settings List.
     *
     * @param settingsList all settings in one place, to configure the behaviour of the EditorActivity
     * @return the builder itself to create a build chain
     * @see .startActivityForResult
     */
    public override fun setSettingsList(settingsList: SettingsList): EditorBuilder {
        // Replaces any earlier settings list in the intent. This override returns EditorBuilder
        // instead of ImgLyIntent, so chained calls keep the builder type.
        super.setSettingsList(settingsList)
        return this
    }

    companion object {
        private val activityClass = EditorActivity::class.java
    }
}
