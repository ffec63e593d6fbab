/*
 * Bus message telling the gallery whether to switch to the container view or leave it.
 */
package com.dalsadex.event;

public class GalleryViewChange {
    private final boolean containerView;

    public GalleryViewChange(boolean containerView) {
        this.containerView = containerView;
    }

    public boolean isContainerView() {
        return containerView;
    }
}
