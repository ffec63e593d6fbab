/*
 * Helpers for sizing and decoding images, turning content, file and document URIs into local
 * files, creating uniquely named image files in app folders, and finding an image's MIME type and
 * extension. Sizing starts from getImageBounds, which reads only the header. calculateInSampleSize
 * then picks a power-of-two reduction, which decodeScaledBitmapFromFile passes to the decoder. URI
 * resolution sends document URIs through getFileFromDocument and content URIs straight to
 * getDataColumn. The upload helpers prefer the type read from the file's header and fall back to
 * its file name.
 */
package com.dalsadex.util

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import com.dalsadex.service.AppService
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

object ImageUtil {
    private const val LOG_TAG = "ImageUtil"

    /**
     * Half the screen density times 360, never below 360, is capped by a tenth of the screen width
     * rounded to tens. For example, density 3.0 and width 1080 give min(540, 360) = 360, while
     * density 3.5 and width 1440 give min(630, 480) = 480.
     */
    fun getGalleryImagePreviewSize(context: Context): Int {
        val metrics = context.resources.displayMetrics
        val density = metrics.density / 2.0f

        val headerPreviewSize = (density * 360).roundToInt().coerceAtLeast(360)
        val maxSize = ((metrics.widthPixels / 30f).roundToInt() * 10)
        return maxSize.coerceAtMost(headerPreviewSize)
    }

    /**
     * Only the header is decoded, so a missing or unreadable file leaves both dimensions at zero
     * or below and yields false.
     */
    fun checkImageFile(file: File): Boolean {
        getImageBounds(file.path).let {
            return (it.outHeight > 0 && it.outWidth > 0)
        }
    }

    /**
     * With inJustDecodeBounds set, no pixels are allocated, so the returned options object is the
     * only result and carries outWidth, outHeight and outMimeType.
     */
    fun getImageBounds(imagePath: String): BitmapFactory.Options {
        val options: BitmapFactory.Options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)
        return options
    }

    /**
     * With both required sizes positive, each axis ratio is rounded and fitInside takes the
     * smaller one, otherwise the larger; with only one size given, only that axis counts. Without
     * fitInside, a ratio that is not a power of two is doubled after cutting, so the result never
     * falls below the ratio. For example, 4000x3000 to 1000x1000 gives ratios 4 and 3: fitInside
     * gives 3, which becomes 2, and otherwise 4 stays 4.
     */
    @JvmStatic
    fun calculateInSampleSize(imageHeight: Int, imageWidth: Int, reqHeight: Int, reqWidth: Int, fitInside: Boolean): Int {
        var inSampleSize = 1

        if (reqWidth > 0 && reqHeight > 0) {
            if (imageWidth > reqWidth || imageHeight > reqHeight) {
                val widthRatio = Math.round(imageWidth.toFloat() / reqWidth.toFloat())
                val heightRatio = Math.round(imageHeight.toFloat() / reqHeight.toFloat())

                inSampleSize = if (fitInside) min(widthRatio, heightRatio) else max(widthRatio, heightRatio)
            }
        } else if (reqWidth > 0 && imageWidth > reqWidth) {
            inSampleSize = Math.round(imageWidth.toFloat() / reqWidth.toFloat())
        } else if (reqHeight > 0 && imageHeight > reqHeight) {
            inSampleSize = Math.round(imageHeight.toFloat() / reqHeight.toFloat())
        }

        // Sample size is rounded to a power of two
        val correctedInSampleSize = java.lang.Integer.highestOneBit(inSampleSize)
        if (correctedInSampleSize <= 1) {
            return 1
        }

        if (correctedInSampleSize != inSampleSize && !fitInside) {
            return correctedInSampleSize * 2
        }

        return correctedInSampleSize
    }

    /**
     * The shorter side over the target is rounded to two decimals and never goes below 1.0. For
     * example, 1200x800 with target 400 gives 2.0, and 300x500 with target 400 gives 0.75, which
     * is raised to 1.0.
     */
    fun calculateScaleSize(sizeX: Int, sizeY: Int, targetSize: Int): Double {
        val scaleCoef = Math.round((min(sizeX, sizeY).toDouble() / targetSize) * 100).toDouble() / 100.0
        return max(1.0, scaleCoef)
    }

    /**
     * A missing file gives null instead of throwing, and undecodable data gives null from
     * decodeStream; use closes the stream in both cases.
     */
    @JvmStatic
    fun decodeScaledBitmapFromFile(path: String, inSampleSize: Int): Bitmap? {
        val options = BitmapFactory.Options().apply { this.inSampleSize = inSampleSize }

        return try {
            FileInputStream(path).use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: FileNotFoundException) {
            null
        }

    }

    @JvmStatic
    fun getFileFromSource(source: String?): File? {
        val uri = Uri.parse(source ?: "")
        return getFileFromSource(uri)
    }

    /**
     * A URI with no scheme is treated as a file URI. A content URI resolves only when its media
     * DATA column holds a path, and any other scheme returns null.
     */
    fun getFileFromSource(uri: Uri): File? {
        if (DocumentsContract.isDocumentUri(AppService.context, uri)) {
            return getFileFromDocument(uri)
        } else {
            val scheme = uri.scheme?.lowercase(Locale.ENGLISH) ?: "file"
            if (isGooglePhotosDocument(uri)) {
                try {
                    val inputStream = AppService.contentResolver.openInputStream(uri)
                    inputStream.use { input ->
                        val imageFile = getNewImageFile("gp_", null)
                        imageFile.outputStream().use { input?.copyTo(it) }
                    }
                } catch (e: Exception) {
                }
            } else if (scheme == ContentResolver.SCHEME_CONTENT) {
                val path = getDataColumn(uri, null, null)
                if (path != null) {
                    return File(path)
                }
            } else if (scheme == ContentResolver.SCHEME_FILE) {
                return File(uri.path)
            }
            return null
        }
    }

    /**
     * Document ids take the form type:rest and are split on ':'. For example, primary:DCIM/a.jpg
     * maps to DCIM/a.jpg under external storage. Any id that no branch resolves but that has a
     * second part, such as a non-primary volume or video:5, has that part tried as a MediaStore
     * image _id.
     */
    private fun getFileFromDocument(uri: Uri): File? {
        val documentId = DocumentsContract.getDocumentId(uri)
        val split = documentId.split(":")
        val type = split[0]

        if (isExternalStorageDocument(uri)) {
            if ("primary".equals(split[0], ignoreCase = true)) {
                return File(Environment.getExternalStorageDirectory(), split[1])
            }
        } else if (isDownloadsDocument(uri)) {
            // Only a document id that parses as a Long is looked up here; others fall through to
            // the lookup below.
            split[0].toLongOrNull()?.let { id ->
                val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id)
                val path = getDataColumn(contentUri, null, null)
                if (path != null) {
                    return File(path)
                }
            }
        } else if (isMediaDocument(uri) && "image" == type) {
            val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val selection = "_id=?"
            val selectionArgs = arrayOf(split[1])
            val path = getDataColumn(contentUri, selection, selectionArgs)
            if (path != null) {
                return File(path)
            }
        }
        if (split.size > 1) {
            val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val selection = "_id=?"
            val selectionArgs = arrayOf(split[1])
            val path = getDataColumn(contentUri, selection, selectionArgs)
            if (path != null) {
                return File(path)
            }
        }
        return null
    }

    /**
     * Only the first row's DATA value is read. A null cursor, an empty result or any exception
     * gives null, and the cursor is closed in every case.
     */
    private fun getDataColumn(uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        var cursor: Cursor? = null
        val projection = arrayOf(MediaStore.MediaColumns.DATA)
        try {
            cursor = AppService.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                return cursor.getString(index)
            }
        } catch (e: Exception) {
        } finally {
            cursor?.close()
        }
        return null
    }

    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    private fun isGooglePhotosDocument(uri: Uri): Boolean {
        return "com.google.android.apps.photos.content" == uri.authority
    }

    /**
     * Unlike getNewImageFile, the extension has no default here, so null gives a name without one.
     */
    fun getNewCachedImageFile(prefix: String?, extension: String?): File {
        return getNewImageFile("cimages", prefix, extension)
    }

    fun getNewImageFile(prefix: String?, extension: String? = "jpg"): File {
        return getNewImageFile("images", prefix, extension)
    }

    /**
     * The .nomedia marker keeps media scanners from listing the folder, and a failure to create it
     * is ignored. Names are built as prefix, current millis and an increasing counter, for example
     * gp_ + millis + 0 + .jpg. The loop returns the first name that has no existing file, without
     * creating it.
     */
    private fun getNewImageFile(folderName: String, prefix: String?, extension: String?): File {
        val folder = AppService.getFolder(folderName)
        val noMediaFile = File(folder, ".nomedia")
        if (!noMediaFile.exists()) {
            try {
                noMediaFile.createNewFile()
            } catch (e: IOException) {
            }
        }
        var i = 0
        while (true) {
            val builder = StringBuilder(128)
            prefix?.let { builder.append(it) }
            builder.append(System.currentTimeMillis())
            builder.append(i++)
            extension?.let { builder.append('.').append(it) }

            val file = File(folder, builder.toString())
            if (!file.exists()) {
                return file
            }
        }
    }

    fun clearUploadFolder() {
        FileUtils.deleteQuietly(AppService.getFolder(AppService.FOLDER_UPLOAD))
    }

    /**
     * The header's MIME type, mapped through getMimeTypeExtension, comes first, then the name's
     * extension, then jpg. For example, a PNG named photo.jpg yields png.
     */
    fun getUploadImageFileExtension(file: File): String {
        getImageFileMimeType(file)?.let {
            getMimeTypeExtension(it)?.let { return it }
        }

        return FileUtils.getFileExtension(file.name) ?: "jpg"
    }

    fun getUploadImageFileMimeType(file: File): String {
        val mimeType = getImageFileMimeType(file)
        if (mimeType != null && mimeType.isNotEmpty()) {
            return mimeType
        }

        FileUtils.getFileExtension(file.name)?.let {
            return when (it) {
                "jpg", "jpeg" -> "image/jpeg"
                "png", "bmp", "gif", "heic", "heif", "pjpeg" -> "image/$it"
                else -> "image/*"
            }
        }

        return "image/*"
    }

    /**
     * Any Throwable, errors included, is logged and turned into null. outMimeType is itself null
     * when the header could not be read.
     */
    fun getImageFileMimeType(file: File): String? {
        try {
            return getImageBounds(file.path).outMimeType;
        } catch (t: Throwable) {
            Logger.error(LOG_TAG, "Failed to read image bounds", t)
        }

        return null;
    }

    /**
     * Takes the lowercased subtype after '/', mapping jpeg variants to jpg and heif to heic. For
     * example, image/JPEG gives jpg and image/png gives png; null or a string with no '/' gives
     * null.
     */
    fun getMimeTypeExtension(mimeType: String?): String? {
        if (mimeType == null) {
            return null
        }

        val index = mimeType.indexOf('/')
        if (index == -1) {
            return null
        }

        return mimeType.substring(index + 1).lowercase(Locale.ROOT).let {
            when (it) {
                "jpeg","pjpg","pjpeg" -> "jpg"
                "heif" -> "heic"
                else -> it
            }
        }
    }
}
