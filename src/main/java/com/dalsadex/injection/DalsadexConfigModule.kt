package com.dalsadex.injection

import com.dalsadex.AppNavigation
import com.dalsadex.DalsadexAppNavigation
import com.dalsadex.data.domain.Market
import com.dalsadex.ui.R
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
object DalsadexConfigModule {

    @Provides
    fun provideAppVersionName(): String = "11.20.2"

    /**
     * valueOf throws IllegalArgumentException at provision time if Market has no GOOGLE constant.
     */
    @Provides
    fun provideAppMarket(): Market = Market.valueOf("GOOGLE")

    @Provides
    fun provideAppFlavor(): String = "dalsadex"

    @Provides
    @Named("adjust_default_token")
    fun provideAdjustDefaultTracker(): String = ""

    @Provides
    fun provideIdentificationField(): String = "userID"

    @Provides
    fun provideAppNavigation(): AppNavigation = DalsadexAppNavigation()

    /**
     * 112002 is 11*10000 + 20*100 + 2, matching "11.20.2"; the two values move together.
     */
    @Provides
    fun provideAppVersionCode(): Int = 112002

    @Provides
    fun providePushNotificationIcon(): Int = R.drawable.ic_notification

    @Provides
    fun provideVideoTutorials(): Boolean = true
}
