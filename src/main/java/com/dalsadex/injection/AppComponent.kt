package com.dalsadex.injection

import com.dalsadex.service.ImageAnalysisService
import com.dalsadex.service.PhotoLocationService
import com.dalsadex.service.SmartAlbumsService
import com.dalsadex.tracking.AnalyticTracker
import dagger.Component
import dagger.android.AndroidInjector
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, ApiConfigModule::class, ApiModule::class, ActivityModule::class, ServiceModule::class])
interface AppComponent: AndroidInjector<Any> {

    // Services
    fun getPhotoLocationService(): PhotoLocationService
    fun getSmartAlbumsService(): SmartAlbumsService
    fun getImageAnalysisService(): ImageAnalysisService

    // Other
    fun getAnalyticTrackers(): Set<AnalyticTracker>
}
