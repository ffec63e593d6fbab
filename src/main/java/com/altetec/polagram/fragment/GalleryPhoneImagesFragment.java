/*
 * Shows the images of one phone album in a grid with header items. createInstance stores the album
 * id, name and image id as fragment arguments. onCreate reads the id back, and onActivityCreated
 * gets a PhoneImagesLiveData for the hosting activity's product config and that id, observes its
 * state and image list, and starts loading. The load state toggles the preloader and the
 * select-all control. Each loaded list goes into the adapter with headers made by
 * createHeaderItem. The nested adapter retries a failed thumbnail with the image's download URL.
 */
package com.altetec.polagram.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.adapter.GalleryImageViewAdapter;
import com.altetec.polagram.adapter.ItemLongClickListener;
import com.altetec.polagram.adapter.PositionClickListener;
import com.altetec.polagram.domain.GalleryImageInfo;
import com.altetec.polagram.domain.GalleryPictureSource;
import com.altetec.polagram.domain.ProductInfoConfig;
import com.altetec.polagram.lifecycle.LiveDataResult;
import com.altetec.polagram.lifecycle.LiveDataState;
import com.altetec.polagram.lifecycle.PhoneImagesLiveData;
import com.altetec.polagram.lifecycle.PhoneImagesViewModel;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class GalleryPhoneImagesFragment extends GalleryImagesFragment
        implements GalleryImagesFragment.HeaderItemCreator {
    /**
     * createInstance writes these keys and onCreate and createGridAdapter read them, so both sides
     * must use the same constants.
     */
    private static final String ARGUMENT_ALBUM_ID = "AlbumId";
    private static final String ARGUMENT_ALBUM_NAME = "AlbumName";
    private static final String ARGUMENT_ALBUM_IMAGE_ID = "AlbumImageId";

    private String albumId;
    private PhoneImagesViewModel viewModel;

    /**
     * Create the fragment through this method: the arguments Bundle is what gives it its album
     * again when the system recreates it.
     */
    public static GalleryPhoneImagesFragment createInstance(String albumId, String albumName, String albumImageId) {
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_ALBUM_ID, albumId);
        arguments.putString(ARGUMENT_ALBUM_NAME, albumName);
        arguments.putString(ARGUMENT_ALBUM_IMAGE_ID, albumImageId);

        GalleryPhoneImagesFragment fragment = new GalleryPhoneImagesFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() holds the album only if the fragment was built by createInstance.
        albumId = getArguments().getString(ARGUMENT_ALBUM_ID);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(PhoneImagesViewModel.class);

        ProductInfoConfig product = getGalleryActivity().getProductConfig();

        // The live data depends on both the product config of the hosting gallery activity and
        // this album's id.
        PhoneImagesLiveData imagesLiveData = viewModel.getImagesLiveData(product, albumId);
        imagesLiveData.getState().observeAndCallback(this, this::onImagesLoadStateChange);
        imagesLiveData.observeAndCallback(this, this::onImagesLoad);
        // A load starts on every onActivityCreated; results arrive through the two method
        // references above.
        imagesLiveData.load();
    }

    @Override
    protected ImagesAdapter createGridAdapter(LayoutInflater inflater) {
        String albumName = getArguments().getString(ARGUMENT_ALBUM_NAME);
        String albumImageId = getArguments().getString(ARGUMENT_ALBUM_IMAGE_ID);

        // The fragment serves as both the click and the long-click listener of the grid.
        return new ImagesAdapter(inflater, columnWidth, albumName, this, this, getPictureSource());
    }

    @Override
    protected GalleryPictureSource getPictureSource() {
        return GalleryPictureSource.PHONE;
    }

    @Override
    protected String getAlbumKey() {
        return albumId;
    }

    @Override
    public GalleryImageInfo createHeaderItem(GalleryImageInfo headerItem) {
        // setAdapterItemsWithHeaders receives this fragment as its HeaderItemCreator, and each
        // header item is wrapped in a new GalleryImageInfo with the flag set to true.
        return new GalleryImageInfo(headerItem, true);
    }

    private void onImagesLoadStateChange(LiveDataResult result) {
        // Select-all is hidden only while loading; any other state, including a null result, shows
        // it and hides the preloader.
        if (result != null && result.getState() == LiveDataState.LOAD) {
            showPreloader();
            getGridAdapter().hideSelectAll();
        }
        else {
            hidePreloader();
            getGridAdapter().showSelectAll();
        }
    }

    private void onImagesLoad(List<? extends GalleryImageInfo> images) {
        // Each emitted list replaces the adapter items, with headers inserted through
        // createHeaderItem.
        setAdapterItemsWithHeaders(images, this);
    }

    private static class ImagesAdapter extends GalleryImageViewAdapter {
        public ImagesAdapter(LayoutInflater layoutInflater, int columnWidth, String albumName, PositionClickListener clickListener, ItemLongClickListener longClickListener, GalleryPictureSource pictureSource) {
            super(false, layoutInflater, columnWidth, albumName, clickListener, longClickListener, pictureSource);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            if (view != null) {
                // try to check permissions and reload image
                boolean tryReload = false;
                if (failReason.getType() != FailReason.FailType.OUT_OF_MEMORY &&
                        EasyPermissions.hasPermissions(App.getInstance(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // find the image in adapter and reload it from the original file
                    for (GalleryImageInfo image : getItems()) {
                        // The download URL is checked first. If the original itself failed, or if
                        // the display and download URLs are the same, there is no retry, which
                        // stops the same URL from being reloaded in a loop.
                        if (imageUri.equals(image.getDownloadImageUrl())) {
                            // the original file failed itself, nothing to retry
                            break;
                        }
                        else if (imageUri.equals(image.getDisplayImageUrl())) {
                            // Orientation and rotation are reset to 0 before the download URL is
                            // loaded into the same view.
                            image.setOrientation(0);
                            view.setRotation(0);
                            updateImageView((ImageView) view, image.getDownloadImageUrl());
                            tryReload = true;
                            break;
                        }
                    }
                }

                // Any case that does not start a reload (out-of-memory, missing permission, no
                // match, or the original failing) ends with the error icon.
                if (!tryReload) {
                    updateImageView((ImageView) view, R.drawable.ic_image_error, ImageView.ScaleType.CENTER);
                }
            }
        }
    }
}
