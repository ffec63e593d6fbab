/*
 * Shows the images of one Dropbox album, identified by the path passed in the arguments. There is
 * no per-album request: the fragment observes the whole album list from a DropboxAlbumsViewModel
 * scoped to itself and picks the album whose path matches. It rebuilds the grid with date headers
 * only when that album's change timestamp moves. A second observer on the load state toggles the
 * preloader and the select-all control. Each onResume asks the view model to load again, and the
 * timestamp check absorbs repeats that bring nothing new.
 */
package com.altetec.polagram.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.altetec.polagram.adapter.GalleryImageViewAdapter;
import com.altetec.polagram.domain.DropboxAlbum;
import com.altetec.polagram.domain.GalleryImageInfo;
import com.altetec.polagram.domain.GalleryPictureSource;
import com.altetec.polagram.lifecycle.DropboxAlbumsViewModel;
import com.altetec.polagram.lifecycle.LiveDataResult;
import com.altetec.polagram.lifecycle.LiveDataState;

import java.util.List;

public class GalleryDropboxImagesFragment extends GalleryImagesFragment implements GalleryImagesFragment.HeaderItemCreator {
    private String albumPath;
    private DropboxAlbumsViewModel viewModel;

    /**
     * The values go into the arguments bundle rather than fields, so they survive fragment
     * recreation and are read back in onCreate and createGridAdapter.
     */
    public static GalleryDropboxImagesFragment createInstance(@NonNull String albumPath, @NonNull String albumName,
                                                              @NonNull String albumImageId) {
        Bundle args = new Bundle();
        args.putString("albumPath", albumPath);
        args.putString("albumName", albumName);
        args.putString("albumImageId", albumImageId);
        GalleryDropboxImagesFragment fragment = new GalleryDropboxImagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // albumPath must be set here, before onActivityCreated registers the observers, because
        // the album observer and getAlbumKey compare against it.
        albumPath = getArguments().getString("albumPath");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoping to this fragment gives an instance separate from the one the albums fragment
        // uses.
        viewModel = new ViewModelProvider(this).get(DropboxAlbumsViewModel.class);
        viewModel.getAlbums().observeAndCallback(this, albumsLoadObserver);
        viewModel.getAlbums().getState().observeAndCallback(this, albumsLoadStateObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume triggers a load. The album observer skips results whose timestamp has not
        // changed, so repeated loads do not rebuild the grid.
        viewModel.getAlbums().load();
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
        return GalleryPictureSource.DROPBOX;
    }

    @Override
    protected String getAlbumKey() {
        return albumPath;
    }

    private final Observer<List<DropboxAlbum>> albumsLoadObserver = new Observer<List<DropboxAlbum>>() {
        // Change timestamp of the album last shown, to skip unchanged updates
        private long lastChangeTime;

        @Override
        public void onChanged(List<DropboxAlbum> albums) {
            // A null list empties the grid. When the path is not in a non-null list, the grid is
            // left as it was.
            if (albums == null) {
                getGridAdapter().clear();
            } else {
                for (DropboxAlbum album : albums) {
                    if (album.getPath().equals(albumPath)) {
                        // Example: timestamps 500, 500, 700 arriving in turn build the grid on
                        // 500, skip the second 500, and rebuild on 700.
                        if (album.getChangeTimestamp() != lastChangeTime) {
                            lastChangeTime = album.getChangeTimestamp();
                            setAdapterItemsWithHeaders(album.getItems(), GalleryDropboxImagesFragment.this);
                        }
                        break;
                    }
                }
            }
        }
    };

    private final Observer<LiveDataResult> albumsLoadStateObserver = result -> {
        // Every state other than LOAD, including null and error states, hides the preloader and
        // brings back select-all.
        if (result == null || result.getState() != LiveDataState.LOAD) {
            hidePreloader();
            getGridAdapter().showSelectAll();
        } else {
            showPreloader();
            getGridAdapter().hideSelectAll();
        }
    };

    @Override
    public GalleryImageInfo createHeaderItem(@NonNull GalleryImageInfo item) {
        // The header carries only the date of the item it precedes. The other fields are zero,
        // null or false, apart from the last flag.
        return new GalleryImageInfo(0, null, null, null, item.getDate(), false, true);
    }
}
