/*
 * Makes App available as Application and declares DevToolsHandler as an optional binding.
 */
package com.dalsadex.injection

import android.app.Application
import com.dalsadex.App
import com.dalsadex.util.DevToolsHandler
import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Module

@Module
abstract class UIModule {

    /**
     * Components that bind App can supply it wherever Application is injected.
     */
    @Binds
    abstract fun bindApplication(app: App): Application

    /**
     * This yields Optional<DevToolsHandler>, which is empty unless some module binds the handler.
     */
    @BindsOptionalOf
    abstract fun bindDevToolsHandler(): DevToolsHandler
}
