/*
 * Declares a Dagger module that contributes no bindings.
 */
package com.dalsadex.injection

import dagger.Module

@Module
object EnvironmentModule {

}
