/*
 * Defines the root Dagger component for this app. It joins the Android support injection module
 * with this app's config, market and UI modules, and it is created through its factory from the
 * App instance, which it then injects.
 */
package com.dalsadex.injection

import com.dalsadex.App
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

/**
 * Every module listed here shares one graph, so a binding declared in two of them causes a
 * duplicate-binding error at build time.
 */
@Component(
    modules = [AndroidSupportInjectionModule::class, DalsadexConfigModule::class, DalsadexMarketConfigModule::class, DalsadexUIModule::class],
)
interface DalsadexAppComponent : AppComponent {

    @Component.Factory
    interface Factory : AndroidInjector.Factory<App> {
        /**
         * The instance given to create is bound under the type App.
         */
        override fun create(@BindsInstance instance: App): DalsadexAppComponent
    }

    override fun inject(instance: App)
}
