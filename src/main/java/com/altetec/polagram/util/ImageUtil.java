package com.altetec.polagram.util;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.altetec.polagram.App;
import com.altetec.polagram.domain.GalleryPicture;
import com.altetec.polagram.service.ImageService;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.sanselan.ImageReadException;
import org.apache.sanselan.ImageWriteException;
import org.apache.sanselan.Sanselan;
import org.apache.sanselan.formats.jpeg.JpegImageMetadata;
import org.apache.sanselan.formats.jpeg.exifRewrite.ExifRewriter;
import org.apache.sanselan.formats.tiff.TiffImageMetadata;
import org.apache.sanselan.formats.tiff.constants.TagInfo;
import org.apache.sanselan.formats.tiff.write.TiffOutputDirectory;
import org.apache.sanselan.formats.tiff.write.TiffOutputField;
import org.apache.sanselan.formats.tiff.write.TiffOutputSet;

public class ImageUtil {

    /**
     * Returns library image thumbnail size
     */
    public static int getGalleryImagePreviewSize(){
        DisplayMetrics dm = App.getInstance().getResources().getDisplayMetrics();
        // Density-scaled half of 360 with 360 as the floor, e.g. density 3 gives max(540, 360) =
        // 540, and density 1.5 gives max(270, 360) = 360.
        int maxSize = Math.max(Math.round( (360F / 2F * dm.density) ), 360);
        // About a third of the screen width, rounded to a multiple of 10 and capped by maxSize,
        // e.g. 1080 px wide gives round(36) * 10 = 360, then min(360, 540) = 360.
        return Math.min(Math.round(dm.widthPixels / 30F) * 10, maxSize);
    }

    /**
     * Returns image file path for given picture.
     * @param picture gallery picture
     */
    public static String getPictureFilePath(final GalleryPicture picture){
        // Downloadable sources live in the image folder under the picture id. Any other source's
        // download uri is returned as the path unchanged.
        if(picture.getSource().isDownloadableSource()){
            final File imageFile = new File(App.getImageFolder(), picture.getId());
            return imageFile.getPath();
        }else{
            return picture.getDownloadUri();
        }
    }

    public static int getTextColorForBackground(final String color){
        return isProductLightBackground(color) ? Color.BLACK : Color.WHITE;
    }

    public static int getHintTextColorForBackground(final String color){
        return isProductLightBackground(color) ? 0xAA000000 : 0xAAffffff;
    }

    public static boolean isProductLightBackground(final String color){
        // A null color counts as light, so it gets dark text.
        return color == null || isLightColor(color) || isPatterWithLightBackground(color);
    }

    private static boolean isLightColor(String color){
        // Only these two exact hex strings count as light. Any other spelling of a color, such as
        // short or alpha hex, is treated as dark.
        return color.equalsIgnoreCase("#ffffff") || color.equalsIgnoreCase("#F9D958");
    }

    private static boolean isPatterWithLightBackground(String color){
        if(ProductPreviewHelper.isPatternBackground(color)){
            // Every pattern background counts as light except this one named pattern.
            return !color.equals("pattern:spring_co_rose_2021");
        }
        return false;
    }

    /**
     * Checks if file exists and is image
     */
    public static boolean checkImageFile(final File imageFile){
        final BitmapFactory.Options info = new BitmapFactory.Options();
        info.inJustDecodeBounds = true;
        try{
            BitmapFactory.decodeFile(imageFile.getPath(), info);
        }catch(Exception ex){/*ignore*/}

        // A missing or undecodable file leaves the bounds unset, so both sides must be positive to
        // count as an image.
        return info.outHeight > 0 && info.outWidth > 0;
    }

    /**
     * Reads image dimensions (but does not load the content of image into memory).
     */
    public static BitmapFactory.Options getImageBounds(final String imageFile){
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Nothing is caught here, so callers must check outWidth and outHeight for a failed
        // decode.
        BitmapFactory.decodeFile(imageFile, options);
        return options;
    }

    /**
     * Reads image dimensions (but does not load the content of image into memory).
     */
    public static BitmapFactory.Options getImageBounds(final InputStream imageStream){
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try{
            BitmapFactory.decodeStream(imageStream, null, options);
        }finally {
            // The stream is always closed, even on failure, so decoding the pixels needs a freshly
            // opened stream.
            IOUtils.closeQuietly(imageStream);
        }
        return options;
    }

    /**
     * Calculate an inSampleSize for use in a {@link BitmapFactory.Options} object when decoding
     * bitmaps using the decode* methods from {@link BitmapFactory}. This implementation calculates
     * the closest inSampleSize that will result in the final decoded bitmap having a width and
     * height equal to or larger than the requested width and height. This implementation does not
     * ensure a power of 2 is returned for inSampleSize which can be faster when decoding but
     * results in a larger bitmap which isn't as useful for caching purposes.
     *
     * @param srcWidth  Raw width of the image
     * @param srcHeight Raw height of the image
     * @param reqWidth  Requested width of the resulting bitmap
     * @param reqHeight Requested height of the resulting bitmap
     * @return The value to be used for inSampleSize
     */
    public static int calculateInSampleSize(int srcWidth, int srcHeight, int reqWidth, int reqHeight, boolean optimizePixelCount){
        // A non-positive requested size means that side is unconstrained. If both are
        // non-positive, the result stays 1.
        int inSampleSize = 1;
        if(reqHeight > 0 && reqWidth > 0){
            if(srcHeight > reqHeight || srcWidth > reqWidth){
                final int heightRatio = Math.round((float) srcHeight / (float)reqHeight);
                final int widthRatio = Math.round((float) srcWidth / (float) reqWidth);
                // For example, 4000x3000 with a request of 1000x1000 gives heightRatio 3 and
                // widthRatio 4, so the result is 3 when optimizing pixel count and 4 otherwise.
                inSampleSize = optimizePixelCount ? Math.min(heightRatio, widthRatio) : Math.max(heightRatio, widthRatio);
            }
        }else if(reqHeight > 0 && srcHeight > reqHeight){
            inSampleSize = Math.round((float) srcHeight / (float)reqHeight);
        }else if(reqWidth > 0 && srcWidth > reqWidth){
            inSampleSize = Math.round((float) srcWidth / (float)reqWidth);
        }
        // When only one side exceeds the request, the other ratio can round to 0 (400 / 1000 gives
        // 0), and the min would pass that on. Clamping keeps the result at least 1.
        return Math.max(1, inSampleSize);
    }

    public static double calculateScaleSize(int srcWidth, int srcHeight, int desiredSize){
        // Shorter side divided by desiredSize, rounded to two decimals and never below 1, e.g.
        // 3000x2000 with 720 gives 2000 / 720 = 2.777..., so 2.78.
        return Math.max(1d, Math.round(Math.min(srcWidth, srcHeight) / (double)desiredSize * 100d) / 100d);
    }

    /**
     * Decode and sample down a bitmap from a file to the requested width and height.
     *
     * @param filename The full path of the file to decode
     * @param scale the value to scale down the original image
     * @return A bitmap sampled down from the original with the same aspect ratio and dimensions
     * that are equal to or greater than the requested width and height
     */
    public static Bitmap decodeScaledBitmapFromFile(final String filename, final int scale) {

        // Decode bitmap with inSampleSize set
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // scale is passed straight through as the sample size, so callers supply the whole number
        // from calculateInSampleSize.
        options.inSampleSize = scale;
        try{
            final FileInputStream in = new FileInputStream(filename);
            try{
                final Bitmap bmp = BitmapFactory.decodeStream(in, null, options);
                return bmp;
            }finally{
                IOUtils.closeQuietly(in);
            }
        }catch(FileNotFoundException ex){
            // A missing file gives null, and so does undecodable content, because decodeStream
            // returns null for it.
            return null;
        }
    }

    /**
     * Decode and sample down a bitmap from a resource to the requested width and height.
     *
     * @param res       The resources object containing the image data
     * @param resId     The resource id of the image data
     * @param reqWidth  The requested width of the resulting bitmap
     * @param reqHeight The requested height of the resulting bitmap
     * @return A bitmap sampled down from the original with the same aspect ratio and dimensions
     * that are equal to or greater than the requested width and height
     */
    public static Bitmap decodeScaledBitmapFromResource(final Resources res, final int resId, final int reqWidth, final int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Setting both densities to 1 turns off resource density scaling, so outWidth and
        // outHeight are the raw pixel sizes of the resource.
        options.inTargetDensity = 1;
        options.inDensity = 1;
        BitmapFactory.decodeResource(res, resId, options);

        // Calculate inSampleSize
        final BitmapFactory.Options options2 = new BitmapFactory.Options();
        // The same densities keep the sampled bitmap from being rescaled after decoding.
        options2.inTargetDensity = 1;
        options2.inDensity = 1;
        // With false, the larger ratio wins, so the side that most exceeds the request sets the
        // sample size.
        options2.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight, false);

        // Decode bitmap with inSampleSize set
        return BitmapFactory.decodeResource(res, resId, options2);
    }

    public static File getFileFromSource(final String source){
        // A null source is parsed as an empty string rather than passed to Uri.parse.
        return getFileFromSource(Uri.parse(source != null ? source : ""));
    }

    /**
     * @param uri imageUri
     * @return File object from image uri
     */
    @SuppressLint({"NewApi", "Recycle"})
    public static File getFileFromSource(Uri uri){
        File file = null;

        // DocumentProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                DocumentsContract.isDocumentUri(App.getInstance(), uri)){
            final String docId = DocumentsContract.getDocumentId(uri);
            // Document ids have the form "type:id". split[1] only exists when a colon is present.
            final String[] split = docId.split(":");
            final String type = split[0];

            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)){
                if ("primary".equalsIgnoreCase(type)){
                    return new File(Environment.getExternalStorageDirectory() + "/" + split[1]);
                }

            }else if (isDownloadsDocument(uri)){
                // Numeric downloads document ids are parsed as a row id and resolved through the
                // public downloads content uri. Other ids fall through to the lookup below.
                try{
                    final Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(type));
                    final String path = getDataColumn(contentUri, null, null);
                    if(path != null) return new File(path);
                }catch(NumberFormatException ex){
                    //ignore
                }
            }else if (isMediaDocument(uri)){
                if ("image".equals(type)){
                    final String path = getDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[] {
                            split[1]
                    });
                    if(path != null) return new File(path);
                }
            }
            // This is a fallback for any document uri whose id has an id part. The id is looked up
            // as a MediaStore image.
            if(split.length > 1){
                final String path = getDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[] {
                        split[1]
                });
                if(path != null) return new File(path);
            }

        }else if (isGooglePhotosDocument(uri)){
            //Todo: make async
            InputStream inputStream = null;
            FileOutputStream os = null;
            try{
                inputStream = App.getInstance().getContentResolver().openInputStream(uri);
                // Google Photos content is copied into a new "gp_" file in the image folder, with
                // no extension. Any failure while opening or copying gives null.
                file = getNewImageFile("gp_", null, null);
                os = new FileOutputStream(file);
                IOUtils.copy(inputStream, os);
            }catch(Exception ex){
                file = null;
            }finally{
                IOUtils.closeQuietly(inputStream);
                IOUtils.closeQuietly(os);
            }
            return file;
        }else if ((uri.getScheme() != null ? uri.getScheme().toLowerCase() : "file").equals("file")){
            return new File((uri.getPath()));
        }else if ((uri.getScheme() != null ? uri.getScheme().toLowerCase() : "file").equals("content")){
            // MediaStore (and general)
            final String path = getDataColumn(uri, null, null);
            if (path != null){
                return new File(path);
            }
        }else if ((uri.getScheme() != null ? uri.getScheme().toLowerCase() : "file").startsWith("http")){
            // Search image in cache
            File cachedFile = ImageService.INSTANCE.getImageFromCache(uri.toString());
            if(cachedFile != null){
                // Copy cached image to a new file
                final File f = getNewImageFile(null, cachedFile.getName(), null);
                try{
                    //Todo: make async
                    FileUtils.copyFile(cachedFile, f);
                    // If the copy fails, the cache file itself is returned instead of the copy.
                    cachedFile = f;
                }catch(IOException e){
                    //Ignore
                }
                return cachedFile;
            }
        }
        return null;
    }

    /**
     * Get the value of the data column for this Uri. This is useful for
     * MediaStore Uris, and other file-based ContentProviders.
     *
     * @param uri           The Uri to query.
     * @param selection     (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the _data column, which is typically a file path.
     */
    private static String getDataColumn(Uri uri, String selection, String[] selectionArgs){

        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {
                column
        };

        try{
            // Returns null when the query fails, finds no row, or has no "_data" column, because
            // getColumnIndexOrThrow throws and that exception is caught.
            cursor = App.getInstance().getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()){
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        }catch(Exception e){
            return null;
        }finally{
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    public static boolean isExternalStorageDocument(Uri uri){
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri){
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    public static boolean isMediaDocument(Uri uri){
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is Google Photos.
     */
    public static boolean isGooglePhotosDocument(Uri uri){
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    public static int getImageRotation(final String filepath){
        int rotate = 0;
        int orientation = 0;
        try{
            final ExifInterface exif = new ExifInterface(filepath);
            orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    0);
        }catch(Exception e){
            Logger.error("ProductHelper", "Failed to get orientation for image: " + filepath);
        }

        // Only the three pure rotations map to degrees. Flipped orientations, a missing tag and
        // read failures all give 0.
        switch(orientation){
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotate = 270;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotate = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotate = 90;
                break;
            default:
                /*ignore*/
        }
        return rotate;
    }

    public static boolean copyExifData(final File sourceFile, final File destFile, final TagInfo... tagsToCopy){
        OutputStream os = null;
        File destTempFile = null;
        try{
            destTempFile = null;
            // 73 = 'I' (Intel byte order) used when source has no exif
            final TiffOutputSet sourceSet = getSanselanOutputSet(sourceFile, 73);
            // A destination without EXIF takes the source byte order, so a mismatch below can only
            // come from two files that both carry EXIF.
            final TiffOutputSet destSet = getSanselanOutputSet(destFile, sourceSet.byteOrder);

            // Fields are added to destSet as read from the source, so the two sets must share a
            // byte order. Otherwise nothing is written.
            if(sourceSet.byteOrder != destSet.byteOrder){
                return false;
            }

            destSet.getOrCreateExifDirectory();

            boolean changed = false;

            final List<TiffOutputDirectory> dirs = sourceSet.getDirectories();
            for(int i = 0; i < dirs.size(); i++){
                TiffOutputDirectory sourceDir = dirs.get(i);
                // Each source directory is matched by type in the destination. If it can't be
                // added, it is skipped.
                final TiffOutputDirectory destDir = getOrCreateExifDirectory(destSet, sourceDir);
                if(destDir == null){
                    continue;
                }

                final List<TiffOutputField> fields = sourceDir.getFields();
                for(int j = 0; j < fields.size(); j++){
                    TiffOutputField newField = fields.get(j);

                    // Only tags listed in tagsToCopy are moved. A destination field with the same
                    // tag is removed first, so the source value replaces it.
                    for(TagInfo tag : tagsToCopy){
                        if(tag.tag == newField.tagInfo.tag){
                            destDir.removeField(newField.tagInfo.tag);
                            destDir.add(newField);
                            changed = true;
                        }
                    }
                }
            }

            //Nothing changed
            if(!changed){
                return false;
            }

            // The rewriter reads destFile while writing, so its output goes to a sibling .tmp file
            // rather than into destFile itself.
            destTempFile = new File(destFile.getAbsolutePath() + ".tmp");

            os = new BufferedOutputStream(new FileOutputStream(destTempFile));
            new ExifRewriter().updateExifMetadataLossless(destFile, os, destSet);
            os.close();

            // The temp file is renamed only after the original is deleted. The finally block then
            // removes any .tmp file still left.
            if(destFile.delete()){
                destTempFile.renameTo(destFile);
            }
            return true;
        }catch(Exception ex){
            FirebaseCrashlytics.getInstance().recordException(ex);
            Logger.error("ImageHelper", ex.getMessage());
        }finally{
            IOUtils.closeQuietly(os);
            FileUtils.deleteQuietly(destTempFile);
        }
        return false;
    }

    private static TiffOutputSet getSanselanOutputSet(final File jpegImageFile, final int defaultByteOrder) throws IOException, ImageReadException, ImageWriteException{
        TiffOutputSet outputSet = null;

        // note that metadata might be null if no metadata is found.
        final JpegImageMetadata jpegMetadata = (JpegImageMetadata) Sanselan.getMetadata(jpegImageFile);
        TiffImageMetadata exif = null;
        if(null != jpegMetadata){
            // note that exif might be null if no Exif metadata is found.
            exif = jpegMetadata.getExif();
            if(null != exif){
                // TiffImageMetadata class is immutable (read-only).
                // TiffOutputSet class represents the Exif data to write.
                //
                // Usually, we want to update existing Exif metadata by
                // changing
                // the values of a few fields, or adding a field.
                // In these cases, it is easiest to use getOutputSet() to
                // start with a "copy" of the fields read from the image.
                outputSet = exif.getOutputSet();
            }
        }

        // if file does not contain any exif metadata, we create an empty
        // set of exif metadata. Otherwise, we keep all of the other
        // existing tags.
        if(null == outputSet){
            // exif is non-null here only when it yielded no output set. Its byte order is kept in
            // that case.
            outputSet = new TiffOutputSet(exif != null ? exif.contents.header.byteOrder : defaultByteOrder);
        }

        return outputSet;
    }

    private static TiffOutputDirectory getOrCreateExifDirectory(final TiffOutputSet outputSet, final TiffOutputDirectory sourceDir){
        // Returns the existing directory of the same type, or adds a new one. Returns null when
        // the set rejects the addition.
        TiffOutputDirectory destDir = outputSet.findDirectory(sourceDir.type);
        if(destDir != null){
            return destDir;
        }

        destDir = new TiffOutputDirectory(sourceDir.type);
        try{
            outputSet.addDirectory(destDir);
        }catch(ImageWriteException e){
            return null;
        }
        return destDir;
    }

    /**
     * Returns a new, not yet existing jpg file in image directory
     * @param prefix - Image name prefix
     */
    public static File getNewImageFile(final String prefix){ return getNewImageFile(prefix, null, "jpg"); }

    /**
     * Returns a new, not yet existing file in image directory
     * @param prefix - Image name prefix (optional)
     * @param postfix - Image name postfix
     * @param extension - filename extension
     */
    public static File getNewImageFile(final String prefix, final String postfix, final String extension){
        int num = 0;
        final File folder = App.getImageFolder();
        File res;
        // The .nomedia file keeps the image folder out of Android media scanning. Failure to
        // create it is ignored.
        final File nomedia = new File(folder, ".nomedia");
        if(!nomedia.exists())
            try{
                nomedia.createNewFile();
            }catch(IOException e){
                //ignore
            }
        final StringBuilder sb = new StringBuilder(128);
        // Name is prefix + current millis + counter + postfix + "." + extension, e.g.
        // "gp_<millis>0". The counter increases until the name is unused. The file itself is not
        // created.
        do{
            sb.setLength(0);
            if(prefix != null) sb.append(prefix);
            sb.append(System.currentTimeMillis());
            sb.append(num++);
            if(postfix != null) sb.append(postfix);
            if(extension != null){
                sb.append('.');
                sb.append(extension);
            }
            res = new File(folder, sb.toString());
        }while(res.exists());
        return res;
    }

    /**
     * Returns file with given name in image directory
     * @param fileName - Image file name
     */
    public static File getImageFile(final String fileName){
        final File folder = App.getImageFolder();
        final File nomedia = new File(folder, ".nomedia");
        if(!nomedia.exists()) {
            try {
                nomedia.createNewFile();
            } catch (IOException e) {
                //ignore
            }
        }
        return new File(folder, fileName);
    }

    /**
     * For a given image file determine its extension
     */
    public static String getImageFileExtension(final File imageFile){
        final String filename = imageFile.getName();
        final int pointIndex = filename.lastIndexOf('.');
        // If filename extension is present return it
        if(pointIndex != -1 && filename.length() - pointIndex > 2){
            return filename.substring(pointIndex + 1).toLowerCase();
        }else{
            // Try to determine file extension based on file content
            final String mimeType = getImageFileMimeType(imageFile);
            if(mimeType != null){
                final String ext = getMimeTypeExtension(mimeType);
                if(ext != null) return ext;
            }
            // Unknown or unreadable content defaults to "jpg".
            return "jpg"; // assume jpeg
        }
    }

    public static String getImageFileMimeType(final File imageFile){
        try{
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageFile.getPath(), options);
            // outMimeType is null when the file can't be decoded.
            return options.outMimeType;
        }catch(Exception ex){
            return null;
        }
    }

    public static String getMimeTypeExtension(final String mime){
        if(mime == null) return null;
        if(mime.equalsIgnoreCase("image/png")) return "png";
        if(mime.equalsIgnoreCase("image/bmp")) return "bmp";
        // Matches image/jpeg, image/jpg, image/pjpeg and image/pjpg, case-insensitive.
        if(mime.matches("(?i)image/p?jpe?g")) return "jpg";
        return null;
    }
}
