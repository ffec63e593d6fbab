/*
 * Provides fixed app-wide values for this app: version name and code, market, flavor,
 * identification field, navigation, notification icon and a Boolean flag. Most are qualified with
 * @Named keys that consumers such as ConfigModule must match exactly.
 */
package com.dalsadex.injection

import com.dalsadex.AppNavigation
import com.dalsadex.COMPONENT_ADJUST_DEFAULT_TRACKER
import com.dalsadex.COMPONENT_APP_FLAVOR
import com.dalsadex.COMPONENT_APP_VERSION_CODE
import com.dalsadex.COMPONENT_APP_VERSION_NAME
import com.dalsadex.COMPONENT_IDENTIFICATION_FIELD
import com.dalsadex.COMPONENT_PUSH_NOTIFICATION_ICON
import com.dalsadex.DalsadexAppNavigation
import com.dalsadex.data.domain.Market
import com.dalsadex.ui.R
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
object DalsadexConfigModule {

    /**
     * Keep this in step with the version code below, which is also provided as a constant.
     */
    @Provides
    @Named(COMPONENT_APP_VERSION_NAME)
    fun provideAppVersionName(): String = "11.20.2"

    /**
     * valueOf throws IllegalArgumentException during provision if Market has no constant named
     * GOOGLE.
     */
    @Provides
    fun provideAppMarket(): Market = Market.valueOf("GOOGLE")

    @Provides
    @Named(COMPONENT_APP_FLAVOR)
    fun provideAppFlavor(): String = "dalsadex"

    @Provides
    @Named(COMPONENT_ADJUST_DEFAULT_TRACKER)
    fun provideAdjustDefaultTracker(): String = ""

    @Provides
    @Named(COMPONENT_IDENTIFICATION_FIELD)
    fun provideIdentificationField(): String = "userID"

    @Provides
    fun provideAppNavigation(): AppNavigation = DalsadexAppNavigation()

    @Provides
    @Named(COMPONENT_APP_VERSION_CODE)
    fun provideAppVersionCode(): Int = 112002

    /**
     * BatchInitializer in ConfigModule receives this drawable id.
     */
    @Provides
    @Named(COMPONENT_PUSH_NOTIFICATION_ICON)
    fun providePushNotificationIcon(): Int = R.drawable.ic_notification

    /**
     * The Boolean is unqualified, so any unqualified Boolean injected from this graph receives
     * this value.
     */
    @Provides
    fun provideVideoTutorials(): Boolean = true
}
