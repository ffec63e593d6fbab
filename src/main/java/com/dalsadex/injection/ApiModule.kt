/*
 * Builds each API provider as a singleton through ApiFactory.createProvider, pairing a provider
 * interface with a base URL from ApiHostProvider and an array of interceptors. Three host methods
 * are used (getUrl, getAuthUrl, getKioskUrl), and the interceptors come from ApiConfigModule by
 * name, so changing a @Named qualifier changes how that provider's requests are handled. Only the
 * config provider adds a fallback cache, and the upload provider gets no interceptors.
 */
package com.dalsadex.injection

import android.app.Application
import com.dalsadex.COMPONENT_API_PROTECTED_INTERCEPTOR
import com.dalsadex.COMPONENT_API_PUBLIC_INTERCEPTOR
import com.dalsadex.COMPONENT_API_PUBLIC_LOCALIZED_INTERCEPTOR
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
import okhttp3.Interceptor

@Module
object ApiModule {

    @Provides
    @Singleton
    fun providePublicConfigApiProvider(context: Application, apiHostProvider: ApiHostProvider, @Named(COMPONENT_API_PUBLIC_LOCALIZED_INTERCEPTOR) publicLocalizedRequestInterceptor: Interceptor, apiFactory: ApiFactory, propertiesService: PropertiesService): PublicConfigAPIProvider {
        // The config provider lists FallbackCacheInterceptor before the localized public
        // interceptor; the cache folder comes from ApiHelper using the "config" name and
        // PropertiesService.
        return apiFactory.createProvider(
                PublicConfigAPIProvider::class.java,
                apiHostProvider.getUrl(),
                arrayOf(FallbackCacheInterceptor(FallbackCache(ApiHelper.getAPICacheFolder(context, propertiesService, "config"))),
                        publicLocalizedRequestInterceptor)
        )
    }

    /**
     * Both the public and auth providers receive the same singleton public interceptor. They
     * differ only in host: getUrl() here, getAuthUrl() for auth.
     */
    @Provides
    @Singleton
    fun providePublicApiProvider(apiHostProvider: ApiHostProvider, @Named(COMPONENT_API_PUBLIC_INTERCEPTOR) publicRequestInterceptor: Interceptor, apiFactory: ApiFactory): PublicAPIProvider {
        return apiFactory.createProvider(
                PublicAPIProvider::class.java,
                apiHostProvider.getUrl(),
                arrayOf(publicRequestInterceptor)
        )
    }

    @Provides
    @Singleton
    fun provideAuthApiProvider(apiHostProvider: ApiHostProvider, @Named(COMPONENT_API_PUBLIC_INTERCEPTOR) publicRequestInterceptor: Interceptor, apiFactory: ApiFactory): AuthAPIProvider {
        return apiFactory.createProvider(
                AuthAPIProvider::class.java,
                apiHostProvider.getAuthUrl(),
                arrayOf(publicRequestInterceptor)
        )
    }

    @Provides
    @Singleton
    fun provideProtectedAuthApiProvider(apiHostProvider: ApiHostProvider, @Named(COMPONENT_API_PROTECTED_INTERCEPTOR) protectedRequestInterceptor: Interceptor, apiFactory: ApiFactory): ProtectedAuthAPIProvider {
        // Protected auth calls use getAuthUrl() like AuthAPIProvider, but with the protected
        // interceptor instead of the public one.
        return apiFactory.createProvider(
                ProtectedAuthAPIProvider::class.java,
                apiHostProvider.getAuthUrl(),
                arrayOf(protectedRequestInterceptor)
        )
    }

    /**
     * The main and kiosk protected providers share the protected interceptor with the protected auth provider. The kiosk
     * provider calls getKioskUrl() rather than getUrl().
     */
    @Provides
    @Singleton
    fun provideProtectedApiProvider(apiHostProvider: ApiHostProvider, @Named(COMPONENT_API_PROTECTED_INTERCEPTOR) protectedRequestInterceptor: Interceptor, apiFactory: ApiFactory): ProtectedAPIProvider {
        // Main protected calls share getUrl() with the public, config and upload providers; only
        // the interceptor differs.
        return apiFactory.createProvider(
                ProtectedAPIProvider::class.java,
                apiHostProvider.getUrl(),
                arrayOf(protectedRequestInterceptor)
        )
    }

    @Provides
    @Singleton
    fun provideProtectedKioskApiProvider(apiHostProvider: ApiHostProvider, @Named(COMPONENT_API_PROTECTED_INTERCEPTOR) protectedRequestInterceptor: Interceptor, apiFactory: ApiFactory): ProtectedKioskAPIProvider {
        return apiFactory.createProvider(
                ProtectedKioskAPIProvider::class.java,
                apiHostProvider.getKioskUrl(),
                arrayOf(protectedRequestInterceptor)
        )
    }

    @Provides
    @Singleton
    fun provideUploadApiProvider(apiHostProvider: ApiHostProvider, apiFactory: ApiFactory): UploadAPIProvider {
        // With an empty array, none of the request interceptors built in ApiConfigModule, nor the
        // fallback cache, apply to upload requests.
        return apiFactory.createProvider(
                UploadAPIProvider::class.java,
                apiHostProvider.getUrl(),
                emptyArray<Interceptor>()
        )
    }
}
