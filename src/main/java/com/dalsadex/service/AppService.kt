/*
 * Holds the application context and optional trackers as process-wide state, and maps folder names
 * to directories. getFolder puts data in internal files and the cache-type folders under external
 * cache, falling back to internal cache. Every other name goes under external files, falling back
 * to internal files, and directories are created as needed. isInAppFolder tests a path against the
 * same four storage roots. context must be assigned before any member that reads it; inject also
 * requires the Application to implement HasAndroidInjector.
 */
package com.dalsadex.service

import android.app.Application
import android.content.ContentResolver

import com.dalsadex.tracking.DeviceEventTracker
import com.dalsadex.tracking.ErrorTracker
import com.dalsadex.util.Logger

import dagger.android.HasAndroidInjector

import java.io.File

object AppService {
    private const val LOG_TAG = "FileService"
    const val FOLDER_IMAGES = "images"
    const val FOLDER_CART = "cart"
    const val FOLDER_DATA = "data"
    const val FOLDER_CACHED_IMAGES = "cimages"
    const val FOLDER_CACHED_DOWNLOAD = "cdownload"
    const val FOLDER_UPLOAD = "upload"

    /**
     * Marks folder-name parameters. With SOURCE retention the annotation is dropped at compile
     * time, so nothing checks the value at runtime.
     */
    @AppFolder @Retention(AnnotationRetention.SOURCE)
    annotation class AppFolder

    lateinit var context: Application
    var errorTracker: ErrorTracker? = null
    var deviceTracker: DeviceEventTracker? = null
    val contentResolver: ContentResolver
        get() = context.contentResolver

    fun inject(it: Any) {
        (context as HasAndroidInjector).androidInjector().inject(it)
    }

    /**
     * Any name not listed in the first two branches, such as FOLDER_IMAGES or FOLDER_CART, falls
     * to the external-files branch.
     */
    fun getFolder(@AppFolder folder: String): File {
        return when (folder) {
            FOLDER_DATA -> internalFolder(folder)
            FOLDER_CACHED_DOWNLOAD, FOLDER_UPLOAD, FOLDER_CACHED_IMAGES -> cacheFolder(folder)
            else -> {
                // store images in external folder: ..external.../Android/data/<package_name>/files/<type>
                externalFilesDir(folder)?.also {
                    if (!it.exists()) it.mkdirs()
                }?.let {
                    // mkdirs can fail silently, so only a directory that actually exists is
                    // returned; otherwise control falls through to internal storage.
                    if (it.exists())
                        return it
                }

                // if application has no access to external storage - use internal
                internalFolder(folder)
            }
        }
    }

    private fun internalFolder(type: String?): File {
        return File(context.filesDir, type ?: "").also {
            if (!it.exists()) it.mkdirs()
        }
    }

    /**
     * Any exception from the storage lookup is logged and turned into null, so callers fall back
     * to internal storage.
     */
    private fun externalFilesDir(type: String?): File? {
        return try {
            context.getExternalFilesDir(type)// ..files/<type>
        } catch (e: Exception) {
            Logger.warn(LOG_TAG, "Failed to retrieve external folder: $type", e)
            null
        }
    }

    /**
     * The result of mkdirs is ignored; the exists check afterwards decides between the external
     * and internal cache.
     */
    private fun cacheFolder(type: String): File {
        var folder = context.externalCacheDir
        if (folder != null) { // ....external.../Android/data/<package_name>/cache/
            folder = File(folder, type)
            folder.mkdirs()
        }
        if (folder != null && folder.exists()) {
            return folder
        } else {
            return File(context.cacheDir, type).also {
                if (!it.exists()) it.mkdirs()
            }
        }
    }

    /**
     * Uses plain string prefix tests against the four roots. For example,
     * "/data/data/pkg/files/images/a.jpg" matches filesDir "/data/data/pkg/files". The external
     * root is taken as the parent of the images files directory.
     */
    fun isInAppFolder(path: String?): Boolean {
        if (path.isNullOrEmpty()) {
            return false
        }
        var file = externalFilesDir(FOLDER_IMAGES)?.parentFile//  .../Android/data/<package_name>/files/
        if (file != null && path.startsWith(file.path)) {
            return true
        }
        file = context.filesDir//          /data/data/<package_name>/files/
        if (file != null && path.startsWith(file.path)) {
            return true
        }
        file = context.externalCacheDir// ....external.../Android/data/<package_name>/cache/
        if (file != null && path.startsWith(file.path)) {
            return true
        }
        file = context.cacheDir// /data/data/<package_name>/cache/
        return path.startsWith(file.path)
    }
}
