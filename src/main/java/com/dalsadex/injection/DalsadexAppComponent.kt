package com.dalsadex.injection

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

@Component(
    modules = [AndroidSupportInjectionModule::class],
)
interface DalsadexAppComponent : AppComponent {

    @Component.Factory
    interface Factory : AndroidInjector.Factory<Any> {
        /**
         * The instance given to create is bound only under the type Any.
         */
        override fun create(@BindsInstance instance: Any): DalsadexAppComponent
    }

    /**
     * This accepts any object at compile time, matching AndroidInjector<Any>.
     */
    override fun inject(instance: Any)
}
