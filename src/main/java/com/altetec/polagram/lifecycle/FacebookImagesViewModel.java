/*
 * Holds one FacebookImagesLiveData for the ViewModel's lifetime so paged photos survive
 * configuration changes.
 */
package com.altetec.polagram.lifecycle;

import androidx.lifecycle.ViewModel;

public class FacebookImagesViewModel extends ViewModel {

    private FacebookImagesLiveData images;

    public FacebookImagesViewModel() {
        this.images = new FacebookImagesLiveData();
    }

    public FacebookImagesLiveData getImages() {
        return images;
    }
}
