/*
 * Wraps Glide for loading images by URL into bitmaps, image views and custom targets, and for
 * clearing Glide's caches. Each call builds one independent Glide request from the given context
 * and flags and hands it to a target. The object holds only a shared cross-fade factory, so calls
 * need no setup or order.
 */
package com.dalsadex.service

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import com.dalsadex.ui.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ImageService {

    /**
     * With cross-fade enabled, the placeholder fades out while the image fades in, rather than
     * staying drawn beneath it. Every view load shares this factory.
     */
    private val drawableCrossFadeFactory = DrawableCrossFadeFactory.Builder()
        .setCrossFadeEnabled(true)
        .build()

    /**
     * Blocks until the bitmap is decoded and rethrows load failures from get, so it must be called
     * off the main thread.
     */
    fun loadImageSync(context: Context, url: String): Bitmap {
        return Glide.with(context)
            .asBitmap()
            .load(url)
            .submit()
            .get()
    }

    /**
     * Only a successful load reaches the callback; a failed load calls nothing, and clearing the
     * load does not withdraw the bitmap already handed over.
     */
    fun loadImageAsync(
        context: Context,
        url: String,
        width: Int = -1,
        height: Int = -1,
        callback: (bitmap: Bitmap) -> Unit
    ) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(width, height)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    callback(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    /**
     * Keeps the disk cache, shows the placeholder and applies no size override.
     */
    fun displayImage(url: String?, imageView: ImageView, skipMemoryCache: Boolean = false) {
        displayImageWithGlide(url, imageView, skipMemoryCache)
    }

    fun displayImageWithGlide(
        url: String?,
        imageView: ImageView,
        skipMemoryCache: Boolean = false,
        noDiskCache: Boolean = false,
        showPlaceholder: Boolean = true,
        showError: Boolean = false,
        centerCrop: Boolean = false,
    ) {
        // Zero dimensions mean no override, because the full overload applies one only when both
        // are positive.
        displayImageWithGlide(
            url = url,
            imageView = imageView,
            imageViewWidth = 0,
            imageViewHeight = 0,
            skipMemoryCache = skipMemoryCache,
            noDiskCache = noDiskCache,
            showPlaceholder = showPlaceholder,
            showError = showError,
            centerCrop = centerCrop,
            transformation = null,
        )
    }

    fun displayImageWithGlide(
        url: String?,
        imageView: ImageView,
        imageViewWidth: Int,
        imageViewHeight: Int,
        skipMemoryCache: Boolean = false,
        noDiskCache: Boolean = false,
        showPlaceholder: Boolean = true,
        showError: Boolean = false,
        centerCrop: Boolean = false,
        transformation: Transformation<Bitmap>? = null,
    ) {
        // Each option below is added only when asked for, and each step replaces the builder.
        var imageLoader = Glide.with(imageView.context)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory))
            .skipMemoryCache(skipMemoryCache)
        if (showPlaceholder) {
            imageLoader = imageLoader.placeholder(R.color.image_placeholder)
        }
        if (showError) {
            imageLoader = imageLoader.error(R.drawable.ic_image_error)
        }
        if (imageViewWidth > 0 && imageViewHeight > 0) {
            imageLoader = imageLoader.override(imageViewWidth, imageViewHeight)
        }
        if (noDiskCache) {
            imageLoader = imageLoader.diskCacheStrategy(DiskCacheStrategy.NONE)
        }
        // centerCrop takes precedence, so a given transformation is ignored when centerCrop is
        // true.
        if (centerCrop) {
            imageLoader = imageLoader.centerCrop()
        } else if (transformation != null) {
            imageLoader = imageLoader.transform(transformation)
        }
        // Loading into the view cancels any earlier Glide request on that view.
        imageLoader.into(imageView)
    }

    /**
     * Loads with no placeholder, sizing or transformation; the target decides how the drawable is
     * shown.
     */
    fun displayDrawableImage(
        context: Context,
        target: Target<Drawable>,
        url: String?,
        skipMemoryCache: Boolean = false
    ) {
        Glide.with(context)
            .asDrawable()
            .load(url)
            .skipMemoryCache(skipMemoryCache)
            .into(target)
    }

    fun displayImage(
        context: Context,
        target: Target<Bitmap>,
        url: String?,
        skipMemoryCache: Boolean = false,
        overrideWidth: Int = 0,
        overrideHeight: Int = 0,
    ) {
        var requestBuilder = Glide.with(context)
            .asBitmap()
            .load(url)
            .skipMemoryCache(skipMemoryCache)
        // Here any nonzero pair overrides the size, including negative values, unlike the view
        // overload's positive-only check. If either value is zero, neither is applied.
        if (overrideWidth != 0 && overrideHeight != 0) {
            requestBuilder = requestBuilder.override(overrideWidth, overrideHeight)
        }
        requestBuilder.into(target)
    }

    /**
     * clearMemory runs on the caller's thread, which Glide requires to be the main thread. Disk
     * clearing must run off it, so it is launched on Dispatchers.IO in GlobalScope, which ties it
     * to no caller, and it may finish after this returns.
     */
    fun clearCache(context: Context, clearDisk: Boolean) {
        Glide.get(context).also {
            it.clearMemory()
            if (clearDisk) {
                GlobalScope.launch(Dispatchers.IO) {
                    it.clearDiskCache()
                }
            }
        }
    }

    /**
     * Cancels any pending load for the view and releases the resource it holds.
     */
    fun clearView(context: Context, imageView: ImageView) {
        Glide.with(context).clear(imageView)
    }
}
