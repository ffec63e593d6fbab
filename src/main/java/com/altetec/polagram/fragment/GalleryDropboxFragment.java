/*
 * Shows the Dropbox gallery tab. It swaps between a login panel and a content area that holds an
 * albums child fragment tagged "albums". The login button resets that fragment's view model and
 * starts the Dropbox OAuth flow. When the user returns, onResume checks the stored token again and
 * reveals the content. Picture downloads run through a nested task that streams a Dropbox file
 * into the local target file.
 */
package com.altetec.polagram.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dropbox.core.android.Auth;
import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.GalleryPictureSource;
import com.altetec.polagram.lifecycle.DropboxAlbumsViewModel;
import com.altetec.polagram.service.DownloadService;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.commons.io.IOUtils;

public class GalleryDropboxFragment extends BaseGalleryTabFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.gallery_dropbox, container, false);
        v.findViewById(R.id.gallery_dropbox_login).setOnClickListener(view -> {
            FragmentActivity activity = getActivity();
            // Resets the albums fragment's view model before the OAuth flow leaves the app.
            Fragment albums = getChildFragmentManager().findFragmentByTag("albums");
            if (albums != null) {
                new ViewModelProvider(albums).get(DropboxAlbumsViewModel.class).reset();
            }
            Auth.startOAuth2Authentication(activity, getString(R.string.dropbox_app_key));
        });
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Child fragments come back on their own after recreation, so the tag check stops a second
        // albums fragment from stacking in the container. commitAllowingStateLoss lets the
        // transaction go ahead even if the state has already been saved.
        if (getChildFragmentManager().findFragmentByTag("albums") == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.gallery_dropbox_content, new GalleryDropboxAlbumsFragment(), "albums").commitAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the OAuth screen updates the visible panel
        // without an explicit callback.
        updateAuthView();
    }

    @NonNull
    @Override
    public GalleryPictureSource getPictureSource() {
        return GalleryPictureSource.DROPBOX;
    }

    @NonNull
    @Override
    public DownloadService.DownloadTask createPictureDownloadTask(@NonNull String imageId, @NonNull String downloadId,
                                                                  @NonNull String downloadUri, @NonNull File downloadFile) {
        // The arguments are swapped on purpose: downloadId becomes the task id, and imageId is
        // used as the Dropbox file path to fetch.
        return new DropboxImageLoadTask(downloadId, imageId, downloadFile);
    }

    public void updateAuthView() {
        // Authorization here means only that a token is present. getView() is dereferenced without
        // a check, so this must run only while the fragment's view exists, as it does from
        // onResume.
        boolean auth = App.getDropboxToken() != null;
        getView().findViewById(R.id.gallery_dropbox_unauthorized).setVisibility(auth ? View.GONE : View.VISIBLE);
        getView().findViewById(R.id.gallery_dropbox_content).setVisibility(auth ? View.VISIBLE : View.GONE);
    }

    /**
     * Download task that copies one Dropbox file, given by its path, into downloadFile and returns
     * that file as the result.
     */
    private static class DropboxImageLoadTask extends DownloadService.DownloadTask {
        @NonNull
        private final String id;
        @NonNull
        private final String path;
        @NonNull
        private final File downloadFile;

        public DropboxImageLoadTask(@NonNull String id, @NonNull String path, @NonNull File downloadFile) {
            this.id = id;
            this.path = path;
            this.downloadFile = downloadFile;
        }

        @NonNull
        @Override
        protected String getId() {
            return id;
        }

        @NonNull
        @Override
        protected File execute() throws Exception {
            // The stream is opened before the try so that the finally block closes it on both
            // success and failure. A download exception still propagates to the caller after the
            // close.
            FileOutputStream hOut = new FileOutputStream(downloadFile);
            try {
                App.getDropbox().files()
                        .download(path)
                        .download(hOut);

                return downloadFile;
            } finally {
                IOUtils.closeQuietly(hOut);
            }
        }
    }
}
