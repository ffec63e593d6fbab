/*
 * Holds one InstagramImagesLiveData per view model, so loaded images survive configuration
 * changes.
 */
package com.altetec.polagram.lifecycle;

import androidx.lifecycle.ViewModel;

public class InstagramImagesViewModel extends ViewModel {
    private InstagramImagesLiveData images = new InstagramImagesLiveData();

    public InstagramImagesLiveData getImages() {
        return images;
    }
}
