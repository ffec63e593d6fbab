/*
 * Hides where an ImageView's picture comes from behind one setImage call. The source is either a
 * URL loaded through ImageService with flags to skip the memory or disk cache, or a drawable
 * resource. The companion factories build each variant, and fromMediaConfig only forwards the
 * config's url.
 */
package com.dalsadex.util

import android.widget.ImageView
import com.dalsadex.data.api.local.v5.ProductMediaConfig
import com.dalsadex.service.ImageService

sealed class ImageViewSource {
    abstract fun setImage(imageView: ImageView)

    companion object {
        fun fromUrl(url: String?, skipMemoryCache: Boolean = false, skipDiskCache: Boolean = false): ImageViewSource {
            return UrlImageViewSource(url, skipMemoryCache, skipDiskCache)
        }

        fun fromDrawable(resId: Int): ImageViewSource {
            return DrawableImageViewSource(resId)
        }

        fun fromMediaConfig(
            mediaConfig: ProductMediaConfig,
            skipMemoryCache: Boolean = false,
            skipDiskCache: Boolean = false
        ): ImageViewSource {
            return fromUrl(mediaConfig.url, skipMemoryCache, skipDiskCache)
        }
    }

    /**
     * As data classes, two sources with equal values compare equal.
     */
    data class UrlImageViewSource(val url: String?, val skipMemoryCache: Boolean, val skipDiskCache: Boolean) : ImageViewSource() {
        override fun setImage(imageView: ImageView) {
            ImageService.displayImageWithGlide(url, imageView, skipMemoryCache, skipDiskCache)
        }
    }

    data class DrawableImageViewSource(private val resId: Int) : ImageViewSource() {
        override fun setImage(imageView: ImageView) {
            imageView.setImageResource(resId)
        }
    }
}
