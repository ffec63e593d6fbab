/*
 * Fetches the user's Facebook albums through one asynchronous Graph API request and publishes them
 * as a loader result. load sets a loading state at once. loaderCallback later posts either an
 * error or a finished list that starts with a fixed uploaded-photos entry, followed by one entry
 * per returned album.
 */
package com.altetec.polagram.lifecycle;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.altetec.polagram.App;
import com.altetec.polagram.AppImageDownloader;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.FacebookAlbum;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookAlbumsLiveData extends InstantLiveData<LoaderLiveDataResult<List<FacebookAlbum>>> {

    /**
     * A value that is loading or finished blocks new requests, so only the first call, or a call
     * after an error, sends one.
     */
    public void load() {
        if (getValue() != null && getValue().getState() != LiveDataState.ERROR) {
            return;
        }

        setValue(LoaderLiveDataResult.createLoadInstance(getId(), null, null));

        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,count,cover_photo,name");

        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "me/albums",
                parameters,
                null,
                loaderCallback
        ).executeAsync();
    }

    /**
     * Errors prefer Facebook's user-facing message and otherwise use its exception; any JSON
     * failure while parsing also becomes an error result.
     */
    private final GraphRequest.Callback loaderCallback = new GraphRequest.Callback() {
        public void onCompleted(GraphResponse response) {
            FacebookRequestError error = response.getError();
            if (error != null) {

                if (StringUtils.isNotEmpty(error.getErrorUserMessage())) {
                    postValue(LoaderLiveDataResult.createErrorInstance(getId(), null, null, new Exception(error.getErrorUserMessage())));
                } else {
                    postValue(LoaderLiveDataResult.createErrorInstance(getId(), null, null, error.getException()));
                }
                return;
            }
            try {
                // The list opens with the user's uploaded photos, addressed by the
                // "me/photos/uploaded" path, with a cover built from the "me" id.
                List<FacebookAlbum> mediaFolders = new ArrayList<>();

                //my images
                mediaFolders.add(
                        new FacebookAlbum(
                                "me/photos/uploaded",
                                App.getResourceString(R.string.gallery_facebook_uploaded_photos),
                                AppImageDownloader.Scheme.FACEBOOK.wrap("me")
                        )
                );

                //my albums
                JSONArray albumsData = response.getJSONObject().getJSONArray("data");
                // Each album's path is its id plus "/photos", a Graph path for listing that
                // album's photos. Albums without cover_photo get a null cover and cover id, and a
                // missing count becomes 0.
                for (int i = 0; i < albumsData.length(); i++) {
                    JSONObject albumInfo = albumsData.getJSONObject(i);

                    JSONObject coverInfo = albumInfo.optJSONObject("cover_photo");

                    // Create album instance
                    String coverPath = null;
                    String coverPhotoId = null;
                    if (coverInfo != null) {
                        coverPhotoId = coverInfo.optString("id");
                        coverPath = AppImageDownloader.Scheme.FACEBOOK.wrap(coverPhotoId);
                    }

                    FacebookAlbum album = new FacebookAlbum(
                            albumInfo.getString("id") + "/photos",
                            albumInfo.getString("name"),
                            coverPath,
                            coverPhotoId,
                            albumInfo.optInt("count", 0)
                    );
                    mediaFolders.add(album);
                }

                postValue(LoaderLiveDataResult.createFinishInstance(getId(), null, mediaFolders));

            } catch (Exception e) {
                postValue(LoaderLiveDataResult.createErrorInstance(getId(), null, null, e));
            }

        }
    };

    public int getId() {
        return 705;
    }
}
