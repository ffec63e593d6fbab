/*
 * Configures Glide application-wide so that URL image loads use a dedicated OkHttp client with
 * longer timeouts, and so that String models are checked by custom Dropbox and Facebook loaders
 * before Glide's defaults.
 */
package com.dalsadex

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.dalsadex.image.DropboxImageLoader
import com.dalsadex.image.FacebookImageLoader

import java.io.InputStream
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

@GlideModule
class ApplicationGlideModule: AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val client = OkHttpClient.Builder()
            .connectTimeout(35, TimeUnit.SECONDS)
            .readTimeout(45, TimeUnit.SECONDS)
            .build()
        val factory = OkHttpUrlLoader.Factory(client)
        // Replaces the default GlideUrl loader, so every URL fetch uses this client with a
        // 35-second connect and 45-second read timeout.
        registry.replace(GlideUrl::class.java, InputStream::class.java, factory)
        // Prepending puts the loader ahead of the existing String loaders.
        registry.prepend(
            String::class.java,
            InputStream::class.java,
            DropboxImageLoader.Factory()
        )
        // Because this is prepended after the Dropbox loader, the Facebook loader comes first,
        // then Dropbox, then the defaults.
        registry.prepend(
            String::class.java,
            InputStream::class.java,
            FacebookImageLoader.Factory()
        )
    }
}
