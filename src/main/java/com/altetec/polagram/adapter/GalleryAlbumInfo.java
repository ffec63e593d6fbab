/*
 * Describes an album for display. Subclasses supply the image URL, title and count text;
 * orientation defaults to zero, and the placeholder defaults to an error image shown centered.
 */
package com.altetec.polagram.adapter;

import android.widget.ImageView;

import com.altetec.polagram.R;

public abstract class GalleryAlbumInfo {
    public abstract String getDisplayImageUrl();
    public int getOrientation() {
        return 0;
    }
    public abstract String getTitle();
    public abstract String getDisplayCount();
    public int getImagePlaceholderId() {
        return R.drawable.ic_image_error;
    }
    public ImageView.ScaleType getImagePlaceholderScale() {
        return ImageView.ScaleType.CENTER;
    }
}
