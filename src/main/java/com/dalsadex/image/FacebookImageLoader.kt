package com.dalsadex.image

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.HttpUrlFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.facebook.AccessToken
import com.facebook.internal.ServerProtocol
import java.io.InputStream

/**
 * Loads the picture of a Facebook object (a photo, or "me" for the user) from the Graph API, at the
 * requested size, with the signed-in user's token.
 */
class FacebookImageLoader : ModelLoader<String, InputStream> {

    class Factory : ModelLoaderFactory<String, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
            return FacebookImageLoader()
        }

        override fun teardown() {}
    }

    override fun buildLoadData(
        model: String,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? {
        // With no signed-in user there is no load data, so this loader cannot fetch the model.
        val token = AccessToken.getCurrentAccessToken()?.token ?: return null
        val url = "${ServerProtocol.getGraphUrlBase()}/${ServerProtocol.getDefaultAPIVersion()}/" +
            "${model.substring(SCHEME.length)}/picture?redirect=true&width=$width&height=$height&access_token=$token"
        // The cache key is the model plus the size and leaves out the token, so the same id and
        // size map to the same entry.
        return ModelLoader.LoadData(ObjectKey("$model:$width:$height"), HttpUrlFetcher(GlideUrl(url), TIMEOUT_MS))
    }

    override fun handles(model: String): Boolean = model.startsWith(SCHEME)

    companion object {
        private const val SCHEME = "facebook://"
        private const val TIMEOUT_MS = 45000

        fun wrap(id: String): String = "$SCHEME$id"
    }
}
