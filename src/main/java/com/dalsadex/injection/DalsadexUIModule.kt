/*
 * Registers Dagger Android injectors for the main and profile home tabs, keyed by each fragment's
 * exact class.
 */
package com.dalsadex.injection

import com.dalsadex.fragment.HomeBaseMainTabFragment
import com.dalsadex.fragment.HomeProfileTabFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class DalsadexUIModule {
    @ContributesAndroidInjector
    abstract fun contributeHomeMainTabFragment(): HomeBaseMainTabFragment

    @ContributesAndroidInjector
    abstract fun contributeHomeProfileTabFragment(): HomeProfileTabFragment
}
