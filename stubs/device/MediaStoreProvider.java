// Stands in for the device's media store (MediaStore's "media" authority), which a phone runs and Robolectric lacks: an SQLite table of the images that a camera or test inserts, queried as MediaStore answers the gallery's queries.
package device;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.Images.Media;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Rows are inserted at MediaStore.Images.Media.EXTERNAL_CONTENT_URI with at least DATA (the file's path); the bucket
 * (its folder), size, dimensions, type and date added are filled in as the media scanner would. Queries take a selection, sort order, SQL
 * group-by and limit; openFile opens the row's file.
 */
public final class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (" + Media._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + Media.DATA + " TEXT, "
                + Media.DISPLAY_NAME + " TEXT, " + Media.MIME_TYPE + " TEXT, " + Media.SIZE + " INTEGER, " + Media.WIDTH + " INTEGER, "
                + Media.HEIGHT + " INTEGER, " + Media.ORIENTATION + " INTEGER, " + Media.DATE_ADDED + " INTEGER, "
                + Media.DATE_MODIFIED + " INTEGER, " + Media.DATE_TAKEN + " INTEGER, " + Media.BUCKET_ID + " INTEGER, "
                + Media.BUCKET_DISPLAY_NAME + " TEXT, latitude REAL, longitude REAL)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        String path = row.getAsString(Media.DATA);
        if (path != null) {
            File file = new File(path);
            File folder = file.getParentFile();
            if (!row.containsKey(Media.DISPLAY_NAME)) row.put(Media.DISPLAY_NAME, file.getName());
            if (!row.containsKey(Media.SIZE)) row.put(Media.SIZE, file.length());
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try {
                byte[] bytes = Files.readAllBytes(file.toPath());
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
            } catch (IOException ignored) {
            }
            if (!row.containsKey(Media.WIDTH) && bounds.outWidth > 0) row.put(Media.WIDTH, bounds.outWidth);
            if (!row.containsKey(Media.HEIGHT) && bounds.outHeight > 0) row.put(Media.HEIGHT, bounds.outHeight);
            if (!row.containsKey(Media.MIME_TYPE)) row.put(Media.MIME_TYPE, bounds.outMimeType);
            if (folder != null && !row.containsKey(Media.BUCKET_ID)) row.put(Media.BUCKET_ID, folder.getPath().toLowerCase().hashCode());
            if (folder != null && !row.containsKey(Media.BUCKET_DISPLAY_NAME)) row.put(Media.BUCKET_DISPLAY_NAME, folder.getName());
        }
        if (!row.containsKey(Media.DATE_ADDED)) row.put(Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        long id = db.insert("images", null, row);
        getContext().getContentResolver().notifyChange(uri, null);
        // The returned row always sits under the external images URI, whatever volume the caller's
        // URI named, unlike MediaStore, which answers on the volume it was given.
        return ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        Bundle a = args == null ? Bundle.EMPTY : args;
        return query(uri, projection, a.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                a.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), a.getString("android:query-arg-sql-group-by"),
                a.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), a.getString(ContentResolver.QUERY_ARG_SQL_LIMIT));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String limit = null;
        if (sortOrder != null && sortOrder.toUpperCase().contains(" LIMIT ")) {
            int at = sortOrder.toUpperCase().lastIndexOf(" LIMIT ");
            limit = sortOrder.substring(at + 7).trim();
            sortOrder = sortOrder.substring(0, at);
        }
        return query(uri, projection, selection, selectionArgs, null, sortOrder, limit);
    }

    private Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String groupBy, String sortOrder, String limit) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("images");
        if (isItem(uri)) builder.appendWhere(Media._ID + " = " + ContentUris.parseId(uri));
        Cursor cursor = builder.query(db, projection, selection, selectionArgs, groupBy, null, sortOrder, limit);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (isItem(uri)) selection = and(Media._ID + " = " + ContentUris.parseId(uri), selection);
        // No change is notified after an update here, unlike MediaStore, which notifies observers
        // of the changed rows.
        return db.update("images", values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (isItem(uri)) selection = and(Media._ID + " = " + ContentUris.parseId(uri), selection);
        // Only the row goes; the image file stays on disk and no change is notified, whereas
        // MediaStore also deletes the file and notifies observers.
        return db.delete("images", selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return isItem(uri) ? "vnd.android.cursor.item/image" : "vnd.android.cursor.dir/image";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor c = query(uri, new String[]{Media.DATA}, null, null, null)) {
            if (!c.moveToFirst() || c.isNull(0)) throw new FileNotFoundException(uri.toString());
            // The mode argument is ignored and the file always opens read-only, unlike MediaStore,
            // which also honours write modes.
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    private static boolean isItem(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+");
    }

    private static String and(String a, String b) {
        return b == null || b.isEmpty() ? a : "(" + a + ") AND (" + b + ")";
    }
}
