/*
 * Root Dagger component that installs the five modules and injects App; its getters let code
 * holding the component fetch three services and the set of trackers bound under
 * Injectors.Named.TRACKERS.
 */
package com.dalsadex.injection

import com.dalsadex.App
import com.dalsadex.service.ImageAnalysisService
import com.dalsadex.service.PhotoLocationService
import com.dalsadex.service.SmartAlbumsService
import com.dalsadex.tracking.AnalyticTracker
import dagger.Component
import dagger.android.AndroidInjector
import javax.inject.Named
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, ApiConfigModule::class, ApiModule::class, ActivityModule::class, ServiceModule::class])
interface AppComponent: AndroidInjector<App> {

    // Services
    fun getPhotoLocationService(): PhotoLocationService
    fun getSmartAlbumsService(): SmartAlbumsService
    fun getImageAnalysisService(): ImageAnalysisService

    // Other
    @Named(Injectors.Named.TRACKERS)
    fun getAnalyticTrackers(): Set<AnalyticTracker>
}
