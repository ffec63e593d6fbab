/*
 * Wraps two image loaders behind one singleton: Universal Image Loader for most display, sync
 * loading and cache handling, and Glide for displayImageWithGlide and the media-key path. setup
 * must run once before any method that calls ImageLoader.getInstance(), since the loader has no
 * configuration until then. Caching is off by default and is turned on per call through
 * imageOptionsWithCache. Removing and clearing cached images touch only Universal Image Loader's
 * caches, never Glide's.
 */
package com.altetec.polagram.service

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.altetec.polagram.AppImageDownloader
import com.altetec.polagram.util.Logger
import com.nostra13.universalimageloader.cache.memory.MemoryCache
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.ImageSize
import com.nostra13.universalimageloader.core.imageaware.ImageAware
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import com.nostra13.universalimageloader.utils.ImageSizeUtils
import java.io.File

object ImageService {

    private const val LOG_TAG = "ImageService"

    /**
     * Used only when a displayImage caller asks for caching; it differs from the setup defaults
     * only by enabling memory and disk caching.
     */
    private val imageOptionsWithCache: DisplayImageOptions = DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .resetViewBeforeLoading(true)
        .build()

    fun setup(context: Context) {

        val imageLoader = ImageLoader.getInstance()

        val defaultOptions = DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisk(false)
            .considerExifParams(true)
            .resetViewBeforeLoading(true)
            .build()

        // Decoded bitmaps kept in the memory cache are bounded to 512 by 512, loader threads run
        // at priority 1 (the lowest Java thread priority), and downloads go through
        // AppImageDownloader.
        val config = ImageLoaderConfiguration.Builder(context)
            .defaultDisplayImageOptions(defaultOptions)
            .memoryCacheExtraOptions(512, 512)
            .threadPriority(1)
            .imageDownloader(AppImageDownloader(context))
            .build()
        imageLoader.init(config)
    }

    fun loadImageSync(uri: String): Bitmap? {
        // Blocks the calling thread until the image is loaded, so it belongs off the main thread;
        // it returns null when loading fails.
        return ImageLoader.getInstance().loadImageSync(uri)
    }

    fun loadImageSync(uri: String, targetSize: ImageSize): Bitmap? {
        return ImageLoader.getInstance().loadImageSync(uri, targetSize)
    }

    fun displayImage(s: String?, imageView: ImageView, options: DisplayImageOptions?, loadingListener: ImageLoadingListener) {
        ImageLoader.getInstance().displayImage(s, imageView, options, loadingListener)
    }

    fun displayImage(s: String?, imageView: ImageView) {
        displayImage(s, ImageViewAware(imageView))
    }

    /**
     * Uses the default options from setup, so nothing is cached.
     */
    fun displayImage(s: String?, aware: ImageAware?) {
        ImageLoader.getInstance().displayImage(s, aware)
    }

    fun displayImage(uri: String, imageView: ImageView, useCache: Boolean = false) {
        // With useCache false, null options make the loader fall back to the uncached defaults
        // from setup.
        val options = if (useCache) imageOptionsWithCache else null
        ImageLoader.getInstance().displayImage(uri, imageView, options)
    }

    fun displayImage(uri: String, view: ImageView, width: Int, height: Int) {
        val imageSize = ImageSize(width, height)
        val imageAware = ImageViewAware(view)
        // The view's own width and height are used where it can report them; width and height fill
        // in for any dimension it cannot report yet.
        val targetSize = ImageSizeUtils.defineTargetSizeForView(imageAware, imageSize)
        // Null options and listeners mean the setup defaults apply and no callback is made.
        ImageLoader.getInstance().displayImage(uri, imageAware, null, targetSize, null, null)
    }

    fun clearCache() {
        // Only the memory cache is emptied; files in the disk cache stay.
        ImageLoader.getInstance().clearMemoryCache()
    }

    fun getImageFromCache(uri: String): File {
        // Looks the uri up in the disk cache, which only loads using imageOptionsWithCache fill.
        return ImageLoader.getInstance().diskCache[uri]
    }

    fun removeImageFromCache(path: String) {
        val memoryCache: MemoryCache = ImageLoader.getInstance().memoryCache

        // Memory cache keys are the image path, optionally followed by "_<size>"
        for (key in memoryCache.keys()) {
            // Example: path "/p/a.jpg" (8 chars) and key "/p/a.jpg_300x300" give index 0 and
            // lastIndex 8, where '_' sits, so that key is removed; "/p/a.jpg2" fails both tests
            // and stays.
            val index = key.indexOf(path)
            if (index >= 0) {
                val lastIndex = index + path.length
                if (key.length == lastIndex || key[lastIndex] == '_') {
                    memoryCache.remove(key)
                    // Only the first matching key is removed, even if entries for other sizes of
                    // the same path exist.
                    break
                }
            }
        }
    }

    /**
     * DiskCacheStrategy.ALL keeps both the fetched data and the resized result on disk;
     * skipMemoryCache true forces a fresh decode instead of reusing Glide's in-memory copy.
     */
    fun displayImageWithGlide(s: String?, imageView: ImageView, skipMemoryCache: Boolean = false) {
        Glide
            .with(imageView.context)
            .load(s)
            .skipMemoryCache(skipMemoryCache)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    fun displayImageByMediaKey(s: String?, imageView: ImageView, skipMemoryCache: Boolean = false) {

        // The key is resolved through ImageConfigService; a null key skips the lookup.
        val media = if (s != null) ImageConfigService.getInstance().getImage(s) else null
        if (media != null) {

            // A nonzero drawableId means a bundled resource, which takes precedence over the url.
            var loader = if (media.drawableId != 0) {
                Glide
                    .with(imageView.context)
                    .load(media.drawableId)
            } else {
                Glide
                    .with(imageView.context)
                    .load(
                        try {
                            Uri.parse(media.url)
                        } catch (ex: Exception) {
                            // A url that fails to parse is logged together with its media key.
                            Logger.error(LOG_TAG, "Failed to parse image media '$s'", ex)
                        }
                    )
            }

            loader
                .skipMemoryCache(skipMemoryCache)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
        } else {
            // Clearing the drawable keeps the view from showing an earlier image when the key is
            // null or unknown.
            imageView.setImageDrawable(null)
        }
    }

}
