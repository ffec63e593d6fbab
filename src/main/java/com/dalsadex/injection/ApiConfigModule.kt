/*
 * Supplies the shared networking pieces the API providers are built from: a Jackson ObjectMapper,
 * the host provider, a disk cache, three request interceptors and an encrypted device token. All
 * are singletons, so the token is computed once and every interceptor receives that same value, or
 * null when encryption failed.
 */
package com.dalsadex.injection

import android.app.Application
import android.util.Base64
import com.fasterxml.jackson.databind.ObjectMapper
import com.dalsadex.COMPONENT_API_DEVICE_TOKEN
import com.dalsadex.COMPONENT_API_PROTECTED_INTERCEPTOR
import com.dalsadex.COMPONENT_API_PUBLIC_INTERCEPTOR
import com.dalsadex.COMPONENT_API_PUBLIC_LOCALIZED_INTERCEPTOR
import com.dalsadex.COMPONENT_APP_VERSION_NAME
import com.dalsadex.Constant
import com.dalsadex.api.ApiFactory
import com.dalsadex.api.ApiHostProvider
import com.dalsadex.api.R
import com.dalsadex.interceptor.ProtectedRequestInterceptor
import com.dalsadex.interceptor.PublicLocalizedRequestInterceptor
import com.dalsadex.interceptor.PublicRequestInterceptor
import com.dalsadex.service.PropertiesService
import com.dalsadex.tracking.ErrorTracker
import com.dalsadex.util.ApiHelper
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Named
import javax.inject.Singleton
import kotlin.text.Charsets
import okhttp3.Cache
import okhttp3.Interceptor
import org.cryptonode.jncryptor.AES256JNCryptor

@Module
object ApiConfigModule {

    /**
     * Every class that injects ObjectMapper gets this one instance from ApiHelper.
     */
    @Provides
    @Singleton
    fun provideObjectMapper(): ObjectMapper = ApiHelper.createAPIObjectMapper()

    @Provides
    @Singleton
    fun provideApiHostProvider(application: Application, propertiesService: PropertiesService): ApiHostProvider {
        return ApiHostProvider(application, propertiesService)
    }

    @Provides
    @Singleton
    fun provideCache(application: Application): Cache {
        // The limit is 20 × 1024 × 1024 = 20,971,520 bytes, kept in an "api" subfolder of the app
        // cache directory.
        val maxSize = (1024L * 1024L * 20L) // 20 MB
        val directory = File(application.cacheDir, "api")
        return Cache(directory, maxSize)
    }

    /**
     * All three interceptors get the same device token, version name and retry count; they differ
     * only in class.
     */
    @Provides
    @Named(COMPONENT_API_PUBLIC_INTERCEPTOR)
    @Singleton
    fun providePublicRequestInterceptor(application: Application, @Named(COMPONENT_API_DEVICE_TOKEN) deviceToken: String?, @Named(COMPONENT_APP_VERSION_NAME) versionName: String, apiFactory: ApiFactory): Interceptor {
        return PublicRequestInterceptor(application, deviceToken, versionName, Constant.API_REQUEST_RETRIES_COUNT)
    }

    @Provides
    @Named(COMPONENT_API_PUBLIC_LOCALIZED_INTERCEPTOR)
    @Singleton
    fun providePublicLocalizedRequestInterceptor(application: Application, @Named(COMPONENT_API_DEVICE_TOKEN) deviceToken: String?, @Named(COMPONENT_APP_VERSION_NAME) versionName: String, apiFactory: ApiFactory): Interceptor {
        return PublicLocalizedRequestInterceptor(application, deviceToken, versionName, Constant.API_REQUEST_RETRIES_COUNT)
    }

    @Provides
    @Named(COMPONENT_API_PROTECTED_INTERCEPTOR)
    @Singleton
    fun provideProtectedRequestInterceptor(application: Application, @Named(COMPONENT_API_DEVICE_TOKEN) deviceToken: String?, @Named(COMPONENT_APP_VERSION_NAME) versionName: String, apiFactory: ApiFactory): Interceptor {
        return ProtectedRequestInterceptor(application, deviceToken, versionName, Constant.API_REQUEST_RETRIES_COUNT)
    }

    @Provides
    @Singleton
    @Named(COMPONENT_API_DEVICE_TOKEN)
    fun provideDeviceToken(application: Application, propertiesService: PropertiesService, errorTracker: ErrorTracker): String? {
        // Encrypts the UTF-8 device id with AES256JNCryptor under a password read from a string
        // resource, then Base64-encodes the result with NO_WRAP so it stays on one line.
        return try {
            val jnc = AES256JNCryptor()
            val encryptedData = jnc.encryptData(propertiesService.getDeviceId().toByteArray(Charsets.UTF_8), application.getString(R.string.webservice_enc).toCharArray())
            Base64.encodeToString(encryptedData, Base64.NO_WRAP)
        } catch (e: Throwable) {
            // Any throwable, not only crypto errors, is logged and turned into null, which is then
            // handed to all three interceptors as their token.
            errorTracker.logError(e)
            null
        }
    }
}
