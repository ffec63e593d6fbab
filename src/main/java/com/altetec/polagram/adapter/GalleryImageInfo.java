/*
 * Holds one gallery entry: its id, display and download URLs, orientation, date, a small flag and
 * a divider flag. The copy constructor duplicates an entry with a different divider flag. Equality
 * compares imageId and downloadImageUrl using null-safe StringUtils.equals, while a divider entry
 * is equal only to itself.
 */
package com.altetec.polagram.adapter;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class GalleryImageInfo {
    private String imageId;
    private String displayImageUrl;
    private String downloadImageUrl;
    private int orientation;
    private Date date;
    private boolean small;
    private boolean divider;

    /**
     * Copies every field from image except divider, which comes from isDivider; the Date reference
     * is shared with the source entry, not duplicated.
     */
    public GalleryImageInfo(GalleryImageInfo image, boolean isDivider) {
        this.orientation = image.orientation;
        this.imageId = image.imageId;
        this.displayImageUrl = image.displayImageUrl;
        this.downloadImageUrl = image.downloadImageUrl;
        this.date = image.date;
        this.small = image.small;
        this.divider = isDivider;
    }

    public GalleryImageInfo(int orientation, String imageId, String displayImageUrl, String downloadImageUrl, Date date, boolean small, boolean isDivider) {
        this.orientation = orientation;
        this.imageId = imageId;
        this.displayImageUrl = displayImageUrl;
        this.downloadImageUrl = downloadImageUrl;
        this.date = date;
        this.small = small;
        this.divider = isDivider;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public String getImageId() {
        return imageId;
    }

    public String getDisplayImageUrl() {
        return displayImageUrl;
    }

    public String getDownloadImageUrl() {
        return downloadImageUrl;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean isSmall() {
        return small;
    }

    public boolean isDivider() {
        return divider;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A divider is never equal to another object; without this check, a divider built from an
        // image would equal that image.
        if (divider || !(o instanceof GalleryImageInfo)) return false;

        GalleryImageInfo that = (GalleryImageInfo) o;

        // Two null ids or two null URLs count as equal under StringUtils.equals.
        return StringUtils.equals(this.imageId, that.imageId) &&
                StringUtils.equals(this.downloadImageUrl, that.downloadImageUrl);
    }
}
