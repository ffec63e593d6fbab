/*
 * Serves as the Google Photos tab of the gallery. It takes the user through a Play Services check,
 * the GET_ACCOUNTS permission and an account choice, then shows the combined album screen.
 * onConnectGoogleClick is the single entry point: it checks Play Services, then either starts
 * account selection or installs the albums child. That method is reached from the login button,
 * from onActivityCreated when an account is already selected, and after the account picker
 * returns. It is also reached from a toast click and from a successful Play Services resolve.
 * Account state lives in GoogleAccountCredentialViewModel, whose selected account also decides
 * whether the content or the unauthorized panel is visible.
 */
package com.altetec.polagram.fragment

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.altetec.polagram.App
import com.altetec.polagram.R
import com.altetec.polagram.domain.GalleryPictureSource
import com.altetec.polagram.lifecycle.GoogleAccountCredentialViewModel
import com.altetec.polagram.service.DownloadService
import com.altetec.polagram.task.ImageDownloadTask
import java.io.File
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class GalleryGooglePhotosFragment : BaseGalleryTabFragment(), EasyPermissions.PermissionCallbacks,
    ToastFragment.OnToastClickListener {
    /**
     * Set in onActivityCreated. The methods below assert it non-null, so they depend on that
     * callback having run.
     */
    private var viewModel: GoogleAccountCredentialViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If a toast tagged "googleError" already exists, this fragment becomes its click
        // listener, so tapping it retries through onToastClick.
        val fragment: ToastFragment? = parentFragmentManager
                .findFragmentByTag("googleError") as ToastFragment?

        if (fragment != null) {
            fragment.setOnClickListener(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.gallery_google_photo, container, false)

        view.findViewById<View>(R.id.gallery_google_photo_login).setOnClickListener {
            onConnectGoogleClick()
        }

        return view
    }

    private fun setupAlbums() {
        updatePhotosState()

        if (childFragmentManager.findFragmentByTag(ALBUMS_TAG) == null) {
            val fragment = GalleryGooglePhotosAlbumsFragment()
            childFragmentManager.beginTransaction().replace(R.id.gallery_google_photo_content, fragment, ALBUMS_TAG).commit()
        }
    }

    private fun setupSharedAlbums() {
        updatePhotosState()

        if (childFragmentManager.findFragmentByTag(SHARED_ALBUMS_TAG) == null) {
            val fragment = GalleryGooglePhotosSharedAlbumsFragment()
            childFragmentManager.beginTransaction().replace(R.id.gallery_google_photo_content, fragment, SHARED_ALBUMS_TAG).commit()
        }
    }

    /**
     * Updates panel visibility first. The combined album screen is then added only if no fragment
     * already holds its tag.
     */
    private fun setupAllAlbums() {
        updatePhotosState()

        if (childFragmentManager.findFragmentByTag(ALL_ALBUMS_TAG) == null) {
            val fragment = GalleryGooglePhotosAllAlbumsFragment()
            childFragmentManager.beginTransaction().replace(R.id.gallery_google_photo_content, fragment, ALL_ALBUMS_TAG).commit()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this).get(GoogleAccountCredentialViewModel::class.java)

        val accountCredentials = viewModel!!.accountCredentials!!

        // An account that is already selected connects straight away, without a tap on the login
        // button.
        if (accountCredentials.selectedAccount != null) {
            onConnectGoogleClick()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only an OK result with data is handled; a cancelled picker or a missing account name
            // leaves the screen unchanged.
            REQUEST_ACCOUNT_PICKER -> if (resultCode == Activity.RESULT_OK && data != null) {
                val accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)

                if (accountName != null) {
                    // The name is stored before reconnecting, because onConnectGoogleClick reads
                    // selectedAccount again to choose between the picker and the albums.
                    viewModel!!.setSelectedAccountName(context!!, accountName)

                    onConnectGoogleClick()
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Once the permission is granted, this opens the account picker, matching chooseAccount's path
     * when the permission is already held.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == REQUEST_PERMISSION_GET_ACCOUNTS) {
            val accountCredentials = viewModel!!.accountCredentials!!
            startActivityForResult(accountCredentials.newChooseAccountIntent(), REQUEST_ACCOUNT_PICKER)
        }
    }

    /**
     * Only a permanent denial leads to the settings dialog; an ordinary denial does nothing, so
     * the login button can ask again.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (requestCode == REQUEST_PERMISSION_GET_ACCOUNTS) {
            if (EasyPermissions.permissionPermanentlyDenied(this, Manifest.permission.GET_ACCOUNTS)) {
                AppSettingsDialog.Builder(this)
                        .setRationale(R.string.google_accounts_permission_disabled)
                        .setPositiveButton(R.string.dialog_button_yes)
                        .setNegativeButton(R.string.dialog_button_cancel)
                        .build()
                        .show()
            }
        }
    }

    override fun getPictureSource(): GalleryPictureSource {
        return GalleryPictureSource.GOOGLE_PHOTOS
    }

    override fun createPictureDownloadTask(
        imageId: String,
        downloadId: String,
        downloadUri: String,
        downloadFile: File
    ): DownloadService.DownloadTask {
        return ImageDownloadTask(downloadId, downloadUri, downloadFile)
    }

    override fun onToastClick(fragment: ToastFragment) {
        onConnectGoogleClick()
    }

    /**
     * Called from outside this fragment with the outcome of a Play Services resolution. It does
     * nothing once the view is gone, retries on OK and otherwise shows a message dialog.
     */
    fun onGoogleApiResolveResult(resultCode: Int, data: Intent?) {
        val view = getView()

        if (view == null) {
            return
        }

        if (resultCode == Activity.RESULT_OK) {
            onConnectGoogleClick()
        } else {
            val dialogFragment = MessageDialogFragment.Builder()
                    .setMessage("This app requires Google Play Services. Please install " + "Google Play Services on your device and relaunch this app.")
                    .build()
            dialogFragment.show(handler, parentFragmentManager, "playServicesFailed")
        }
    }

    private fun onConnectGoogleClick() {
        if (checkGooglePlayServicesAvailable()) {
            val accountCredentials = viewModel!!.accountCredentials!!

            if (accountCredentials.selectedAccount == null) {
                chooseAccount()
            } else {
                setupAllAlbums()
            }
        }
    }

    /**
     * Returns true only on SUCCESS. Any other status shows a dialog when the user can resolve it,
     * or a notification when not, and returns false so the caller stops.
     */
    private fun checkGooglePlayServicesAvailable(): Boolean {
        val instance = GoogleApiAvailability.getInstance()
        val status = instance.isGooglePlayServicesAvailable(App.getInstance())

        if (status == ConnectionResult.SUCCESS) {
            return true
        }

        if (instance.isUserResolvableError(status)) {
            instance.showErrorDialogFragment(
                activity,
                status,
                405
            )
        } else {
            instance.showErrorNotification(activity, status)
        }

        return false
    }

    /**
     * If the GET_ACCOUNTS permission is held, this opens the picker directly. Otherwise it asks
     * for the permission, and the picker then opens from onPermissionsGranted.
     */
    private fun chooseAccount() {
        if (EasyPermissions.hasPermissions(context!!, Manifest.permission.GET_ACCOUNTS)) {
            val accountCredentials = viewModel!!.accountCredentials!!

            startActivityForResult(accountCredentials.newChooseAccountIntent(), REQUEST_ACCOUNT_PICKER)
        } else {
            // Request the GET_ACCOUNTS permission via a user dialog
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.google_accounts_permission_request),
                REQUEST_PERMISSION_GET_ACCOUNTS,
                Manifest.permission.GET_ACCOUNTS
            )
        }
    }

    /**
     * Does nothing when there is no view. Otherwise it shows exactly one of the two panels, the
     * content when an account is selected and the unauthorized panel when not.
     */
    private fun updatePhotosState() {
        val view = view ?: return
        val accountCredentials = viewModel!!.accountCredentials!!
        val account: Account? = accountCredentials.selectedAccount

        view.findViewById<View>(R.id.gallery_google_photo_content).visibility = if (account != null) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.gallery_google_photo_unauthorized).visibility = if (account != null) View.GONE else View.VISIBLE
    }

    companion object {
        private const val ALBUMS_TAG = "albums"
        private const val SHARED_ALBUMS_TAG = "sharedAlbums"
        private const val ALL_ALBUMS_TAG = "allAlbums"

        /**
         * These request codes are distinct from each other and from 1002 in
         * GalleryGooglePhotosAlbumsFragment, so each result is routed correctly.
         */
        private const val REQUEST_ACCOUNT_PICKER = 1000
        private const val REQUEST_PERMISSION_GET_ACCOUNTS = 1001
    }
}
