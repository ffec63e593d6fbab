/*
 * Keeps one DropboxAlbumsLiveData for the ViewModel's lifetime, so loaded albums survive
 * configuration changes; reset clears them.
 */
package com.altetec.polagram.lifecycle;

import androidx.lifecycle.ViewModel;

public class DropboxAlbumsViewModel extends ViewModel {

    private DropboxAlbumsLiveData albums;

    public DropboxAlbumsViewModel() {
        this.albums = new DropboxAlbumsLiveData();
    }

    public void reset() {
        this.albums.reset();
    }

    public DropboxAlbumsLiveData getAlbums() {
        return albums;
    }
}
