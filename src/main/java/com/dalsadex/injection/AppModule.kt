package com.dalsadex.injection

import dagger.Module

/**
 * Gathers the modules shared by every app component; the app-specific ones are listed on the
 * component itself.
 */
@Module(
    includes = [UIModule::class, ConfigModule::class, StorageConfigModule::class, ThirdPartyApiModule::class, TrackingModule::class,
        FragmentModule::class, ViewModelModule::class, LiveDataModule::class]
)
abstract class AppModule
