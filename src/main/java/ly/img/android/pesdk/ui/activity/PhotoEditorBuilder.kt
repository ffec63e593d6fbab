package ly.img.android.pesdk.ui.activity

import android.app.Activity
import ly.img.android.pesdk.PhotoEditorSettingsList

/**
 * PhotoEditorBuilder holds all settings to initialize a Photo Editor Activity.
 *
 *
 * Use [.startActivityForResult] to
 * launch the activity with the expected behaviour.
 *
 *
 * Use [.setSettingsList] to configure the Photo Editor Activity
 * before you start it.
 */
open class PhotoEditorBuilder

/**
 * Creates an new builder to configure and launch the [PhotoEditorActivity]
 *
 * @param activity      the activity witch want to start the activity
 * @param activityClazz the Activity that is going to launch
 */
constructor(activity: Activity, activityClazz: Class<*> = activityClass) : EditorBuilder(activity, activityClazz) {


    /**
     * Lunches the configured [PhotoEditorActivity] using the configuration in this Intent.
     * To listen to the result, handle your result in your overwritten
     * onActivityResult Method and use [android.content.Intent.getExtras] to get access
     * to [EditorSDKResult], [EditorSDKResult] results.
     * <br></br><br></br>
     * You can easily select a photo from gallery by starting an activity like this:
     * <br></br><br></br>
     * <pre>public void openGalleryPhoto(int requestCode){<br></br>
     * Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);<br></br>
     * startActivityForResult(i, requestCode);<br></br>
     * }</pre>
     * <br></br>
     * and handle the selected photo in your overwritten onActivityResult Method like this:
     * <br></br><br></br>
     * <pre>public void onActivityResult(int requestCode, int resultCode, Intent data) {<br></br>
     * if (resultCode == RESULT_OK &amp;&amp; requestCode == REQ_GALLERY) {<br></br>
     * Uri selectedImage = data.getData();<br></br>
     * ...<br></br>
     * }<br></br>
     * }</pre>
     * <br></br><br></br>
     * Through special reasons you can alse write your own result answer into an Activity. Use this example as a template:
     * <br></br><br></br>
     * <pre>public void onActivityResult(int requestCode, int resultCode, Intent data) {<br></br>
     * if (resultCode == Activity.RESULT_OK &amp;&amp; requestCode == REQ_PESDK) {<br></br>
     * Intent intentResult = new Intent();<br></br>
     * Bundle extras = data.getExtras();<br></br>
     * intentResult.putExtras(extras);<br></br>
     * setResult(Activity.RESULT_OK, intentResult);<br></br>
     * finish();<br></br>
     * }<br></br>
     * }</pre>
     *
     * @param context     the context witch want to start the activity
     * @param requestCode If >= 0, this code will be returned in onActivityResult() when the activity exits.
     */
    open fun startActivityForResult(context: Activity, requestCode: Int) {
        // The host Activity becomes the delegator with an empty permission list. If it implements
        // PermissionRequest.Response, it receives the grant or deny callbacks.
        super.startActivityForResult(ResultDelegator(context), requestCode, arrayOf())
    }

    /**
     * Put all settings to configure the PhotoEditorActivity before
     * you start it in a Settings List.
     *
     * @param settingsList all settings in one place, to configure the behaviour of the PhotoEditorActivity
     * @return the builder itself to create a build chain
     * @see .startActivityForResult
     */
    open fun setSettingsList(settingsList: PhotoEditorSettingsList): PhotoEditorBuilder {
        // This overload takes a PhotoEditorSettingsList but stores it like any list, under the
        // same extra. It returns PhotoEditorBuilder to keep chains typed.
        super.setSettingsList(settingsList)
        return this
    }

    companion object {

        @JvmField
        val activityClass: Class<*> = PhotoEditorActivity::class.java
    }
}
