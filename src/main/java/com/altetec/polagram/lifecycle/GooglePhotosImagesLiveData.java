/*
 * Loads photo entries from the Google Photos Library API for the account selected in the given
 * credential and publishes them as GalleryImageInfo lists. loadInBackground runs on a loader
 * thread and takes one of two paths. When the album id is "all", it lists the whole library one
 * page at a time. Any other id is treated as an album, and all its items are read in a single
 * pass. On the whole-library path, each run fetches one page, appends it to the list posted
 * before, stores the next page token and, while observers remain, starts the next loader itself,
 * so pages chain until the token runs out.
 */
package com.altetec.polagram.lifecycle;

import android.os.Bundle;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.gax.core.FixedCredentialsProvider;
import com.google.api.gax.rpc.ApiException;
import com.google.auth.oauth2.AccessToken;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.photos.library.v1.PhotosLibraryClient;
import com.google.photos.library.v1.PhotosLibrarySettings;
import com.google.photos.library.v1.internal.InternalPhotosLibraryClient;
import com.google.photos.library.v1.proto.ListMediaItemsRequest;
import com.google.photos.library.v1.proto.SearchMediaItemsRequest;
import com.google.photos.types.proto.MediaItem;
import com.google.photos.types.proto.MediaMetadata;
import com.google.protobuf.Timestamp;
import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.GalleryImageInfo;
import com.altetec.polagram.util.ImageUtil;
import com.altetec.polagram.util.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class GooglePhotosImagesLiveData extends SimpleLoaderLiveData<List<GalleryImageInfo>> {
    private final String LOG_TAG = "GooglePhotosImagesLiveData";

    /**
     * Supplies both the selected account that canLoad checks and the access token used to build
     * the client.
     */
    private final GoogleAccountCredential credential;

    /**
     * Built on the first getClient call and reused for the life of this object.
     */
    private PhotosLibraryClient client;

    /**
     * Must be set before a load; the value "all" selects the whole library.
     */
    private String albumId;
    /**
     * Next page token from the last whole-library page, or null when no further page exists; read
     * by hasMoreLoads and createArguments.
     */
    private String pageToken;
    /**
     * The list posted last by the whole-library path, kept so the next page can extend it;
     * volatile because successive pages run on different loader threads.
     */
    private volatile List<GalleryImageInfo> loadedImages;

    public GooglePhotosImagesLiveData(GoogleAccountCredential credential) {
        this.credential = credential;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    @Override
    public boolean canLoad() {
        // Adds the account check to the base rule, so no token is requested without a selected
        // account.
        return credential.getSelectedAccount() != null && super.canLoad();
    }

    @Override
    protected boolean hasMoreLoads() {
        // A non-empty token lets the base canLoad start another load even after a finished state.
        return StringUtils.isNotEmpty(pageToken);
    }

    @Override
    protected Bundle createArguments() {
        final Bundle args = new Bundle();

        // Without a token the bundle stays empty, which makes listAllMedias start again from the
        // first page.
        if (StringUtils.isNotEmpty(pageToken))
            args.putString("pageToken", pageToken);

        return args;
    }

    /**
     * Synchronized so overlapping loader threads can't each build a client; the token is wrapped
     * with no expiry time and stays in the cached client.
     */
    synchronized PhotosLibraryClient getClient() throws IOException, GoogleAuthException {
        if (client != null)
            return client;

        final String token = credential.getToken();
        final GoogleCredentials credentials = new GoogleCredentials(new AccessToken(token, null));

        client = PhotosLibraryClient.initialize(PhotosLibrarySettings.newBuilder()
                .setCredentialsProvider(FixedCredentialsProvider.create(credentials))
                .build());

        return client;
    }

    @Override
    protected void loadInBackground(Bundle arguments) throws Exception {
        final PhotosLibraryClient client = getClient();

        // Items with a known side below this pixel limit are flagged as small.
        final int minImageSize = App.getResourceInt(R.integer.gallery_image_size_limit_px);
        // Square edge, in pixels, requested for preview URLs.
        final int imageMemoryPreviewSize = ImageUtil.getGalleryImagePreviewSize();

        if (albumId.equals("all")) {
            listAllMedias(client, minImageSize, imageMemoryPreviewSize, arguments);
        } else {
            // The album path walks every page in one call, so nothing carries over between loads
            // and pageToken is left untouched.
            listMediasOfAlbumWithAutomaticPagination(albumId, client, minImageSize, imageMemoryPreviewSize);
        }
    }

    private void listAllMedias(PhotosLibraryClient client, int minImagesSize, int imagesPreviewSize, Bundle arguments) {
        final ListMediaItemsRequest.Builder requestBuilder = ListMediaItemsRequest.newBuilder();
        requestBuilder.setPageSize(50);

        final String pageToken = arguments.getString("pageToken", null);

        final ArrayList<GalleryImageInfo> images = new ArrayList<>();

        if (StringUtils.isNotEmpty(pageToken)) {
            requestBuilder.setPageToken(pageToken);

            // Previous pages are read from the list posted last. Without a token the list starts
            // empty, so a first load replaces the value instead of appending to it.
            final List<GalleryImageInfo> value = loadedImages;
            if (value != null)
                images.addAll(value);
        }

        // Takes only the current page of the response; further pages are fetched by chained loads.
        final InternalPhotosLibraryClient.ListMediaItemsPage response = client.listMediaItems(requestBuilder.build()).getPage();

        for (MediaItem item : response.getValues()) {
            addMediaItemToList(minImagesSize, imagesPreviewSize, images, item);
        }

        // Stored before posting because postValue reaches getValue only later on the main thread,
        // while the next chained load reads this field right away.
        loadedImages = images;
        postValue(images);

        // A null token ends the chain and makes hasMoreLoads false.
        this.pageToken = response.hasNextPage() ? response.getNextPageToken() : null;

        // Example: for 120 photos at 50 per page, runs post 50, then 100, then 120, and the last
        // leaves the token null. With no active observer the chain pauses, and a later load()
        // resumes from the stored token.
        if (StringUtils.isNotEmpty(this.pageToken) && hasActiveObservers()) {
            startLoader(createArguments());
        }
    }

    private void listMediasOfAlbum(String albumId, PhotosLibraryClient client, int minImagesSize, int imagesPreviewSize, Bundle arguments) {
        try {
            final SearchMediaItemsRequest.Builder requestBuilder = SearchMediaItemsRequest.newBuilder();
            requestBuilder.setAlbumId(albumId);
            requestBuilder.setPageSize(50);

            final String pageToken = arguments.getString("pageToken", null);

            final ArrayList<GalleryImageInfo> images = new ArrayList<>();

            if (StringUtils.isNotEmpty(pageToken)) {
                requestBuilder.setPageToken(pageToken);

                final List<GalleryImageInfo> value = getValue();
                if (value != null)
                    images.addAll(value);
            }

            final InternalPhotosLibraryClient.SearchMediaItemsPage response = client.searchMediaItems(requestBuilder.build()).getPage();

            for (MediaItem item : response.getValues()) {
                addMediaItemToList(minImagesSize, imagesPreviewSize, images, item);
            }

            postValue(images);

            this.pageToken = response.hasNextPage() ? response.getNextPageToken() : null;

            if (StringUtils.isNotEmpty(this.pageToken) && hasActiveObservers()) {
                startLoader(createArguments());
            }
        } catch (ApiException e) {
            Logger.error(LOG_TAG, e.toString());
        }
    }

    private void listMediasOfAlbumWithAutomaticPagination(String albumId, PhotosLibraryClient client, int minImagesSize, int imagesPreviewSize) {
        try {
            final ArrayList<GalleryImageInfo> images = new ArrayList<>();

            final InternalPhotosLibraryClient.SearchMediaItemsPagedResponse response = client.searchMediaItems(albumId);

            // iterateAll requests further pages as it goes, so this loop blocks until the whole
            // album is read.
            for (MediaItem item : response.iterateAll()) {
                addMediaItemToList(minImagesSize, imagesPreviewSize, images, item);
            }

            postValue(images);

        } catch (ApiException e) {
            // An API failure is only logged, so the loader still posts a finished state rather
            // than an error.
            Logger.error(LOG_TAG, e.toString());
        }
    }

    private void addMediaItemToList(int minImagesSize, int imagesPreviewSize, ArrayList<GalleryImageInfo> images, MediaItem item) {
        final MediaMetadata metadata = item.getMediaMetadata();
        // Items whose metadata has no photo part, videos among them, are skipped.
        if (!metadata.hasPhoto())
            return;

        // A missing size falls back to twice the preview edge; with a 300 px preview and no width,
        // the full URL asks for 600.
        final long fullWidth = metadata.getWidth() > 0 ? metadata.getWidth() : imagesPreviewSize * 2;
        final long fullHeight = metadata.getHeight() > 0 ? metadata.getHeight() : imagesPreviewSize * 2;

        final String id = item.getId();
        // With base URL B and preview size 300, the preview URL becomes B=w300-h300-c.
        final String previewUri = String.format(Locale.ENGLISH, "%s=w%d-h%d-c", item.getBaseUrl(), imagesPreviewSize, imagesPreviewSize);

        final String fullUri = String.format(Locale.ENGLISH, "%s=w%d-h%d-c", item.getBaseUrl(), fullWidth, fullHeight);

        Date creationDate = null;
        if (metadata.hasCreationTime()) {
            final Timestamp creationTime = metadata.getCreationTime();
            // Only whole seconds are kept; the nanosecond part is dropped.
            final long creationMillis = 1000L * creationTime.getSeconds();
            creationDate = new Date(creationMillis);
        }

        // Uses the raw metadata sizes, so an unknown side of 0 never counts as small; with a limit
        // of 800, both 1200x600 and 0x600 are small.
        final boolean smallImage = (metadata.getHeight() != 0 && metadata.getHeight() < minImagesSize) || (metadata.getWidth() != 0 && metadata.getWidth() < minImagesSize);

        images.add(new GalleryImageInfo(0, id, previewUri, fullUri, creationDate, smallImage, false));
    }

    @Override
    public int getId() {
        return 1520;
    }
}
