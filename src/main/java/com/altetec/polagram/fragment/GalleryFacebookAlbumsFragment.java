/*
 * Lists the user's Facebook albums in a grid. A fragment-scoped FacebookAlbumsViewModel loads the
 * albums, and one observer maps the LOAD, ERROR and FINISH states to the preloader, an error panel
 * with a retry button, and the adapter contents. Tapping an album opens its images fragment inside
 * the authorized container of the parent Facebook tab.
 */
package com.altetec.polagram.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.altetec.polagram.R;
import com.altetec.polagram.adapter.GalleryAlbumViewAdapter;
import com.altetec.polagram.domain.FacebookAlbum;
import com.altetec.polagram.lifecycle.FacebookAlbumsViewModel;
import com.altetec.polagram.lifecycle.LiveDataState;
import com.altetec.polagram.lifecycle.LoaderLiveDataResult;
import com.altetec.polagram.util.LoaderUtils;

import java.util.List;

public class GalleryFacebookAlbumsFragment extends GalleryAlbumsFragment<FacebookAlbum> {
    private FacebookAlbumsViewModel viewModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(FacebookAlbumsViewModel.class);

        LoaderLiveDataResult<List<FacebookAlbum>> data = viewModel.getAlbums().getValue();
        // When the view model already holds finished data, for example after recreation, the
        // adapter is filled straight away rather than waiting for a new result.
        if (data != null && data.getState() == LiveDataState.FINISH) {
            ((GalleryAlbumViewAdapter) getGridAdapter()).clearAndAddAll(data.getData());
        }

        viewModel.getAlbums().observeAndCallback(this, albumsLoadObserver);
        // A load is requested each time the activity is created, after the observer is attached.
        viewModel.getAlbums().load();
    }

    @NonNull
    @Override
    protected GalleryAlbumViewAdapter<FacebookAlbum> createGridAdapter(@NonNull LayoutInflater inflater) {
        return new GalleryAlbumViewAdapter<FacebookAlbum>(true, inflater, columnWidth, this);
    }

    private final Observer<LoaderLiveDataResult<List<FacebookAlbum>>> albumsLoadObserver = result -> {
        // A null result is ignored, so the current grid and panels stay unchanged.
        if (result == null) {
            return;
        }
        switch (result.getState()) {
            case LOAD: {
                hideError();
                showPreloader();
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
                ((GalleryAlbumViewAdapter) getGridAdapter()).clearAndAddAll(result.getData());
                break;
            }
        }
    };

    @Override
    protected void onErrorRetryClick(int id, @Nullable Bundle arguments) {
        // Retry reloads only when the error belongs to the album loader. Any other loader id is
        // ignored.
        if (id == viewModel.getAlbums().getId()) {
            viewModel.getAlbums().load();
        }
    }

    @Override
    public void onAlbumItemClick(@NonNull ImageView view, @NonNull FacebookAlbum item) {
        FragmentManager fm = getParentFragmentManager();
        // The most recent back-stack entry is popped synchronously before the new images fragment
        // opens, so repeated taps replace rather than pile up entries.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
        }
        openImagesFragment(R.id.gallery_facebook_authorized, GalleryFacebookImagesFragment.createInstance(item.getUriPath(),
                item.getTitle(), item.getPreviewId()), "facebookImages");
    }
}
