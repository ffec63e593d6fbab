/*
 * Binds the product image provider interface to its app implementation, and registers injectors
 * for the prices config service and the analytics helper's nested Injections type.
 */
package com.dalsadex.injection

import com.dalsadex.service.AppProductImageProvider
import com.dalsadex.service.PricesConfigService
import com.dalsadex.service.ProductImageProvider
import com.dalsadex.util.AnalyticsEventHelper
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ServiceModule {

    @Binds
    abstract fun bindProductImageProvider(
        appProductImageProvider: AppProductImageProvider
    ): ProductImageProvider

    @ContributesAndroidInjector
    abstract fun contributePricesConfigService(): PricesConfigService

    /**
     * The injector is keyed by the nested Injections class, not by AnalyticsEventHelper itself.
     */
    @ContributesAndroidInjector
    abstract fun contributeAnalyticsEventHelper(): AnalyticsEventHelper.Injections
}
