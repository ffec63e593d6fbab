/*
 * Registers Dagger Android injectors for three authorization LiveData classes, keyed by class. The
 * module is marked deprecated with an empty message.
 */
package com.dalsadex.injection

import com.dalsadex.lifecycle.livedata.AuthorizeUpdateProfileLiveData
import com.dalsadex.lifecycle.livedata.AuthorizeVerificationLiveData
import com.dalsadex.lifecycle.livedata.MainAuthorizeLiveData
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * This module is not among those listed directly on DalsadexAppComponent.
 */
@Module
@Deprecated("")
abstract class LiveDataModule {

    @ContributesAndroidInjector
    abstract fun contributeMainAuthorizeLiveData(): MainAuthorizeLiveData

    @ContributesAndroidInjector
    abstract fun contributeAuthorizeUpdateProfileLiveData(): AuthorizeUpdateProfileLiveData

    @ContributesAndroidInjector
    abstract fun contributeAuthorizeVerificationLiveData(): AuthorizeVerificationLiveData

}
