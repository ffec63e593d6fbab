/*
 * Shows the phone's photo albums in a grid, read through a PhoneAlbumsViewModel whose live data
 * reports a load state and the album collection separately. Loading starts in onActivityCreated,
 * and later reloads go through loadAlbums, which requests read-external-storage permission and
 * loads only when it is held. A SecurityException from the load, a denied request, a retry click
 * and a return from the system settings screen all lead back into that path through the
 * EasyPermissions callbacks. Tapping an album opens its images in the gallery_phone_content
 * container, and the nested adapter retries failed album thumbnails.
 */
package com.altetec.polagram.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.altetec.polagram.R;
import com.altetec.polagram.adapter.GalleryAlbumClickListener;
import com.altetec.polagram.adapter.GalleryAlbumViewAdapter;
import com.altetec.polagram.adapter.GalleryPhoneAlbum;
import com.altetec.polagram.lifecycle.LiveDataResult;
import com.altetec.polagram.lifecycle.LiveDataState;
import com.altetec.polagram.lifecycle.PhoneAlbumsViewModel;
import com.altetec.polagram.util.LoaderUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.util.Collection;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class GalleryPhoneAlbumsFragment extends GalleryAlbumsFragment<GalleryPhoneAlbum>
        implements EasyPermissions.PermissionCallbacks {
    /**
     * Error ids are passed to showError and read back in onErrorRetryClick to pick the retry
     * action, so the two values must stay distinct.
     */
    private static final int ERROR_ID_READ_GALLERY = 1;
    private static final int ERROR_ID_GALLERY_PERMISSION = 2;

    /**
     * Every permission request here uses this code, and onPermissionsDenied reacts only to it.
     */
    private static final int REQUEST_ID_GALLERY_PERMISSION = 6789;

    /**
     * Assigned in onActivityCreated; loadAlbums dereferences it, so it must be set before any
     * load.
     */
    private PhoneAlbumsViewModel viewModel;

    /**
     * The preloader is shown only while the state is LOAD, so a null result hides it.
     */
    private final Observer<LiveDataResult> albumsStateObserver = result -> {
        boolean showPreloader = (result != null && result.getState() == LiveDataState.LOAD);

        if (showPreloader) {
            showPreloader();
        }
        else {
            hidePreloader();
        }

        if (result != null && result.getState() == LiveDataState.ERROR) {
            // A SecurityException while the permission is missing becomes a new permission request
            // instead of an error; if the permission is already held, or the error is of any other
            // kind, a retryable read error is shown.
            if (result.getError() instanceof SecurityException) {
                if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    EasyPermissions.requestPermissions(this, getString(R.string.gallery_permission_request), REQUEST_ID_GALLERY_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                else {
                    showError(ERROR_ID_READ_GALLERY, null, LoaderUtils.getErrorMessage(result.getError()));
                }
            }
            else {
                showError(ERROR_ID_READ_GALLERY, null, LoaderUtils.getErrorMessage(result.getError()));
            }
        }
    };

    /**
     * Each emitted collection replaces the grid contents; the empty-grid text is set up only for a
     * non-null collection.
     */
    private final Observer<Collection<GalleryPhoneAlbum>> albumsObserver = albums -> {
        ((GalleryAlbumViewAdapter)getGridAdapter()).clearAndAddAll(albums);
        if (albums != null) {
            initEmptyGridText(R.string.gallery_empty);
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view model is scoped to this fragment, so it and its loaded albums outlive
        // configuration changes of the fragment.
        viewModel = new ViewModelProvider(this).get(PhoneAlbumsViewModel.class);
        viewModel.getAlbums().getState().observeAndCallback(this, albumsStateObserver);
        viewModel.getAlbums().observeAndCallback(this, albumsObserver);

        // The first load, which may turn into a permission request instead.
        loadAlbums();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This is the return from the settings screen opened in onErrorRetryClick. The result code
        // is ignored and the permission is checked directly, because the user may come back
        // without changing anything; in that case the permission error stays on screen.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                hideError();
                loadAlbums();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // This runs for any granted request code: it clears the shown error and reloads.
        hideError();
        loadAlbums();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_ID_GALLERY_PERMISSION) {
            showError(ERROR_ID_GALLERY_PERMISSION, null, getString(R.string.gallery_permission_request));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to EasyPermissions is what makes it call onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onErrorRetryClick(int errorId, Bundle errorArguments) {
        switch (errorId) {
            case ERROR_ID_READ_GALLERY:
                loadAlbums();
                break;
            case ERROR_ID_GALLERY_PERMISSION:
                // After "never ask again" a runtime request would be refused without a prompt, so
                // the user is sent to system settings instead; the result comes back in
                // onActivityResult under DEFAULT_SETTINGS_REQ_CODE.
                if (EasyPermissions.permissionPermanentlyDenied(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    new AppSettingsDialog.Builder(this)
                            .setRationale(R.string.gallery_permission_disabled)
                            .setPositiveButton(R.string.dialog_button_yes)
                            .setNegativeButton(R.string.dialog_button_cancel)
                            .build()
                            .show();
                }
                else {
                    EasyPermissions.requestPermissions(this, getString(R.string.gallery_permission_request), REQUEST_ID_GALLERY_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            default:
                // Error ids this class does not define are handled by the base class.
                super.onErrorRetryClick(errorId, errorArguments);
        }
    }

    @Override
    protected AlbumsAdapter createGridAdapter(LayoutInflater inflater) {
        // Passing this as the click listener routes album taps to onAlbumItemClick.
        return new AlbumsAdapter(inflater, columnWidth, this);
    }

    @Override
    public void onAlbumItemClick(ImageView view, GalleryPhoneAlbum album) {
        openImagesFragment(
                R.id.gallery_phone_content,
                GalleryPhoneImagesFragment.createInstance(album.getId(), album.getName(), album.getImageId()), "galleryImages");
    }

    private void loadAlbums() {
        // While the permission error is already displayed, no new prompt is raised automatically;
        // the user has to press retry, which requests the permission directly.
        if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (!isShowingError(ERROR_ID_GALLERY_PERMISSION)) {
                EasyPermissions.requestPermissions(this, getString(R.string.gallery_permission_request), REQUEST_ID_GALLERY_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            return;
        }

        // With the permission held, results arrive through the two observers registered in
        // onActivityCreated.
        viewModel.getAlbums().load();
    }

    private static class AlbumsAdapter extends GalleryAlbumViewAdapter<GalleryPhoneAlbum> {
        AlbumsAdapter(LayoutInflater inflater, int columnWidth, GalleryAlbumClickListener<GalleryPhoneAlbum> albumClickListener) {
            super(false, inflater, columnWidth, albumClickListener);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            // With no view there is nothing to update.
            if (view != null) {
                // try to check permissions and reload image
                if (failReason.getType() != FailReason.FailType.OUT_OF_MEMORY &&
                        EasyPermissions.hasPermissions(getLayoutInflater().getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {

                    // get image in adapter and reset preview if exists
                    for (GalleryPhoneAlbum album : getItems()) {
                        // The failed URI is matched against each album's display URL to find the
                        // album it belongs to.
                        if (imageUri.equals(album.getDisplayImageUrl())) {
                            if (album.hasPreview()) {
                                // The preview is dropped and the display URL is requested again,
                                // with the album's orientation as rotation, so the retry uses
                                // whatever URL the album gives once it has no preview.
                                album.setPreview(null);
                                view.setRotation(album.getOrientation());
                                updateImageView((ImageView) view, album.getDisplayImageUrl());
                            }
                            else {
                                // With no preview to drop, the error icon is shown and the
                                // rotation is reset so the icon stays upright.
                                view.setRotation(0);
                                updateImageView((ImageView) view, R.drawable.ic_image_error, ImageView.ScaleType.CENTER);
                            }
                            // Returning here keeps the fallback below from overwriting the image
                            // just set.
                            return;
                        }
                    }
                }

                // Reached on out-of-memory, on a missing permission, or when no album matches the
                // URI.
                updateImageView((ImageView)view, R.drawable.ic_image_error, ImageView.ScaleType.CENTER);
            }
        }
    }
}
