/*
 * Pages through the photos at a Facebook Graph path and appends each page to the published list.
 * load sends one request at a time, tagged with the album path and paging cursor it was made for.
 * onLoadComplete drops replies whose tag no longer matches, stores the next cursor and, while
 * observers are active, calls load again, so an observed album is fetched to its end. Each photo
 * gets two sources from its size variants: one nearest the requested photo area and a smaller
 * preview chosen by network type.
 */
package com.altetec.polagram.lifecycle;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Size;

import com.facebook.AccessToken;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.altetec.polagram.App;
import com.altetec.polagram.domain.GalleryImageInfo;
import com.altetec.polagram.util.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookImagesLiveData extends InstantLiveData<LoaderLiveDataResult<List<GalleryImageInfo>>> {
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", App.getLocale());

    /**
     * canLoad turns false once a page arrives without a next cursor; requestKey holds that cursor
     * and is null before the first page.
     */
    private boolean canLoad = true;
    private String requestKey;
    private String albumPath;
    private ImagesResultCallback resultCallback;

    public void load(Size photoSize, String fromPath) {

        //clear if new path was provided
        if (albumPath != null && !albumPath.equals(fromPath)) {
            requestKey = null;
            canLoad = true;
            resultCallback = null;
        }

        // Nothing to do when the album is exhausted or a request is still pending.
        if (!canLoad || (resultCallback != null && resultCallback.loading)) {
            return;
        }

        albumPath = fromPath;

        LoaderLiveDataResult<List<GalleryImageInfo>> current = getValue();
        // Existing items stay in the loading state only when continuing from a cursor; a first
        // page starts from an empty list.
        setValue(LoaderLiveDataResult.createLoadInstance(getId(), null,
                requestKey != null && current != null ? current.getData() : null));

        Bundle bundle = new Bundle(2);
        bundle.putString("fields", "id,images,created_time");
        if (requestKey != null) {
            bundle.putString("after", requestKey);
        }

        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                fromPath,
                bundle,
                HttpMethod.GET,
                resultCallback = new ImagesResultCallback(photoSize, fromPath, requestKey)
        ).executeAsync();
    }

    private void onLoadComplete(ImagesResultCallback from, String newKey, List<GalleryImageInfo> items, Exception exception) {

        //старый результат
        if (!StringUtils.equals(requestKey, from.requestKey)
                || !StringUtils.equals(albumPath, from.albumPath)) {
            // Compares the cursor and path this reply was requested with against the current ones;
            // a mismatch means a newer page or another album has taken over.
            return;
        }

        //fail
        if (exception != null) {
            // Failures keep the items gathered so far and leave requestKey and canLoad untouched,
            // so a later load retries the same page.
            postValue(LoaderLiveDataResult.createErrorInstance(getId(), null, items, exception));
            return;
        }

        //done
        requestKey = newKey;
        // An absent or empty after cursor ends paging; optString gives an empty string when the
        // key is missing.
        canLoad = StringUtils.isNotEmpty(newKey);
        postValue(LoaderLiveDataResult.createFinishInstance(getId(), null, items));

        // Chaining stops when nobody observes; the next load call continues from the stored
        // cursor.
        if (hasActiveObservers()) {
            load(from.photoSize, from.albumPath);
        }
    }

    public int getId() {
        return 710;
    }

    private class ImagesResultCallback implements GraphRequest.Callback {
        /**
         * Starts true so load treats the request as pending until onCompleted runs.
         */
        private boolean loading = true;
        private final Size photoSize;
        private final String requestKey;
        private final String albumPath;

        public ImagesResultCallback(Size photoSize, String albumPath, String requestKey) {
            this.photoSize = photoSize;
            this.albumPath = albumPath;
            this.requestKey = requestKey;
        }


        @Override
        public void onCompleted(GraphResponse response) {
            loading = false;

            // Old items are read at completion time and the new page is appended after them.
            LoaderLiveDataResult<List<GalleryImageInfo>> value = getValue();
            List<GalleryImageInfo> oldItems = value != null ? value.getData() : null;

            FacebookRequestError error = response.getError();
            if (error != null) {

                if (StringUtils.isNotEmpty(error.getErrorUserMessage())) {
                    onLoadComplete(this, null, oldItems, new Exception(error.getErrorUserMessage()));
                } else {
                    onLoadComplete(this, null, oldItems, error.getException());
                }
                return;
            }
            try {
                String newKey = null;
                JSONObject pagingInfo = response.getJSONObject().optJSONObject("paging");
                if (pagingInfo != null) {
                    JSONObject cursors = pagingInfo.optJSONObject("cursors");
                    if (cursors != null) {
                        newKey = cursors.optString("after");
                    }
                }

                List<GalleryImageInfo> newItems = getImages(response.getJSONObject().getJSONArray("data"));

                List<GalleryImageInfo> allItems = new ArrayList<>(newItems.size() + (oldItems != null ? oldItems.size() : 0));
                if (oldItems != null) {
                    allItems.addAll(oldItems);
                }
                allItems.addAll(newItems);

                onLoadComplete(this, newKey, allItems, null);

            } catch (Exception e) {
                onLoadComplete(this, null, oldItems, e);
            }
        }

        private List<GalleryImageInfo> getImages(JSONArray photosData) throws JSONException {
            ConnectivityManager cm =
                    (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A missing active network counts as non-mobile here.
            boolean isWiFi = activeNetwork == null || activeNetwork.getType() != ConnectivityManager.TYPE_MOBILE;

            int photoSquare = photoSize.getWidth() * photoSize.getHeight();
            int targetImageSize = ImageUtil.getGalleryImagePreviewSize();
            // On Wi-Fi the preview target is the square of the preview size, and on mobile it is
            // at most 300 by 300; for example, a preview size of 400 gives 160000 on Wi-Fi but
            // 90000 on mobile.
            int previewTargetSquare = isWiFi ? targetImageSize * targetImageSize : Math.min(300 * 300, targetImageSize * targetImageSize);

            ArrayList<GalleryImageInfo> images = new ArrayList<>(photosData.length());
            for (int jj = 0; jj < photosData.length(); jj++) {
                JSONObject photo = photosData.getJSONObject(jj);

                // Photos without an images array are skipped; an unparsable created_time leaves
                // the date null rather than failing the page.
                JSONArray sources = photo.optJSONArray("images");
                if (sources != null) {
                    String id = photo.getString("id");

                    Date started;
                    try {
                        started = dateFormat.parse(photo.getString("created_time"));
                    } catch (Exception e) {
                        started = null;
                    }

                    String image = selectBestMatchImage(sources, photoSquare);
                    String preview = selectBestMatchImage(sources, previewTargetSquare);

                    // The gallery item gets the photo id, the preview-sized source and the
                    // full-sized source.
                    GalleryImageInfo imageInfo = new GalleryImageInfo(0, id, preview, image, started, false, false);
                    images.add(imageInfo);
                }
            }
            return images;
        }

        /**
         * Returns the source whose width times height is closest to targetSquare, keeping the
         * first on ties and returning null for an empty array; missing dimensions count as 0. For
         * example, with a target of 90000, a 320x320 source (off by 12400) beats a 720x720 one
         * (off by 428400).
         */
        private String selectBestMatchImage(JSONArray images, int targetSquare) throws JSONException {
            int match = Integer.MAX_VALUE;
            String matchUrl = null;


            for (int jj = 0; jj < images.length(); jj++) {
                JSONObject image = images.getJSONObject(jj);

                //closest pixel area wins
                int same = Math.abs(targetSquare - (image.optInt("width", 0) * image.optInt("height", 0)));
                if (same < match) {
                    matchUrl = image.getString("source");
                    match = same;
                }
            }
            return matchUrl;
        }
    }
}
