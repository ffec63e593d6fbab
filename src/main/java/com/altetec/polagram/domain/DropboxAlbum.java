/*
 * Album built from a path, a name and a list of images. It takes a timestamp at creation and again
 * on every addItems. The display image and its id come from the first item, so an empty list makes
 * get(0) throw an IndexOutOfBoundsException. The count is the current list size as text.
 */
package com.altetec.polagram.domain;

import com.altetec.polagram.adapter.GalleryAlbumInfo;

import java.util.List;

public class DropboxAlbum extends GalleryAlbumInfo {

    private final String path;
    private final String name;
    private final List<GalleryImageInfo> items;
    /**
     * Set to currentTimeMillis by the constructor and by addItems.
     */
    private long changeTime;

    public DropboxAlbum(String path, String name, List<GalleryImageInfo> items) {
        this.path = path;
        this.name = name;
        this.items = items;
        this.changeTime = System.currentTimeMillis();
    }

    public String getPath() {
        return path;
    }

    public String getDisplayImageId() {
        return items.get(0).getImageId();
    }

    @Override
    public String getDisplayImageUrl() {
        return items.get(0).getDisplayImageUrl();
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getDisplayCount() {
        return Integer.toString(items.size());
    }

    public List<GalleryImageInfo> getItems() {
        return items;
    }

    /**
     * Appends to the list passed to the constructor, so that list must be mutable. The caller's
     * list also sees the new items.
     */
    public void addItems(List<GalleryImageInfo> l) {
        items.addAll(l);
        changeTime = System.currentTimeMillis();
    }

    public long getChangeTimestamp() {
        return changeTime;
    }
}
