/*
 * Callback for a tapped album, receiving its preview image and the album.
 */
package com.altetec.polagram.adapter;

import android.widget.ImageView;

public interface GalleryAlbumClickListener<T extends GalleryAlbumInfo> {
    void onAlbumItemClick(ImageView image, T album);
}
