package com.dalsadex.image

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream

class DropboxImageLoader : ModelLoader<String, InputStream> {

    class Factory : ModelLoaderFactory<String, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
            // The loader holds no state, so each build returns a fresh one.
            return DropboxImageLoader()
        }

        override fun teardown() {}
    }

    override fun buildLoadData(
        model: String,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? {
        val clearModel = when {
            model.startsWith(PREVIEW_SCHEME) -> model.substring(PREVIEW_SCHEME.length)
            model.startsWith(SCHEME) -> model.substring(SCHEME.length)
            else -> model
        }
        // The cache key keeps the full model with its prefix, so preview and plain requests for
        // one path are cached apart even though both are fetched the same way.
        return ModelLoader.LoadData(ObjectKey(model), DropboxImageFetcher(clearModel, width))
    }

    override fun handles(model: String): Boolean {
        return model.startsWith(SCHEME) || model.startsWith(PREVIEW_SCHEME)
    }

    companion object {
        private const val SCHEME = "dropbox://"
        private const val PREVIEW_SCHEME = "dropbox-preview://"

        fun wrap(string: String, usePreview: Boolean): String {
            return if (usePreview) {
                "${PREVIEW_SCHEME}${string}"
            } else {
                "${SCHEME}${string}"
            }
        }
    }

}
