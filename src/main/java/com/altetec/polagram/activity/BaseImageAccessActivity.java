/*
 * Handles gallery read permission for image screens, using EasyPermissions and a single error
 * toast fragment tagged "error". checkGalleryPermission is the entry point: it runs after creation
 * and reports whether the permission is present. It requests the permission when it is missing,
 * unless the permission toast is already shown. shouldHaveGalleryPermission records whether the
 * permission was held at creation or at the last pause, so onResumeFragments can detect a grant
 * made while the screen was away and call onRevokeGalleryPermission. Tapping the permission toast
 * requests the permission again. Subclasses supply the toast container id and whether permission
 * is needed.
 */
package com.altetec.polagram.activity;

import android.Manifest;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.altetec.polagram.R;
import com.altetec.polagram.fragment.ToastFragment;

import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseImageAccessActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, ToastFragment.OnToastClickListener {

    private static final int REQUEST_ID_GALLERY_PERMISSION = 90;
    private static final int REQUEST_ID_PERMISSION_SETTINGS = 91;

    private static final int ERROR_ID_GALLERY_PERMISSION = 2;

    private boolean shouldHaveGalleryPermission = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A toast fragment restored by the fragment manager gets this activity as its click
        // listener again.
        ToastFragment fragment = (ToastFragment) getSupportFragmentManager().findFragmentByTag("error");
        if(fragment != null) {
            fragment.setOnClickListener(this);
        }

        // Only on a fresh start; on recreation the field keeps its default of false.
        if(savedInstanceState == null) {
            shouldHaveGalleryPermission = EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        }

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        checkGalleryPermission();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Snapshot taken when leaving, compared on return in onResumeFragments.
        shouldHaveGalleryPermission = EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // If the permission toast is shown and the permission is now granted, the toast is
        // cleared. Otherwise, when permission is needed, a grant made while away triggers the
        // callback once, and a still-missing permission shows the toast.
        if(isShowingErrorToast(ERROR_ID_GALLERY_PERMISSION)) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                onRevokeGalleryPermission();
            }
        } else if(shouldRequestGalleryPermission()) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if(!shouldHaveGalleryPermission) {
                    shouldHaveGalleryPermission = true;
                    onRevokeGalleryPermission();
                }
            } else {
                showErrorToast(ERROR_ID_GALLERY_PERMISSION, null, getString(R.string.gallery_permission_request));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions dispatches the result to onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Avoids stacking a second permission toast when one is already visible.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE) && !isShowingErrorToast(ERROR_ID_GALLERY_PERMISSION)) {
            showErrorToast(ERROR_ID_GALLERY_PERMISSION, null, getString(R.string.gallery_permission_request));
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == REQUEST_ID_GALLERY_PERMISSION) {
            onRevokeGalleryPermission();
        }
    }

    // Called when the gallery permission becomes available.
    protected void onRevokeGalleryPermission() {
        hideErrorToast();
    }

    /**
     * Returns true when permission is not needed or already granted, hiding any permission toast.
     * Otherwise it returns false, and requests the permission only when no permission toast is
     * showing.
     */
    protected boolean checkGalleryPermission() {
        if(!shouldRequestGalleryPermission()) {
            if(isShowingErrorToast(ERROR_ID_GALLERY_PERMISSION)) {
                hideErrorToast();
            }

            return true;
        }

        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

            if(isShowingErrorToast(ERROR_ID_GALLERY_PERMISSION)) {
                hideErrorToast();
            }

            return true;
        }

        if(isShowingErrorToast(ERROR_ID_GALLERY_PERMISSION)) {
            return false;
        }

        requestGalleryPermission();
        return false;
    }

    protected final void requestGalleryPermission() {

        // When the permission was permanently denied, a dialog leads to the app settings instead
        // of a request that would not be shown.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE))) {
            new AppSettingsDialog.Builder(this)
                    .setRequestCode(REQUEST_ID_PERMISSION_SETTINGS)
                    .setRationale(R.string.gallery_permission_disabled)
                    .setPositiveButton(R.string.dialog_button_yes)
                    .setNegativeButton(R.string.dialog_button_cancel)
                    .build()
                    .show();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.gallery_permission_request), REQUEST_ID_GALLERY_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE);
        }

    }

    protected boolean isShowingErrorToast(final int viewId) {
        final ToastFragment fragment = (ToastFragment) getSupportFragmentManager().findFragmentByTag("error");
        // Matches only an "error" fragment that is not being removed and whose tag id equals
        // viewId.
        return fragment != null && !fragment.isRemoving() && fragment.getTagId() == viewId;
    }

    protected void showInfoToast(final String msg) {
        ToastFragment.show(getSupportFragmentManager(), getErrorViewId(), R.style.Polagram_Theme_Toast_Info, msg);
    }

    protected void showNoteToast(final String msg) {
        ToastFragment.show(getSupportFragmentManager(), getErrorViewId(), R.style.Polagram_Theme_Toast_Note, msg);
    }

    protected void showErrorToast(int viewId, Bundle tagArguments, final String msg) {
        showErrorToast(R.style.Polagram_Theme_Toast_Warn, viewId, tagArguments, msg);
    }

    protected void showErrorToast(int themeId, int viewId, Bundle tagArguments, String msg) {
        // Hiding the current error toast first keeps at most one toast under the "error" tag. The
        // viewId and arguments are attached so isShowingErrorToast and onToastClick can identify
        // it.
        if(!isActivityValid()) return;

        hideErrorToast();

        ToastFragment.showStatic(getSupportFragmentManager(), getErrorViewId(), themeId, msg, "error").setTagArguments(viewId, tagArguments).setOnClickListener(this);
    }

    protected void hideErrorToast() {
        ToastFragment.hide(getSupportFragmentManager(), "error");
    }

    @Override
    public final void onToastClick(final ToastFragment dialog) {

        // Only the gallery permission toast reacts to a tap.
        if(dialog.getTagId() == ERROR_ID_GALLERY_PERMISSION) {
            requestGalleryPermission();
        }

    }

    protected abstract int getErrorViewId();

    protected abstract boolean shouldRequestGalleryPermission();
}
