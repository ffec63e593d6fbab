/*
 * Backs the home screen by gathering cart, navigation, update-config and profile data into
 * LiveData that the screen observes. On creation it has its services injected, links the cart and
 * navigation streams into progress and warning LiveData, starts observing the update config and
 * requests the user profile. Every later step in init reads the lateinit services, so injection
 * must come first. The update-config observer is added in init and removed in onCleared, so the
 * two must stay paired. Pending tab, deep link and page references live in propertiesService and
 * are cleared as they are read, so each is used once.
 */
package com.dalsadex.lifecycle.viewmodel

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dalsadex.App
import com.dalsadex.data.api.local.ProfileInfo
import com.dalsadex.data.api.local.UpdateCondition
import com.dalsadex.data.api.local.UpdateConfig
import com.dalsadex.data.domain.Market
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.livedata.ProgressLiveData
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.CartService
import com.dalsadex.service.GenericResponseListener
import com.dalsadex.service.ProductService
import com.dalsadex.service.PropertiesService
import com.dalsadex.service.ProtectedAPIProvider
import com.dalsadex.service.ProtectedResponseCallback
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.service.UpdateConfigService
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.compareAppVersion
import com.dalsadex.util.isGooglePlayServicesAvailable

class HomeActivityViewModel : DeepLinkViewModel() {

    val loadDataProgressLiveData = ProgressLiveData()
    val imageDeletedState = MediatorLiveData<Boolean>()

    val updateStatus = MutableLiveData<UpdateStatus>()

    val tabs = listOf("mainTab", "projectsTab", "cartTab", "profileTab")

    var userProfile = InstantLiveData<LoaderLiveDataResult<ProfileInfo>>()

    private val updateConfigObserver = Observer<LoaderLiveDataResult<UpdateConfig>> { onUpdateConfigChanged(it) }

    lateinit var propertiesService: PropertiesService
    lateinit var cartService: CartService
    lateinit var protectedApi: ProtectedAPIProvider
    lateinit var updateConfigService: UpdateConfigService
    lateinit var productService: ProductService
    lateinit var appVersionName: String
    lateinit var appMarket: Market

    init {
        val appContext = App.instance
        // Must run before any lateinit field below is read; reading one earlier throws.
        App.inject(this)
        AnalyticsEventHelper.onHomeScreenOpened(appContext)

        // Show the image-deleted warning once, as soon as the cart is loaded
        imageDeletedState.addSource(productService.cartService.getCartLiveData()) {if (propertiesService.isImagesDeleted) {
            imageDeletedState.value = true
            // Clearing the flag makes later cart emissions skip this block, so the warning and its
            // analytics event fire once for each time the flag is set.
            propertiesService.isImagesDeleted = false
            AnalyticsEventHelper.onImageDeletedWarningShown(appContext)
        }}

        // observeForever has no lifecycle owner, so onCleared removes it; without that, the
        // service would keep this ViewModel alive.
        updateConfigService.updateLiveData.observeForever(updateConfigObserver)

        loadDataProgressLiveData.addSource(cartService.getCartLiveData())
        loadDataProgressLiveData.addSource(appNavigationLiveData, true)

        getProfile()
    }

    override fun onCleared() {
        super.onCleared()
        updateConfigService.updateLiveData.removeObserver(updateConfigObserver)
    }

    /**
     * True only when in-app updates are enabled remotely, Play services are available and the
     * build's market is GOOGLE.
     */
    val isShouldUpdateApp: Boolean get() {
       return RemoteConfigService.isInAppUpdateEnabled() && isGooglePlayServicesAvailable()
               && appMarket == Market.GOOGLE
    }

    /**
     * Returns the pending tab and clears it, so a second call returns null until a new tab is
     * stored.
     */
    fun getRequestedNavigationTab(): String?{
        val tab = propertiesService.navigationHomeTab
        propertiesService.navigationHomeTab = null
        return tab
    }

    /**
     * A non-empty deep link wins. The page reference is read only when there is no deep link, so a
     * stored page reference waits for a later call.
     */
    fun checkExternalNavigationRef(context: Context){
        val deepLink: String? = propertiesService.navigationDeeplink
        if(!deepLink.isNullOrEmpty()){
            propertiesService.navigationDeeplink = null
            loadDeepLinkNavigationConfig(context, deepLink)
        }else{
            val pageRef = propertiesService.navigationPage
            if(!pageRef.isNullOrEmpty()){
                propertiesService.navigationPage = null
                productNavigateHelper.openPage(context, pageRef)
            }
        }
    }

    fun checkIfUpdateNeeded(){
        updateConfigService.updateIfRequired()
    }

    private fun onUpdateConfigChanged(result: LoaderLiveDataResult<UpdateConfig>?){
        // Loading or error results without data leave updateStatus unchanged.
        if(result?.data == null){
            return
        }

        val androidApp = result.data?.androidApp
        val requiredCondition = androidApp?.requiredCondition
        // A config without a required condition sets null, which clears any earlier status.
        updateStatus.value = if(requiredCondition != null){
            // isRequired is true when compareAppVersion returns a negative value for the installed
            // version against the condition's maxVersion.
            UpdateStatus(compareAppVersion(appVersionName, requiredCondition.maxVersion) < 0, requiredCondition)
        }else{
            null
        }
    }

    fun refreshFirstPurchaseDateIfNeeded(){
        // Only runs for a user with a non-empty email and no stored first-order date. A non-null
        // date from a successful call stops later requests.
        if(!propertiesService.email.isNullOrEmpty() && propertiesService.firstOrderDate == null) {
            // Sends the stored profile fields back as they are; only firstOrderDate is used from
            // the response.
            protectedApi.updateProfile(propertiesService.firstName, propertiesService.lastName, propertiesService.birthday,
                            propertiesService.gender,
                            propertiesService.authorizedWithFacebookId,
                            propertiesService.authorizedWithGooglePlusId,
                            propertiesService.deviceId)
                    .enqueue(ProtectedResponseCallback(object: GenericResponseListener<ProfileInfo>{
                        override fun onSuccess(data: ProfileInfo) {
                            propertiesService.firstOrderDate = data.firstOrderDate
                        }
                        // Failures are ignored, and the date stays null, so the next call tries
                        // again.
                        override fun onFailure(errorType: Exception) { }
                    }))
        }
    }

    private fun getProfile(){
        protectedApi.getUserProfile().enqueue(ProtectedResponseCallback(object : GenericResponseListener<ProfileInfo>{
            override fun onSuccess(data: ProfileInfo) {
                // postValue works from any thread, so this does not depend on which thread the
                // callback runs on.
                userProfile.postValue(LoaderLiveDataResult.createFinishInstance(data = data))
                // A profile without subscription info sets all three flags to false.
                propertiesService.setUserHaveActiveSubscription(data.subscription?.isUserSubscribed ?: false)
                propertiesService.setUserHaveExpiredSubscription(data.subscription?.hasExpiredSubscription ?: false)
                propertiesService.setUserHaveUsedSubscription(data.subscription?.hasUsedSubscription ?: false)
            }

            override fun onFailure(errorType: Exception) {
                userProfile.postValue(LoaderLiveDataResult.createErrorInstance(589, error = errorType))
            }

        }))
    }

    /**
     * Holds the result of comparing the installed version with the required condition it was
     * computed from.
     */
    data class UpdateStatus(var isRequired: Boolean = false,
                            var condition: UpdateCondition)
}
