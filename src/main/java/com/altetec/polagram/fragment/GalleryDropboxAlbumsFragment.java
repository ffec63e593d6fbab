/*
 * Lists Dropbox albums in the gallery grid, using a ViewModel that loads them. onActivityCreated
 * gets the ViewModel and subscribes two observers: one replaces the adapter's contents with each
 * loaded list, and the other drives the preloader and error handling from the load state. Loading
 * starts in onResume unless an error for that loader is on screen, and tapping an album opens its
 * images fragment in the Dropbox content container.
 */
package com.altetec.polagram.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dropbox.core.AccessErrorException;
import com.altetec.polagram.R;
import com.altetec.polagram.adapter.GalleryAlbumViewAdapter;
import com.altetec.polagram.domain.DropboxAlbum;
import com.altetec.polagram.lifecycle.DropboxAlbumsViewModel;
import com.altetec.polagram.lifecycle.LiveDataResult;
import com.altetec.polagram.lifecycle.LiveDataState;
import com.altetec.polagram.util.LoaderUtils;

import java.util.List;

public class GalleryDropboxAlbumsFragment extends GalleryAlbumsFragment<DropboxAlbum> {

    private DropboxAlbumsViewModel viewModel;

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);

        // The ViewModel is scoped to this fragment. onResume depends on it being set here, and
        // onActivityCreated runs before onResume.
        viewModel = new ViewModelProvider(this).get(DropboxAlbumsViewModel.class);
        viewModel.getAlbums().getState().observeAndCallback(this, albumsLoadStateObserver);
        viewModel.getAlbums().observeAndCallback(this, albumsLoadObserver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // No reload happens while an error for the albums loader is showing, so the error stays
        // until a retry.
        if (isShowingError(viewModel.getAlbums().getId())) {
            return;
        }

        viewModel.getAlbums().load();
    }

    @Override
    protected GalleryAlbumViewAdapter<DropboxAlbum> createGridAdapter(LayoutInflater inflater) {
        // The first flag is passed as true, as it stands.
        return new GalleryAlbumViewAdapter<DropboxAlbum>(true, inflater, columnWidth, this);
    }

    @Override
    protected void onErrorRetryClick(final int loaderId, final Bundle arguments) {

        // Only the albums loader is retried; any other id is ignored.
        if (loaderId == viewModel.getAlbums().getId()) {
            viewModel.getAlbums().retryLoad(arguments);
        }
    }

    @Override
    public void onAlbumItemClick(ImageView albumImage, DropboxAlbum album) {
        Fragment view = GalleryDropboxImagesFragment.createInstance(album.getPath(),
                album.getTitle(),
                album.getDisplayImageId());

        // The tag "galleryImages" lets openImagesFragment pop an existing images screen first.
        openImagesFragment(R.id.gallery_dropbox_content, view, "galleryImages");
    }

    private final Observer<List<DropboxAlbum>> albumsLoadObserver = samples -> {
        GalleryAlbumViewAdapter adapter = getGridAdapter();
        // Each emitted list replaces all the items in the grid.
        adapter.clearAndAddAll(samples);
    };

    private final Observer<LiveDataResult> albumsLoadStateObserver = aLivedData -> {
        // Any state other than LOAD, null included, hides the preloader; only the ERROR state goes
        // further.
        if (aLivedData == null || aLivedData.getState() != LiveDataState.LOAD) {
            hidePreloader();
            if (aLivedData != null && aLivedData.getState() == LiveDataState.ERROR) {
                // need to auth user
                if (aLivedData.getError() instanceof AccessErrorException) {
                    if (getParentFragment() != null) {
                        GalleryDropboxFragment wrapper = (GalleryDropboxFragment) getParentFragment();
                        wrapper.updateAuthView();
                    }
                } else {
                    // Any other error is turned into a message and shown together with the loader
                    // id and its arguments.
                    String errorMessage = LoaderUtils.getErrorMessage(aLivedData.getError());
                    showError(aLivedData.getId(), aLivedData.getArguments(), errorMessage);
                }
            }

        } else {
            showPreloader();
        }
    };

}
