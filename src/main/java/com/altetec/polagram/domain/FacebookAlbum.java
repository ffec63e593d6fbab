/*
 * Gallery entry built two ways. The three-argument constructor sets album to false and leaves
 * previewId and imagesCount null. The five-argument constructor sets album to true. Callers may
 * replace items and set nextRequestKey after construction. The preview image serves as the display
 * URL, and a fixed drawable with CENTER_CROP is the placeholder. getDisplayCount depends on the
 * album flag and imagesCount.
 */
package com.altetec.polagram.domain;

import android.widget.ImageView;

import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.adapter.GalleryAlbumInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("UnusedDeclaration")
public class FacebookAlbum extends GalleryAlbumInfo {

    private final boolean album;
    private final String uriPath;
    private final String name;
    private final String previewImage;
    private final String previewId;
    private final Integer imagesCount;
    private String nextRequestKey;
    private List<GalleryImageInfo> items;

    /**
     * Non-album form. It starts with an empty list, and getDisplayCount returns null for it.
     */
    public FacebookAlbum(String uriPath, String name, String previewImage) {
        this.album = false;
        this.uriPath = uriPath;
        this.name = name;
        this.previewImage = previewImage;

        this.previewId = null;
        this.imagesCount = null;

        items = new ArrayList<>();
    }

    /**
     * Album form. The count is stored for display and also sizes the list.
     */
    public FacebookAlbum(String uriPath, String name, String previewImage, String previewId, Integer imagesCount) {
        this.album = true;
        this.uriPath = uriPath;
        this.name = name;
        this.previewImage = previewImage;
        this.previewId = previewId;
        this.imagesCount = imagesCount;
        // imagesCount is unboxed as the initial capacity only, and the list still starts empty. A
        // null count uses the default capacity, and a negative count throws an
        // IllegalArgumentException.
        items = imagesCount == null ? new ArrayList<GalleryImageInfo>() : new ArrayList<GalleryImageInfo>(imagesCount);
    }

    public boolean isAlbum() {
        return album;
    }

    public String getUriPath() {
        return uriPath;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public String getPreviewId() {
        return previewId;
    }

    public String getNextRequestKey() {
        return nextRequestKey;
    }

    public void setNextRequestKey(String nextRequestKey) {
        this.nextRequestKey = nextRequestKey;
    }

    public List<GalleryImageInfo> getItems() {
        return items;
    }

    public void setItems(List<GalleryImageInfo> items) {
        // Replaces the list outright, so a list returned earlier by getItems no longer tracks this
        // entry.
        this.items = items;
    }

    @Override
    public String getDisplayImageUrl() {
        return previewImage;
    }

    @Override
    public int getImagePlaceholderId() {
        return R.drawable.facebook_album_noimage;
    }

    @Override
    public ImageView.ScaleType getImagePlaceholderScale() {
        return ImageView.ScaleType.CENTER_CROP;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getDisplayCount() {
        // A non-album entry shows no count at all.
        if (!album) return null;
        // A null or zero count shows the gallery_facebook_item_no_photos string. A count of 12
        // shows "12".
        return (imagesCount == null || imagesCount == 0) ? App.getResourceString(R.string.gallery_facebook_item_no_photos) :
                Integer.toString(imagesCount);
    }
}
