/*
 * Creates API clients for outside services through the shared ApiFactory. Instagram uses fixed
 * literal base URLs, while the other hosts come from string resources. Here and Braze also get the
 * shared OkHttp response cache. Every client is created with an empty interceptor array.
 */
package com.dalsadex.injection

import android.app.Application
import com.dalsadex.api.ApiFactory
import com.dalsadex.api.R
import com.dalsadex.service.BrazeApiProvider
import com.dalsadex.service.GooglePhotosPickerAPIProvider
import com.dalsadex.service.HereAPIProvider
import com.dalsadex.service.InstagramAuthAPIProvider
import com.dalsadex.service.InstagramMediaAPIProvider
import dagger.Module
import dagger.Provides
import okhttp3.Cache
import okhttp3.Interceptor

/**
 * The Here, Braze and photos picker base URLs come from com.dalsadex.api.R strings, not
 * com.dalsadex.ui.R. Changing them means editing those resources.
 */
@Module
object ThirdPartyApiModule {
    /**
     * The Instagram base URLs are hard-coded literals, so changing them means editing code rather
     * than resources.
     */
    @Provides
    fun provideInstagramAuthApiProvider(apiFactory: ApiFactory): InstagramAuthAPIProvider =
        apiFactory.createProvider(
            InstagramAuthAPIProvider::class.java,
            "https://api.instagram.com/",
            emptyArray<Interceptor>()
        )

    @Provides
    fun provideInstagramMediaApiProvider(apiFactory: ApiFactory): InstagramMediaAPIProvider =
        apiFactory.createProvider(
            InstagramMediaAPIProvider::class.java,
            "https://graph.instagram.com/",
            emptyArray<Interceptor>()
        )

    /**
     * Here passes the shared Cache as a fourth argument, so its responses use that same cache.
     */
    @Provides
    fun provideHereApiProvider(application: Application, apiFactory: ApiFactory, responseCache: Cache): HereAPIProvider =
        apiFactory.createProvider(
            HereAPIProvider::class.java,
            application.getString(R.string.here_url),
            emptyArray<Interceptor>(),
            responseCache
        )

    /**
     * Braze uses the same overload with the cache as Here.
     */
    @Provides
    fun provideBrazeApiProvider(application: Application, apiFactory: ApiFactory, responseCache: Cache): BrazeApiProvider =
        apiFactory.createProvider(
            BrazeApiProvider::class.java,
            application.getString(R.string.braze_rest_endpoint),
            emptyArray<Interceptor>(),
            responseCache
        )

    /**
     * The photos picker uses the overload without a cache, like the Instagram clients.
     */
    @Provides
    fun provideGooglePhotoPickerApiProvider(application: Application, apiFactory: ApiFactory): GooglePhotosPickerAPIProvider =
        apiFactory.createProvider(
            GooglePhotosPickerAPIProvider::class.java,
            application.getString(R.string.google_photos_picker_url),
            emptyArray<Interceptor>()
        )
}
