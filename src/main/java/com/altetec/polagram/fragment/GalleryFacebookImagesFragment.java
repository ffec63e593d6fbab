/*
 * Shows the images of one Facebook album, identified by its URI path. Images are requested through
 * a FacebookImagesViewModel keyed by that path, together with a target photo size derived from the
 * product SKU in the hosting activity's intent. One observer maps LOAD, ERROR and FINISH to the
 * preloader, the error panel, the select-all control and a grid with date headers. Loads are
 * requested on activity creation, on every resume and on retry. The first two are skipped while
 * this loader's error is on screen.
 */
package com.altetec.polagram.fragment;

import android.os.Bundle;
import android.util.Size;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.altetec.polagram.R;
import com.altetec.polagram.adapter.GalleryImageViewAdapter;
import com.altetec.polagram.domain.GalleryImageInfo;
import com.altetec.polagram.domain.GalleryPictureSource;
import com.altetec.polagram.domain.ProductPhotoSize;
import com.altetec.polagram.lifecycle.FacebookImagesViewModel;
import com.altetec.polagram.lifecycle.LoaderLiveDataResult;
import com.altetec.polagram.util.LoaderUtils;
import com.altetec.polagram.util.ProductHelper;

import java.util.List;

public class GalleryFacebookImagesFragment extends GalleryImagesFragment implements GalleryImagesFragment.HeaderItemCreator {
    /**
     * Read in onCreate, and used as the view model key, the load argument and the album key.
     */
    private String albumUriPath;
    private FacebookImagesViewModel imagesViewModel;
    private Size photoSize;

    public static GalleryFacebookImagesFragment createInstance(@NonNull String albumUriPath, @NonNull String albumName,
                                                              @NonNull String albumImageId) {
        Bundle args = new Bundle();
        args.putString("albumUriPath", albumUriPath);
        args.putString("albumName", albumName);
        args.putString("albumImageId", albumImageId);
        GalleryFacebookImagesFragment fragment = new GalleryFacebookImagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        albumUriPath = getArguments().getString("albumUriPath");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The SKU comes from the activity intent extra "ParamProductSku". Centimetres are scaled
        // by 100 and rounded, so 10.2 cm by 15.2 cm becomes a Size of 1020 by 1520.
        ProductPhotoSize productPhotoSize = ProductHelper.getProductPhotoSize(getActivity().getIntent().getStringExtra(
                "ParamProductSku"));
        photoSize = new Size(Math.round(productPhotoSize.getCmWidth() * 100), Math.round(productPhotoSize.getCmHeight() * 100));

        // Keying the provider by albumUriPath gives each album its own view model instance within
        // this fragment's store.
        imagesViewModel = new ViewModelProvider(this).get(albumUriPath, FacebookImagesViewModel.class);
        imagesViewModel.getImages().observeAndCallback(this, imagesLoadObserver);
        // While the error for this loader is visible, no load starts, so the message stays until
        // the user presses retry.
        if (!isShowingError(imagesViewModel.getImages().getId())) {
            imagesViewModel.getImages().load(photoSize, albumUriPath);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume repeats the load with the same guard as onActivityCreated.
        if (!isShowingError(imagesViewModel.getImages().getId())) {
            imagesViewModel.getImages().load(photoSize, albumUriPath);
        }
    }

    @NonNull
    @Override
    protected GalleryImageViewAdapter createGridAdapter(@NonNull LayoutInflater inflater) {
        String name = getArguments().getString("albumName");
        getArguments().getString("albumImageId");
        return new GalleryImageViewAdapter(true, inflater, columnWidth, name, this, this, getPictureSource());
    }

    @Override
    protected GalleryPictureSource getPictureSource() {
        return GalleryPictureSource.FACEBOOK;
    }

    @Override
    protected String getAlbumKey() {
        return albumUriPath;
    }

    private final Observer<LoaderLiveDataResult<List<GalleryImageInfo>>> imagesLoadObserver = result -> {
        // A null result is ignored.
        if (result == null) {
            return;
        }
        switch (result.getState()) {
            case LOAD: {
                hideError();
                showPreloader();
                // Select-all is hidden while loading and shown again only on FINISH. It stays
                // hidden after an error.
                getGridAdapter().hideSelectAll();
                break;
            }
            case ERROR: {
                hidePreloader();
                String message = LoaderUtils.getErrorMessage(result.getError());
                showError(result.getId(), result.getArguments(), message);
                break;
            }
            case FINISH: {
                hideError();
                hidePreloader();
                getGridAdapter().showSelectAll();
                setAdapterItemsWithHeaders(result.getData(), this);
                // Runs after the items are set, so the empty-album text applies to the finished
                // list.
                initEmptyGridText(R.string.gallery_album_empty);
                break;
            }
        }
    };

    @Override
    protected void onErrorRetryClick(int id, @Nullable Bundle arguments) {
        // Only an error from this fragment's image loader triggers a reload. Other ids are
        // ignored.
        if (id == imagesViewModel.getImages().getId()) {
            imagesViewModel.getImages().load(photoSize, albumUriPath);
        }
    }

    @Override
    public GalleryImageInfo createHeaderItem(@NonNull GalleryImageInfo item) {
        // The header carries only the date of the item it precedes. The other fields are zero,
        // null or false, apart from the last flag.
        return new GalleryImageInfo(0, null, null, null, item.getDate(), false, true);
    }
}
