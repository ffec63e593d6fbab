/*
 * Exposes the app's feature toggles and tuning values, held in Firebase Remote Config, as typed
 * read-only properties. The first access to the object runs loadConfig, which applies fetch
 * settings, installs defaults from an XML resource and then fetches and activates server values,
 * each step starting only after the previous one completes. Every property reads its key through
 * the replaceable config provider on each access, so nothing is cached here and values change as
 * soon as an activation lands. Until a fetch activates, reads return previously activated values
 * or the defaults.
 */
package com.dalsadex.service

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.dalsadex.core.R
import com.dalsadex.util.Logger

/**
 * Kotlin initialises this object once, on its first access from any thread, so loadConfig runs
 * once per process.
 */
object RemoteConfigService {

    private const val LOG_TAG: String = "RemoteConfig"

    /**
     * Every property getter goes through this provider. Replacing it changes what the getters
     * return but not what loadConfig fetches, because loadConfig talks to FirebaseRemoteConfig
     * directly. Assigning it also triggers the object's init, so the Firebase load starts anyway.
     */
    var config: RemoteConfigProvider = DefaultRemoteConfigProvider()

    /**
     * loadConfig returns at once and the chain finishes asynchronously, so getters can run before
     * the defaults or fetched values are in place.
     */
    init {
        loadConfig()
    }

    /**
     * Each getter is a plain read of one key at call time. Some keys differ from the property
     * name, so search by the key string, not the property name, when tracing a value to the
     * backend.
     */
    val isForceUpdateEnabled : Boolean
        get() = config.getBoolean("toggleForceUpdateFeature")

    val isInAppReviewEnabled : Boolean
        get() = config.getBoolean("toggleInAppReview")

    val isInAppUpdateEnabled : Boolean
        get() = config.getBoolean("toggleInAppUpdate")

    val isGiropayEnabled : Boolean
        get() = config.getBoolean("toggleGiropay")

    val isPaypalEnabled : Boolean
        get() = config.getBoolean("togglePaypal")

    val isGooglePayEnabled : Boolean
        get() = config.getBoolean("toggleGooglePay")

    val isSofortEnabled : Boolean
        get() = config.getBoolean("toggleSofort")

    val isBancontactEnabled : Boolean
        get() = config.getBoolean("toggleBancontact")

    val isIdealEnabled : Boolean
        get() = config.getBoolean("toggleIdeal")

    /**
     * The key here is isGooglePhotoActive, singular, not the property name.
     */
    val isGooglePhotosActive : Boolean
        get() = config.getBoolean("isGooglePhotoActive")

    val isDropBoxActive : Boolean
        get() = config.getBoolean("isDropboxActive")

    val isGoogleAuthenticationActive : Boolean
        get() = config.getBoolean("isGoogleLoginActive")

    val isFacebookPhotoActive : Boolean
        get() = config.getBoolean("isFacebookPhotoActive")

    val isInstagramPhotoActive : Boolean
        get() = config.getBoolean("isInstagramPhotoActive")

    val isNativePhotoActive : Boolean
        get() = config.getBoolean("isNativePhotoActive")

    val isLovelyMessageActive : Boolean
        get() = config.getBoolean("isLovelyMessageActive")

    /**
     * Read through getLong, so only whole numbers come through before widening: a configured 25
     * reads as 25.0.
     */
    val rewardAmountThreshold : Double
        get() = config.getLong("rewardAmountThreshold").toDouble()

    val isFacebookConnectActive : Boolean
        get() = config.getBoolean("isFacebookConnectActive")

    val isReorderActive : Boolean
        get() = config.getBoolean("isReorderActive")

    /**
     * Returned exactly as stored, with no trimming or case change, unlike
     * popupOrganiseProductPagesGroup.
     */
    val checkoutSuccessCallback : String
        get() = config.getString("checkoutSuccessCallback")

    val checkoutFailCallback : String
        get() = config.getString("checkoutFailCallback")

    val isBabyBookTitleActive : Boolean get() = config.getBoolean("isBabyBookTitleActive")

    val isSmartCropActive : Boolean get() = config.getBoolean("isSmartCropActive")

    val isCancelUpsellNewWording : Boolean get() = config.getBoolean("isCancelUpsellNewWording")

    /**
     * The key is isSubscriptionActive, without the word Feature.
     */
    val isSubscriptionFeatureActive : Boolean get() = config.getBoolean("isSubscriptionActive")

    /**
     * uppercase() uses the invariant locale, so a stored "b" becomes "B" whatever the device
     * locale is. Compare the result against upper-case values.
     */
    val popupOrganiseProductPagesGroup: String get() = config.getString("popupOrganiseProductPagesGroup").uppercase()

    val isKioskPrintsEnabled: Boolean get() = config.getBoolean("isKioskPrintsEnabled")

    /**
     * toInt() keeps only the low 32 bits: 600 stays 600, but 4294967297 would become 1. This and
     * the other Int values below must therefore fit in an Int.
     */
    val autoCompoBookFullPageInterval: Int get() = config.getLong("autoCompoBookFullPageInterval").toInt()

    val autoCompoSquareBookMultiPageInterval: Int get() = config.getLong("autoCompoSquareBookMultiPageInterval").toInt()

    val autoCompoLandscapeBookMultiPageInterval: Int get() = config.getLong("autoCompoLandscapeBookMultiPageInterval").toInt()

    val autoCompoPortraitBookMultiPageInterval: Int get() = config.getLong("autoCompoPortraitBookMultiPageInterval").toInt()

    val isETagCacheActive: Boolean get() = config.getBoolean("isETagCacheActive")

    val isNavbarCartActive : Boolean get() = config.getBoolean("isNavbarCartActive")

    val isCreatorSaveMenuActive : Boolean get() = config.getBoolean("isCreatorSaveMenuActive")

    /**
     * The same Int truncation as the intervals applies to these message length limits.
     */
    val vintagePrintMessageLength: Int get() = config.getLong("vintagePrintMessageLength").toInt()

    val miniVintagePrintMessageLength: Int get() = config.getLong("miniVintagePrintMessageLength").toInt()

    val bookPageMessageLength: Int get() = config.getLong("bookPageMessageLength").toInt()

    val miniBookPageMessageLength: Int get() = config.getLong("miniBookPageMessageLength").toInt()

    val isPaypalButtonVisible: Boolean get() = config.getBoolean("isPaypalButtonVisible")

    val fixedHomeCatalogTilesSize: String get() = config.getString("fixedHomeCatalogTilesSize")

    val isDynamicLayoutsEnabled: Boolean get() = config.getBoolean("isDynamicLayoutsEnabled")

    val isDynamicLayoutsPostcardEnabled: Boolean get() = config.getBoolean("isDynamicLayoutsPostcardEnabled")

    val isPhotoDetailsActive : Boolean get() = config.getBoolean("isPhotoDetailsActive")

    val isSmartAlbumsEnabled: Boolean get() = config.getBoolean("isSmartAlbumsEnabled")

    /**
     * The key is smartAlbumMinimumClustersSize, which differs from the property name.
     */
    val smartAlbumsMinClustersSize : Int get() = config.getLong("smartAlbumMinimumClustersSize").toInt()

    /**
     * getDouble keeps fractions, so this key can hold a value such as 0.5, unlike the values read
     * through getLong.
     */
    val smartAlbumsEps : Double get() = config.getDouble("smartAlbumEPS")

    val isLayout1PageEnabled : Boolean get() = config.getBoolean("isLayout1PageEnabled")

    val isPaypalPayLaterMessageVisible: Boolean get() = config.getBoolean("isPaypalPayLaterMessageVisible")

    val isPaypalPayLaterMessageInCartVisible: Boolean get() = config.getBoolean("isPaypalPayLaterMessageInCartVisible")

    val isPaypalPayLaterMessageInProductVisible: Boolean get() = config.getBoolean("isPaypalPayLaterMessageInProductVisible")

    val isEasyPickerEnabled: Boolean get() = config.getBoolean("isEasyPickerEnabled")

    val easyPickerMinAestheticsScore: Double get() = config.getDouble("easyPickerMinAestheticsScore")

    /**
     * Kept as Long, unlike the intervals and message lengths, which are narrowed to Int.
     */
    val easyPickerMaxImagesCount: Long get() = config.getLong("easyPickerMaxImagesCount")

    val easyPickerMaxDistanceBetweenImages: Double get() = config.getDouble("easyPickerMaxDistanceBetweenImages")

    val isEasyPickerEnabledByDefault: Boolean get() = config.getBoolean("isEasyPickerEnabledByDefault")

    val isKioskOrderHistoryEnabled: Boolean get() = config.getBoolean("isKioskOrderHistoryEnabled")

    /**
     * These address limits stay Long, so a caller comparing them with a String length (an Int) has
     * to widen one side.
     */
    val addressFirstnameMaxCharacters: Long get() = config.getLong("addressFirstnameMaxCharacters")

    val addressLastnameMaxCharacters: Long get() = config.getLong("addressLastnameMaxCharacters")

    val addressLineMaxCharacters: Long get() = config.getLong("addressLineMaxCharacters")

    val addressPostcodeMaxCharacters: Long get() = config.getLong("addressPostcodeMaxCharacters")

    val hideSmartAlbumsForProducts: String get() = config.getString("hideSmartAlbumsForProducts")

    val pickerDateFilterPosition: String get() = config.getString("pickerDateFilterPosition")

    val catalogABTest: String get() = config.getString("catalogABTest")

    val rationalizationColor: String get() = config.getString("rationalizationColor")

    val isCatalogFitGroupTilesEnabled: Boolean get() = config.getBoolean("isCatalogFitGroupTilesEnabled")

    val isSmartProductEnabled: Boolean get() = config.getBoolean("isSmartProductEnabled")

    val isNewSummaryProductsUI: Boolean get() = config.getBoolean("isNewSummaryProductsUI")

    val isNewSummaryPaymentUI: Boolean get() = config.getBoolean("isNewSummaryPaymentUI")

    val isNewSummaryShippingUI: Boolean get() = config.getBoolean("isNewSummaryShippingUI")

    val isAccessoriesEnabled: Boolean get() = config.getBoolean("isAccessoriesEnabled")

    val isBookLayoutApplyToAllEnabled: Boolean get() = config.getBoolean("isBookLayoutApplyToAllEnabled")

    // Function forms of the values above, as callers read them.
    @JvmName("getAddressFirstnameMaxCharactersFunction") fun getAddressFirstnameMaxCharacters() = addressFirstnameMaxCharacters
    @JvmName("getAddressLastnameMaxCharactersFunction") fun getAddressLastnameMaxCharacters() = addressLastnameMaxCharacters
    @JvmName("getAutoCompoBookFullPageIntervalFunction") fun getAutoCompoBookFullPageInterval() = autoCompoBookFullPageInterval
    @JvmName("getAutoCompoLandscapeBookMultiPageIntervalFunction") fun getAutoCompoLandscapeBookMultiPageInterval() = autoCompoLandscapeBookMultiPageInterval
    @JvmName("getAutoCompoPortraitBookMultiPageIntervalFunction") fun getAutoCompoPortraitBookMultiPageInterval() = autoCompoPortraitBookMultiPageInterval
    @JvmName("getAutoCompoSquareBookMultiPageIntervalFunction") fun getAutoCompoSquareBookMultiPageInterval() = autoCompoSquareBookMultiPageInterval
    @JvmName("getEasyPickerMaxDistanceBetweenImagesFunction") fun getEasyPickerMaxDistanceBetweenImages() = easyPickerMaxDistanceBetweenImages
    @JvmName("getEasyPickerMinAestheticsScoreFunction") fun getEasyPickerMinAestheticsScore() = easyPickerMinAestheticsScore
    @JvmName("getFixedHomeCatalogTilesSizeFunction") fun getFixedHomeCatalogTilesSize() = fixedHomeCatalogTilesSize
    @JvmName("getRationalizationColorFunction") fun getRationalizationColor() = rationalizationColor
    @JvmName("getRewardAmountThresholdFunction") fun getRewardAmountThreshold() = rewardAmountThreshold
    @JvmName("isBabyBookTitleActiveFunction") fun isBabyBookTitleActive() = isBabyBookTitleActive
    @JvmName("isBookLayoutApplyToAllEnabledFunction") fun isBookLayoutApplyToAllEnabled() = isBookLayoutApplyToAllEnabled
    @JvmName("isCancelUpsellNewWordingFunction") fun isCancelUpsellNewWording() = isCancelUpsellNewWording
    @JvmName("isCatalogFitGroupTilesEnabledFunction") fun isCatalogFitGroupTilesEnabled() = isCatalogFitGroupTilesEnabled
    @JvmName("isDropBoxActiveFunction") fun isDropBoxActive() = isDropBoxActive
    @JvmName("isDynamicLayoutsEnabledFunction") fun isDynamicLayoutsEnabled() = isDynamicLayoutsEnabled
    @JvmName("isDynamicLayoutsPostcardEnabledFunction") fun isDynamicLayoutsPostcardEnabled() = isDynamicLayoutsPostcardEnabled
    @JvmName("isETagCacheActiveFunction") fun isETagCacheActive() = isETagCacheActive
    @JvmName("isFacebookPhotoActiveFunction") fun isFacebookPhotoActive() = isFacebookPhotoActive
    @JvmName("isForceUpdateEnabledFunction") fun isForceUpdateEnabled() = isForceUpdateEnabled
    @JvmName("isGooglePhotosActiveFunction") fun isGooglePhotosActive() = isGooglePhotosActive
    @JvmName("isInAppUpdateEnabledFunction") fun isInAppUpdateEnabled() = isInAppUpdateEnabled
    @JvmName("isInstagramPhotoActiveFunction") fun isInstagramPhotoActive() = isInstagramPhotoActive
    @JvmName("isKioskOrderHistoryEnabledFunction") fun isKioskOrderHistoryEnabled() = isKioskOrderHistoryEnabled
    @JvmName("isKioskPrintsEnabledFunction") fun isKioskPrintsEnabled() = isKioskPrintsEnabled
    @JvmName("isLayout1PageEnabledFunction") fun isLayout1PageEnabled() = isLayout1PageEnabled
    @JvmName("isLovelyMessageActiveFunction") fun isLovelyMessageActive() = isLovelyMessageActive
    @JvmName("isNavbarCartActiveFunction") fun isNavbarCartActive() = isNavbarCartActive
    @JvmName("isNewSummaryPaymentUIFunction") fun isNewSummaryPaymentUI() = isNewSummaryPaymentUI
    @JvmName("isNewSummaryProductsUIFunction") fun isNewSummaryProductsUI() = isNewSummaryProductsUI
    @JvmName("isPaypalButtonVisibleFunction") fun isPaypalButtonVisible() = isPaypalButtonVisible
    @JvmName("isPaypalPayLaterMessageInCartVisibleFunction") fun isPaypalPayLaterMessageInCartVisible() = isPaypalPayLaterMessageInCartVisible
    @JvmName("isPaypalPayLaterMessageInProductVisibleFunction") fun isPaypalPayLaterMessageInProductVisible() = isPaypalPayLaterMessageInProductVisible
    @JvmName("isReorderActiveFunction") fun isReorderActive() = isReorderActive
    @JvmName("isSmartAlbumsEnabledFunction") fun isSmartAlbumsEnabled() = isSmartAlbumsEnabled
    @JvmName("isSmartCropActiveFunction") fun isSmartCropActive() = isSmartCropActive
    @JvmName("isSmartProductEnabledFunction") fun isSmartProductEnabled() = isSmartProductEnabled
    @JvmName("isSubscriptionFeatureActiveFunction") fun isSubscriptionFeatureActive() = isSubscriptionFeatureActive

    /**
     * The 600-second minimum fetch interval means a fetchAndActivate within ten minutes of a prior
     * fetch serves cached values instead of calling the server.
     */
    private fun loadConfig() {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(600) // 10 min
                .build()

        // The steps are nested rather than started together, so the settings are applied before
        // the defaults, and both before the fetch.
        FirebaseRemoteConfig.getInstance().apply {
            // addOnCompleteListener fires on success and on failure alike, so the defaults are set
            // and the fetch runs even if an earlier step failed.
            setConfigSettingsAsync(configSettings).addOnCompleteListener {
                // Defaults from R.xml.remote_config_defaults cover any key that has no activated
                // server value.
                setDefaultsAsync(R.xml.remote_config_defaults).addOnCompleteListener {
                    fetchAndActivate().addOnCompleteListener {
                        // When the task succeeds, it.result is true if newly fetched values were
                        // activated and false if nothing new was activated. A failure leaves the
                        // previously activated values or the defaults in effect.
                        if (it.isSuccessful) {
                            Logger.debug(LOG_TAG, "Fetching Firebase remote configuration succeeded: ${it.result}")
                        } else {
                            Logger.error(LOG_TAG, "Fetching Firebase remote configuration failed", it.exception)
                        }
                    }
                }
            }
        }
    }

    /**
     * Abstracts the four typed lookups the properties use, so config can be swapped for an
     * implementation that does not touch Firebase.
     */
    interface RemoteConfigProvider {
        fun getBoolean(key: String): Boolean
        fun getString(key: String): String
        fun getLong(key: String) : Long
        fun getDouble(key: String) : Double
    }

    /**
     * Looks up the Firebase singleton on every call instead of holding a reference to it.
     */
    class DefaultRemoteConfigProvider : RemoteConfigProvider {
        private fun getInstance(): FirebaseRemoteConfig {
            return FirebaseRemoteConfig.getInstance()
        }

        /**
         * Delegates directly. Firebase returns its own static default when a key has neither an
         * XML default nor an activated value.
         */
        override fun getBoolean(key: String): Boolean {
            return getInstance().getBoolean(key)
        }

        override fun getString(key: String): String {
            return getInstance().getString(key)
        }

        /**
         * Returns the raw Long. Narrowing to Int or widening to Double happens in the properties
         * that call this.
         */
        override fun getLong(key: String): Long {
            return getInstance().getLong(key)
        }

        override fun getDouble(key: String): Double {
            return getInstance().getDouble(key)
        }
    }
}
