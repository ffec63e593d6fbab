package com.altetec.polagram.event;

import androidx.fragment.app.FragmentActivity;

import com.altetec.polagram.domain.GalleryPicture;

/**
 * Asks to retry a picture's download; it is always built with id 0 and null arguments, so
 * getArguments() returns null and only match(0) succeeds.
 */
public class DownloadTaskRetryEvent extends DialogEvent {
    private final GalleryPicture picture;

    public DownloadTaskRetryEvent(FragmentActivity activity, GalleryPicture picture) {
        super(activity, 0, null);
        this.picture = picture;
    }

    public GalleryPicture getPicture() {
        return picture;
    }
}
