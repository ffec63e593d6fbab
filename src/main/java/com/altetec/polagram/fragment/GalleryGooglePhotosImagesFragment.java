/*
 * Shows one album's images from a given picture source, loaded through
 * GooglePhotosImagesViewModel. createInstance packs the album id, title and source into the
 * arguments. onCreate reads the id and source; createGridAdapter reads the title.
 * onActivityCreated binds the view model and two observers, and onResume sets the album id and
 * starts a load. The state observer toggles the preloader and select-all; the list observer fills
 * the grid with date headers from createHeaderItem.
 */
package com.altetec.polagram.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.altetec.polagram.R;
import com.altetec.polagram.adapter.GalleryImageViewAdapter;
import com.altetec.polagram.domain.GalleryImageInfo;
import com.altetec.polagram.domain.GalleryPictureSource;
import com.altetec.polagram.lifecycle.GooglePhotosImagesViewModel;
import com.altetec.polagram.lifecycle.LiveDataResult;
import com.altetec.polagram.lifecycle.LiveDataState;

import java.util.List;

public class GalleryGooglePhotosImagesFragment extends GalleryImagesFragment implements GalleryImagesFragment.HeaderItemCreator {
    private String albumId;
    private GalleryPictureSource source;

    private GooglePhotosImagesViewModel viewModel;

    /**
     * Use this factory: onCreate and createGridAdapter read these argument keys and expect them to
     * be set.
     */
    public static GalleryGooglePhotosImagesFragment createInstance(String albumId, String albumTitle, GalleryPictureSource source) {
        Bundle args = new Bundle();
        args.putString("albumId", albumId);
        args.putString("albumTitle", albumTitle);
        args.putParcelable("source", source);
        GalleryGooglePhotosImagesFragment fragment = new GalleryGooglePhotosImagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        albumId = getArguments().getString("albumId");
        source = getArguments().getParcelable("source");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the view model and its loaded images survive configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(GooglePhotosImagesViewModel.class);
        viewModel.getImages().setAlbumId(albumId);
        viewModel.getImages().getState().observeAndCallback(this, imagesStateObserver);
        viewModel.getImages().observeAndCallback(this, imagesObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Album id is set again before every load, since resume can follow a stop without a new
        // onActivityCreated.
        viewModel.getImages().setAlbumId(albumId);
        viewModel.getImages().load();
    }

    @Override
    protected GalleryImageViewAdapter createGridAdapter(LayoutInflater inflater) {
        String albumTitle = getArguments().getString("albumTitle");
        // columnWidth is already known here because the base onCreate runs before the view and
        // adapter are built.
        return new GalleryImageViewAdapter(true, inflater, columnWidth, albumTitle, this, this, getPictureSource());
    }

    @Override
    protected GalleryPictureSource getPictureSource() {
        return source;
    }

    @Override
    protected String getAlbumKey() {
        return albumId;
    }

    /**
     * Header built from the first image of a day. It reuses that image's orientation, id, display
     * URL, date and small flag, with null as the fourth argument and true as the last.
     */
    @Override
    public GalleryImageInfo createHeaderItem(GalleryImageInfo item) {
        return new GalleryImageInfo(item.getOrientation(), item.getImageId(), item.getDisplayImageUrl(), null, item.getDate(), item.isSmall(), true);
    }

    @Override
    protected boolean isContainerView() {
        return true;
    }

    /**
     * Any state other than LOAD, a null result included, hides the preloader and shows select-all
     * again.
     */
    private final Observer<LiveDataResult> imagesStateObserver = result -> {
        if (result != null && result.getState() == LiveDataState.LOAD) {
            showPreloader();
            getGridAdapter().hideSelectAll();
        } else {
            hidePreloader();
            getGridAdapter().showSelectAll();
        }
    };

    private final Observer<List<GalleryImageInfo>> imagesObserver = images -> {
        if (images == null) {
            //not loaded
            getGridAdapter().clear();
        } else {
            if (images.isEmpty()) {
                // The adapter is not cleared here, so the empty text shows only if the grid
                // already has no items.
                initEmptyGridText(R.string.gallery_album_empty);
            } else {
                setAdapterItemsWithHeaders(images, GalleryGooglePhotosImagesFragment.this);
            }
        }
    };
}
