package ly.img.android.pesdk.ui.activity

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.ui.utils.PermissionRequest

/**
 * Wraps a single Intent. Parceling writes only that Intent, so any other state a subclass adds is
 * not carried across.
 */
abstract class ImgLyIntent : Parcelable {

    protected val intent: Intent

    protected constructor(activity: Activity, activityClass: Class<*>) {
        intent = Intent(activity, activityClass)
    }

    protected constructor(parcel: Parcel) {
        // Uses Intent's class loader to read the wrapped Intent. The !! throws if the parcel holds
        // null at this position.
        intent = parcel.readParcelable(Intent::class.java.classLoader)!!
    }

    protected constructor(intent: Intent) {
        this.intent = intent
    }

    protected open fun setSettingsList(settingsList: SettingsList): ImgLyIntent {
        // Removes the old entry first, so only the latest settings list is carried.
        intent.removeExtra(Extra.SETTINGS_LIST.name)
        // Stores the list inside a Bundle under "BUNDLE". unwrapBundle reads the same key, so both
        // must change together.
        intent.putExtra(Extra.SETTINGS_LIST.name, wrapBundle(settingsList))
        return this
    }

    protected open fun wrapBundle(parcelable: Parcelable): Bundle {
        val bundle = Bundle()
        bundle.putParcelable("BUNDLE", parcelable)
        return bundle
    }

    protected open fun unwrapBundle(bundle: Bundle?): SettingsList? {
        // Returns null when the bundle is null or has no "BUNDLE" entry.
        return bundle?.getParcelable("BUNDLE")
    }

    open fun internal_getSettingsList(): SettingsList {
        val stateHandler = unwrapBundle(intent.getBundleExtra(Extra.SETTINGS_LIST.name))
        // A missing extra or a missing wrapped list both end in the exception below, never in a
        // null return.
        if (stateHandler != null) {
            return stateHandler
        } else {
            throw RuntimeException("Editor Started without Intent, please use CameraPreviewBuilder or PhotoEditorBuilder")
        }
    }

    /**
     * Both broadcast getters return null when the extra was never put.
     */
    open fun getBroadcastName(): String? {
        return intent.getStringExtra("BROADCAST_NAME")
    }

    open fun getBroadcastPermissionName(): String? {
        return intent.getStringExtra("BROADCAST_PERMISSION")
    }

    protected enum class Extra {
        SETTINGS_LIST
    }

    /**
     * Gives CREATOR and create() a concrete type to build, since ImgLyIntent is abstract.
     */
    private class AbstractBreak : ImgLyIntent {
        constructor(intent: Intent) : super(intent)
        constructor(parcel: Parcel) : super(parcel)
    }


    /**
     * Exactly one of activity, fragment or androidXFragment is meant to be non-null; the Activity
     * constructor sets only activity.
     */
    class ResultDelegator {
        private val activity: Activity?
        private val fragment: Fragment?
        private val androidXFragment: androidx.fragment.app.Fragment?

        private val callback: PermissionRequest.Response?

        constructor(activity: Activity) {
            this.activity = activity
            this.fragment = null
            this.androidXFragment = null
            // Set only when the Activity implements PermissionRequest.Response; otherwise the two
            // callback methods below do nothing.
            this.callback = activity as? PermissionRequest.Response
        }

        fun requestPermissions(permissions: Array<String>, requestCode: Int) {
            // Below API 23 (M) this does nothing, because runtime permission requests don't exist
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // requestPermissions returns Unit, which is non-null, so the chain moves on only
                // when the host before it is null. It throws when all three are null.
                activity?.requestPermissions(permissions, requestCode)
                    ?: fragment?.requestPermissions(permissions, requestCode)
                        ?: androidXFragment!!.requestPermissions(permissions, requestCode)
            }
        }

        fun startActivityForResult(intent: Intent, requestCode: Int) {
            // Uses the same fallback order as requestPermissions: activity, then fragment, then
            // AndroidX fragment.
            activity?.startActivityForResult(intent, requestCode)
                ?: fragment?.startActivityForResult(intent, requestCode)
                    ?: androidXFragment!!.startActivityForResult(intent, requestCode)
        }

        fun getContext(): Context {
            // A fragment gives its host activity. Throws when no host is set or the AndroidX
            // fragment has no activity.
            return activity ?: fragment?.activity
            ?: androidXFragment?.activity!!
        }

        /**
         * Both callbacks return null and do nothing when the host is not a
         * PermissionRequest.Response.
         */
        fun permissionGranted() = callback?.permissionGranted()

        fun permissionDenied() = callback?.permissionDenied()
    }

    /**
     * Lunches the configured Editor Activity using the configuration in this Intent.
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
     * @param delegator   the delegator witch want to start the activity
     * @param requestCode If >= 0, this code will be returned in onActivityResult() when the activity exits.
     * @param permissions the permissions to request before the activity is started
     */
    protected fun startActivityForResult(delegator: ResultDelegator, requestCode: Int, permissions: Array<String>) {
        // Only permissions declared in the manifest can be requested
        val filteredPermissions = filterByManifestPermission(delegator.getContext(), permissions)

        // Checks only the manifest-declared permissions, so undeclared ones never block the
        // launch.
        if (PermissionRequest.hasAllPermission(delegator.getContext(), filteredPermissions)) {
            delegator.startActivityForResult(intent, requestCode)
        } else {
            PermissionRequest.getPermission(delegator, filteredPermissions, object : PermissionRequest.Response {
                override fun permissionGranted() {
                    // The host is told about the grant before the activity is started.
                    delegator.permissionGranted()
                    delegator.startActivityForResult(intent, requestCode)
                }

                override fun permissionDenied() {
                    // On denial the activity is never started.
                    delegator.permissionDenied()
                }
            })
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the Intent is written. CREATOR rebuilds an AbstractBreak, so the subclass type is
        // lost after a parcel round trip.
        dest.writeParcelable(intent, flags)
    }

    override fun describeContents(): Int {
        // 0 means the parcel holds no file descriptors.
        return 0
    }

    companion object {

        /**
         * These aliases point to EditorSDKResult.LegacySupport keys, so existing callers keep
         * working.
         */
        @JvmField
        val SETTINGS_LIST = EditorSDKResult.LegacySupport.SETTINGS_LIST
        @JvmField
        val SOURCE_IMAGE_URI = EditorSDKResult.LegacySupport.SOURCE_IMAGE_URI
        @JvmField
        val RESULT_IMAGE_URI = EditorSDKResult.LegacySupport.RESULT_IMAGE_URI

        @JvmField
        val CREATOR: Parcelable.Creator<ImgLyIntent> = object : Parcelable.Creator<ImgLyIntent> {
            override fun createFromParcel(source: Parcel): ImgLyIntent {
                // Always an AbstractBreak, whatever subclass wrote the parcel.
                return AbstractBreak(source)
            }

            override fun newArray(size: Int): Array<ImgLyIntent?> {
                return arrayOfNulls(size)
            }
        }


        private fun filterByManifestPermission(context: Context, permissions: Array<String>): Array<String> {
            // Keeps input order and drops undeclared entries. For example, [A, B] with only B
            // declared gives [B]; empty input gives an empty array.
            val arrayList = ArrayList<String>(permissions.size)
            for (permission in permissions) {
                if (PermissionRequest.hasPermissionInManifest(context, permission)) {
                    arrayList.add(permission)
                }
            }

            return arrayList.toTypedArray()
        }

        @JvmStatic
        fun create(intent: Intent): ImgLyIntent {
            // Wraps the given Intent without copying it, so setSettingsList on the result changes
            // that same Intent.
            return AbstractBreak(intent)
        }
    }
}
