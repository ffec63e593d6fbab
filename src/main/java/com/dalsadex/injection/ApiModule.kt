package com.dalsadex.injection

import android.app.Application
import com.dalsadex.api.ApiFactory
import com.dalsadex.api.ApiHostProvider
import com.dalsadex.network.FallbackCache
import com.dalsadex.network.FallbackCacheInterceptor
import com.dalsadex.service.AuthAPIProvider
import com.dalsadex.service.PropertiesService
import com.dalsadex.service.ProtectedAPIProvider
import com.dalsadex.service.ProtectedAuthAPIProvider
import com.dalsadex.service.ProtectedKioskAPIProvider
import com.dalsadex.service.PublicAPIProvider
import com.dalsadex.service.PublicConfigAPIProvider
import com.dalsadex.service.UploadAPIProvider
import com.dalsadex.util.ApiHelper
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import kotlin.collections.listOfNotNull
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

@Module
object ApiModule {

    /**
     * Only the config API uses the localized interceptor. Its fallback cache sits in a "config"
     * folder resolved through ApiHelper, separate from the OkHttp "api" cache.
     */
    @Provides
    @Singleton
    fun providePublicConfigApiProvider(context: Application, apiHostProvider: ApiHostProvider, @Named(NAME_PUBLIC_LOCALIZED) publicLocalizedRequestInterceptor: Interceptor, apiFactory: ApiFactory, propertiesService: PropertiesService): PublicConfigAPIProvider {
        return apiFactory.createProvider(
                PublicConfigAPIProvider::class.java,
                apiHostProvider.getUrl(),
                FallbackCacheInterceptor(FallbackCache(ApiHelper.getAPICacheFolder(context, propertiesService, "config"))),
                publicLocalizedRequestInterceptor
        )
    }

    /**
     * Both the public and auth providers receive the same singleton NAME_PUBLIC interceptor. They
     * differ only in host: getUrl() here, getAuthUrl() for auth.
     */
    @Provides
    @Singleton
    fun providePublicApiProvider(apiHostProvider: ApiHostProvider, @Named(NAME_PUBLIC) publicRequestInterceptor: Interceptor, apiFactory: ApiFactory): PublicAPIProvider {
        return apiFactory.createProvider(
                PublicAPIProvider::class.java,
                apiHostProvider.getUrl(),
                publicRequestInterceptor
        )
    }

    @Provides
    @Singleton
    fun provideAuthApiProvider(apiHostProvider: ApiHostProvider, @Named(NAME_PUBLIC) publicRequestInterceptor: Interceptor, apiFactory: ApiFactory): AuthAPIProvider {
        return apiFactory.createProvider(
                AuthAPIProvider::class.java,
                apiHostProvider.getAuthUrl(),
                publicRequestInterceptor
        )
    }

    @Provides
    @Singleton
    fun provideProtectedAuthApiProvider(apiHostProvider: ApiHostProvider, @Named(NAME_PUBLIC) publicRequestInterceptor: Interceptor, apiFactory: ApiFactory): ProtectedAuthAPIProvider {
        return apiFactory.createProvider(
                ProtectedAuthAPIProvider::class.java,
                apiHostProvider.getAuthUrl(),
                publicRequestInterceptor
        )
    }

    /**
     * The main and kiosk protected providers share the NAME_PROTECTED interceptor. The kiosk
     * provider reads kioskUrl as a property rather than calling getUrl().
     */
    @Provides
    @Singleton
    fun provideProtectedApiProvider(apiHostProvider: ApiHostProvider, @Named(NAME_PROTECTED) protectedRequestInterceptor: Interceptor, apiFactory: ApiFactory): ProtectedAPIProvider {
        return apiFactory.createProvider(
                ProtectedAPIProvider::class.java,
                apiHostProvider.getUrl(),
                protectedRequestInterceptor
        )
    }

    @Provides
    @Singleton
    fun provideProtectedKioskApiProvider(apiHostProvider: ApiHostProvider, @Named(NAME_PROTECTED) protectedRequestInterceptor: Interceptor, apiFactory: ApiFactory): ProtectedKioskAPIProvider {
        return apiFactory.createProvider(
                ProtectedKioskAPIProvider::class.java,
                apiHostProvider.kioskUrl,
                protectedRequestInterceptor
        )
    }

    @Provides
    @Singleton
    fun provideUploadApiProvider(apiHostProvider: ApiHostProvider, apiFactory: ApiFactory): UploadAPIProvider {
        val interceptor: HttpLoggingInterceptor? = null
        return apiFactory.createProvider(
                UploadAPIProvider::class.java,
                apiHostProvider.getUrl(),
                *listOfNotNull(interceptor).toTypedArray()
        )
    }
}
