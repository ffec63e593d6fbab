/*
 * Builds the list of device photo albums from MediaStore image rows, one entry per bucket, and
 * posts it as the value. Rows are read highest id first, so the first row seen for each bucket
 * gives the album its preview image, id and orientation. A separate count query for each new
 * bucket supplies its image total.
 */
package com.altetec.polagram.lifecycle;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.altetec.polagram.App;
import com.altetec.polagram.adapter.GalleryPhoneAlbum;
import com.altetec.polagram.util.FileUtils;
import com.altetec.polagram.util.Logger;

import java.util.Collection;
import java.util.LinkedHashMap;

import org.apache.commons.lang3.StringUtils;

public class PhoneAlbumsLiveData extends SimpleLoaderLiveData<Collection<GalleryPhoneAlbum>> {
    @Override
    protected void loadInBackground(Bundle arguments) throws Exception {
        final ContentResolver resolver = App.getInstance().getContentResolver();
        // Sorting by descending id puts the row with the highest id of each bucket first.
        final Cursor cursor = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media._ID + " DESC");

        // Keyed by bucket id; insertion order keeps albums in the order their top rows appear.
        final LinkedHashMap<Long, GalleryPhoneAlbum> albums = new LinkedHashMap<>();

        if (cursor != null) {
            try {
                // An empty result skips the loop, and an empty collection is posted.
                if (cursor.moveToFirst()) {
                    final int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                    final int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    final int orientationIndex = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);
                    final int bucketIdIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                    final int bucketNameIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                    do {
                        final long albumId = cursor.getLong(bucketIdIndex);
                        // Only the first usable row of a bucket builds the album, so each bucket
                        // costs one count query.
                        if (!albums.containsKey(albumId)) {
                            final String previewPath = cursor.getString(dataIndex);
                            // A row without a file path adds nothing, but a later row of the same
                            // bucket that has a path can still add the album.
                            if (!StringUtils.isEmpty(previewPath)) {
                                final String preview = FileUtils.wrapToUri(previewPath);
                                final GalleryPhoneAlbum album = new GalleryPhoneAlbum(
                                        Long.toString(albumId),
                                        cursor.getString(bucketNameIndex),
                                        Long.toString(cursor.getLong(idIndex)),
                                        preview,
                                        cursor.getInt(orientationIndex),
                                        getAlbumImagesCount(resolver, albumId));
                                album.setPreview(preview);
                                albums.put(albumId, album);
                            }
                        }
                    }
                    while (cursor.moveToNext());
                }
            } finally {
                // Closed in finally so a failing row read still releases the cursor; the exception
                // then reaches the loader as an error and nothing is posted.
                cursor.close();
            }
            // A null cursor posts nothing, leaving the previous value in place.
            postValue(albums.values());
        }
    }

    private int getAlbumImagesCount(ContentResolver resolver, long albumId) {
        // Counts every image row whose bucket id equals the given one; the long id goes into the
        // selection as plain digits.
        Cursor countCursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.BUCKET_ID + "=" + albumId, null, null);
        try {
            if (countCursor != null)
                return countCursor.getCount();
        } catch (Exception e) {
            Logger.error("getAlbumImagesCount", e.toString());
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            if (countCursor != null)
                countCursor.close();
        }

        // Reached after a null cursor or a failed query, so such an album shows 0 images.
        return 0;
    }

    @Override
    public int getId() {
        return NO_ID;
    }
}
