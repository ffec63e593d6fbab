/*
 * Manages read-media permission for gallery screens and shows a tappable warning toast while
 * access is missing. onPostCreate calls checkGalleryPermission, which may request access through
 * permissionLauncher. Its result either grants access, offers the app settings screen when the
 * system will not prompt again, or shows the toast, and tapping the toast requests again.
 * onResumeFragments compares current access with the snapshot taken in onPause, and kept across
 * recreation in the saved bundle, so it catches changes made outside the app. It clears the
 * just-requested flag on every resume. Subclasses decide whether permission is needed and where
 * toasts attach, and they react in onGrantGalleryPermission.
 */
package com.dalsadex.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalsadex.data.domain.MediaAccessPermissions
import com.dalsadex.fragment.ToastFragment
import com.dalsadex.ui.R
import com.dalsadex.util.getReadMediaPermissions
import com.dalsadex.util.getStoragePermission
import com.dalsadex.util.isFullMediaPermissionsGrantedByResults
import com.dalsadex.util.isMediaPermissionsGranted
import com.dalsadex.util.isPartialMediaPermissionsGranted
import com.dalsadex.util.isPartialMediaPermissionsGrantedByResults

abstract class BaseImageAccessActivity : BaseActivity() {
    /**
     * True from requestGalleryPermission until the next onResumeFragments, so that resume can
     * treat the access it finds as just granted.
     */
    private var isRequestedMediaPermissions = false

    // last known media access, compared on resume to detect changes
    private var lastMediaPermissions: MediaAccessPermissions = MediaAccessPermissions.NONE

    /**
     * Callback handler for permission request result
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results: Map<String, Boolean> ->
        // Check go to settings option (and immediate denials)
        if (!isFullMediaPermissionsGrantedByResults(results)
            && !isPartialMediaPermissionsGrantedByResults(results) && !isMediaPermissionsGranted(this)
        ) {
            // Runs only when the results and the current state show no full or partial access. It
            // looks for a permission that was denied with no rationale to show, which means the
            // system will not show its dialog again.
            for (permission in getReadMediaPermissions()) {
                if (results[permission] == true
                    || shouldShowRequestPermissionRationale(permission)
                    || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
                ) {
                    continue
                }

                // we consider that it's not possible to use the permission
                if (!isPartialMediaPermissionsGranted(this)) {
                    // The dialog is shown only if the user has no partial access as well, and the
                    // error toast is then skipped.
                    showGoToSettingsDialog()
                    return@registerForActivityResult
                }
                break
            }
            // Avoids replacing a gallery toast that is already showing.
            if (!isShowingGalleryPermissionErrorToast()) {
                showGalleryPermissionsErrorToast()
            }
            return@registerForActivityResult
        }

        onGrantGalleryPermission()
    }

    /**
     * Callback handler for settings request result
     */
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (isMediaPermissionsGranted(this)) {
            // Access granted in the system settings counts as a grant, and the request flag is
            // passed on unchanged.
            onGrantGalleryPermission(isRequestedMediaPermissions)
        } else {
            showGalleryPermissionsErrorToast()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(STATE_LAST_MEDIA_PERMISSIONS, lastMediaPermissions)
        outState.putBoolean(STATE_REQUESTED_MEDIA_PERMISSIONS, isRequestedMediaPermissions)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toastFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_ERROR) as? ToastFragment

        // A toast fragment restored after recreation has lost its lambda click listener, so it is
        // attached again here.
        toastFragment?.setOnClickListener(this::onToastClick)

        // On a fresh start this falls back to the current access, so the first resume sees no
        // change.
        lastMediaPermissions = (savedInstanceState?.getSerializable(STATE_LAST_MEDIA_PERMISSIONS) as? MediaAccessPermissions) ?: MediaAccessPermissions.get(this)

        isRequestedMediaPermissions = savedInstanceState?.getBoolean(STATE_REQUESTED_MEDIA_PERMISSIONS) ?: false
    }

    public override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        checkGalleryPermission()
    }

    override fun onPause() {
        super.onPause()
        // Snapshot taken on leaving, so changes made in the system settings meanwhile show up as a
        // difference on resume.
        lastMediaPermissions = MediaAccessPermissions.get(this)
    }

    /**
     * Also helps to handle permission "bouncing"
     */
    override fun onResumeFragments() {
        super.onResumeFragments()

        // If the permission toast is up and access now exists, the grant path hides it.
        if (isShowingGalleryPermissionErrorToast()) {
            if (isMediaPermissionsGranted(this)) {
                onGrantGalleryPermission(false)
            }
        } else if (isGalleryPermissionsRequired()) {
            val permissions = MediaAccessPermissions.get(this)
            if (permissions != MediaAccessPermissions.NONE) {
                // A resume right after a request that ends in partial access counts as a grant
                // even when the level did not change.
                if (lastMediaPermissions != permissions
                    || (isRequestedMediaPermissions && permissions == MediaAccessPermissions.PARTIAL)
                ) {
                    lastMediaPermissions = permissions
                    onGrantGalleryPermission(isRequestedMediaPermissions)
                }
            } else {
                showGalleryPermissionsErrorToast()
            }
        }

        // Reset on every resume, so only the first resume after a request sees the flag.
        isRequestedMediaPermissions = false
    }

    /**
     * Called when media permissions are granted
     *
     * @param isJustGranted - true if just granted (as result on onActivityResult) and false if granted from the beginning
     */
    open fun onGrantGalleryPermission(isJustGranted: Boolean = false) {
        hideErrorToast()
    }

    /**
     * Returns true when access is not needed or is already held, hiding any stale permission
     * toast. Returns false without prompting if that toast is already showing. Otherwise it starts
     * a request and returns false, and the answer arrives later through permissionLauncher.
     */
    fun checkGalleryPermission(): Boolean {
        if (!isGalleryPermissionsRequired()) {
            if (isShowingGalleryPermissionErrorToast()) {
                hideErrorToast()
            }
            return true
        } else if (isMediaPermissionsGranted(this)) {
            if (isShowingGalleryPermissionErrorToast()) {
                hideErrorToast()
            }
            return true
        } else if (isShowingGalleryPermissionErrorToast()) {
            return false
        }

        requestGalleryPermission()

        return false
    }

    fun requestGalleryPermission() {
        // Set before launching, so the resume that follows the system dialog sees the request.
        isRequestedMediaPermissions = true
        permissionLauncher.launch(getStoragePermission())
    }

    open fun onDeniedGalleryPermission() {
    }

    private fun showGoToSettingsDialog() {
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.gallery_permission_disabled)
            .setPositiveButton(R.string.dialog_button_yes) { _, _: Int ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", packageName, null)
                intent.setData(uri)
                settingsLauncher.launch(intent)
            }
            .setNegativeButton(R.string.dialog_button_cancel, null)
            .show()
    }

    private fun isShowingGalleryPermissionErrorToast(): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_ERROR) as? ToastFragment

        // A toast that is being removed does not count, and the id separates the gallery toast
        // from other toasts under the same tag.
        return fragment != null && !fragment.isRemoving && fragment.tagId == ERROR_ID_GALLERY_PERMISSION
    }

    abstract fun isGalleryPermissionsRequired(): Boolean

    abstract fun getErrorViewId(): Int

    fun showInfoToast(text: String) {
        ToastFragment.show(supportFragmentManager, getErrorViewId(), R.style.App_Theme_Toast_Info, text)
    }

    private fun showGalleryPermissionsErrorToast() {
        // Skips showing the toast when the activity is no longer valid.
        if (!isActivityValid) {
            return
        }

        // Any earlier error toast is removed first, so at most one exists under
        // FRAGMENT_TAG_ERROR.
        hideErrorToast()

        ToastFragment.showStatic(
            supportFragmentManager,
            getErrorViewId(),
            R.style.App_Theme_Toast_Warn,
            getString(R.string.gallery_permission_request),
            FRAGMENT_TAG_ERROR
        ).setTagArguments(ERROR_ID_GALLERY_PERMISSION, null).setOnClickListener(this::onToastClick)
    }

    private fun hideErrorToast() {
        ToastFragment.hide(supportFragmentManager, FRAGMENT_TAG_ERROR)
    }

    private fun onToastClick(fragment: ToastFragment) {
        // Only the gallery toast re-requests access; other toasts under this tag do nothing on
        // click.
        if (fragment.tagId == ERROR_ID_GALLERY_PERMISSION) {
            requestGalleryPermission()
        }
    }

    companion object {
        private const val FRAGMENT_TAG_ERROR = "Error"

        private const val ERROR_ID_GALLERY_PERMISSION = 2

        private const val STATE_LAST_MEDIA_PERMISSIONS = "LastMediaPermissions"
        private const val STATE_REQUESTED_MEDIA_PERMISSIONS = "RequestedMediaPermissions"
    }
}
