/*
 * Holds one PhoneAlbumsLiveData per view model, so the album list survives configuration changes.
 */
package com.altetec.polagram.lifecycle;

import androidx.lifecycle.ViewModel;

public class PhoneAlbumsViewModel extends ViewModel {
    private PhoneAlbumsLiveData albums = new PhoneAlbumsLiveData();

    public PhoneAlbumsLiveData getAlbums() {
        return albums;
    }
}
