/*
 * Holds one FacebookAlbumsLiveData for the ViewModel's lifetime so the fetched album list survives
 * configuration changes.
 */
package com.altetec.polagram.lifecycle;

import androidx.lifecycle.ViewModel;

public class FacebookAlbumsViewModel extends ViewModel {
    private FacebookAlbumsLiveData albums;

    public FacebookAlbumsViewModel() {
        this.albums = new FacebookAlbumsLiveData();
    }

    public FacebookAlbumsLiveData getAlbums() {
        return albums;
    }
}
