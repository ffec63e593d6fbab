/*
 * Chooses the sign-in providers and the face detector for this market build. Each request builds
 * new instances.
 */
package com.dalsadex.injection

import com.dalsadex.auth.AuthorizeProvider
import com.dalsadex.auth.FacebookAuthorizeProvider
import com.dalsadex.auth.GoogleAuthorizeProvider
import com.dalsadex.image.FaceDetectProvider
import com.dalsadex.image.MLFaceDetectProvider
import dagger.Module
import dagger.Provides

@Module
class DalsadexMarketConfigModule {

    @Provides
    fun provideAuthorizeProviders(): @JvmSuppressWildcards List<AuthorizeProvider<*>> =
        listOf(FacebookAuthorizeProvider(), GoogleAuthorizeProvider())

    @Provides
    fun provideDetectProvider(): FaceDetectProvider {
        return MLFaceDetectProvider()
    }
}
