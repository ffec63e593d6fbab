/*
 * Holds the home screen's state as LiveData: the selected bottom tab, toolbar and loader
 * visibility, a one-shot image-deleted warning and the app update status. On construction it
 * registers a fragment factory for each tab key and starts side work: a referral code refresh,
 * analytics, an optional orders check and a pending Batch message. It then picks the start tab
 * from a stored value that is cleared when read. The same string keys link the tabs map to
 * selectedFragment, which is set both at start and from bottom navigation. Updates run in two
 * steps: checkIfUpdateNeeded asks the service to refresh, and onUpdateConfigChanged turns the
 * received config into a stored flag and an UpdateStatus.
 */
package com.altetec.polagram.mvvm.viewmodels

import android.app.Application
import android.view.MenuItem
import androidx.core.util.Supplier
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.batch.android.Batch
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.altetec.polagram.R
import com.altetec.polagram.domain.Cart
import com.altetec.polagram.domain.UpdateCondition
import com.altetec.polagram.domain.UpdateConfig
import com.altetec.polagram.mvvm.views.fragment.HomeMainTabFragment
import com.altetec.polagram.mvvm.views.fragment.HomeProfileTabFragment
import com.altetec.polagram.mvvm.views.fragment.HomeProjectsTabFragment
import com.altetec.polagram.fragment.HomeCartTabFragment
import com.altetec.polagram.service.PricesService
import com.altetec.polagram.service.ProductService
import com.altetec.polagram.service.PropertiesService
import com.altetec.polagram.service.UpdateConfigService
import com.altetec.polagram.service.UserService
import com.altetec.polagram.task.OrdersCheckTask
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.util.DeviceUtils
import com.altetec.polagram.util.ProductNavigateHelper
import org.apache.commons.lang3.StringUtils

class HomeActivityViewModel(application: Application) : AndroidViewModel(application),
    BottomNavigationView.OnNavigationItemSelectedListener {
    val propertiesService: PropertiesService = PropertiesService.getInstance(application)
    /**
     * Maps each tab key to a factory that builds a new fragment on demand; its keys must match the
     * strings written to selectedFragment.
     */
    val tabs = HashMap<String, Supplier<Fragment>>()
    var selectedFragment = MutableLiveData<String>()
    var isToolbarVisible = MutableLiveData<Boolean>()
    var isLoaderVisible = MutableLiveData<Boolean>()
    /**
     * Fed only by cart emissions and only ever set to true here; nothing in this class sets it
     * back to false.
     */
    var isImageDeleted = MediatorLiveData<Boolean>()
    var updateStatus = MutableLiveData<UpdateStatus>()

    /**
     * Starts true and is set to false only when a pending Batch message is shown at start; nothing
     * here sets it back to true.
     */
    var shouldCheckInAppUpdate: Boolean = true

    init {
        tabs["mainTab"] = Supplier { HomeMainTabFragment() }
        tabs["projectsTab"] = Supplier { HomeProjectsTabFragment() }
        tabs["cartTab"] = Supplier { HomeCartTabFragment() }
        tabs["profileTab"] = Supplier { HomeProfileTabFragment() }
        UserService.updateReferralCode()
        AnalyticsEventHelper.onHomeScreenOpened(getApplication<Application>())
        // The orders check runs only when the task's own condition and connectivity both hold.
        if (OrdersCheckTask.shouldCheckOrders() && DeviceUtils.isInternetAvailable()) {
            val task = OrdersCheckTask()
            task.start()
        }
        onSplashScreenOrWalkthroughDismissed()

        // Reading navigationTab clears the stored value, so a stored tab applies to this one start
        // only; with none stored, the main tab is used.
        selectedFragment.value = navigationTab ?: "mainTab"
        // On each cart emission the persisted images-deleted flag is checked and reset right after
        // it is reported, so the warning and its analytics event fire once per time the flag is
        // set. As with any MediatorLiveData source, this runs only while isImageDeleted has an
        // active observer.
        isImageDeleted.addSource(ProductService.cartLiveData, Observer { cart: Cart? ->
            val imagesDeleted = propertiesService.isImagesDeleted()
            if (imagesDeleted) {
                isImageDeleted.setValue(true)
                propertiesService.setImagesDeleted(false)
                AnalyticsEventHelper.onImageDeletedWarningShown(getApplication<Application>())
            }
        })
    }

    val isCartContainsProduct: Boolean
        get() {
            // A null cart counts as zero products.
            val count = ProductService.cartLiveData.value?.countProducts ?: 0
            return count > 0
        }

    val isGBCart: Boolean
        get() {
            // True only when the currency is GBP (in any case) and the locale_language resource is
            // exactly "en".
            return PricesService.getCurrency()
                .equals("GBP", ignoreCase = true)
                    && (getApplication<Application>().resources.getString(
                R.string.locale_language
            ) == "en")
        }


    private fun onSplashScreenOrWalkthroughDismissed() {
        Batch.Messaging.setDoNotDisturbEnabled(false)

        // Show a pending Batch message, if any, and skip the in-app update check for now.
        val message = Batch.Messaging.popPendingMessage()
        if (message != null) {
            Batch.Messaging.show(getApplication(), message)
            shouldCheckInAppUpdate = false
        }
    }

    /**
     * Each read returns the stored tab and resets it to null, so a second read returns null.
     */
    val navigationTab: String?
        get() {
            val navigationHomeTab = propertiesService.getNavigationHomeTab()
            propertiesService.setNavigationHomeTab(null)
            return navigationHomeTab
        }

    fun updateToolBarVisibility(isVisible: Boolean) {
        isToolbarVisible.value = isVisible
    }

    /**
     * Returning true lets the bottom bar show the item as selected; returning false leaves its
     * selection unchanged.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_home -> {
                selectedFragment.value = "mainTab"
            }

            R.id.action_projects -> {
                selectedFragment.value = "projectsTab"
            }

            R.id.action_cart -> {
                selectedFragment.value = "cartTab"
                // selectedFragment still switches to cartTab, but when the cart has products false
                // is returned, so the bar does not mark the cart item as selected.
                if (isCartContainsProduct) {
                    return false
                }
            }

            R.id.action_profile -> {
                selectedFragment.value = "profileTab"
            }

            else -> return false
        }
        return true
    }

    /**
     * The deeplink takes priority. The page is tried only when there is no deeplink or
     * openDeepLink returns false. Each stored value is cleared before it is opened, so it is
     * handled once.
     */
    fun checkExternalNavigationRef() {
        val deeplink = propertiesService.getNavigationDeeplink()
        if (StringUtils.isNotEmpty(deeplink)) {
            propertiesService.setNavigationDeeplink(null)
            if (ProductNavigateHelper.openDeepLink(getApplication<Application>(), deeplink)) return
        }

        val page = propertiesService.getNavigationPage()
        if (StringUtils.isNotEmpty(page)) {
            propertiesService.setNavigationPage(null)
            ProductNavigateHelper.openPage(getApplication<Application>(), page)
        }
    }

    fun checkIfUpdateNeeded() {
        UpdateConfigService.getInstance().updateIfRequired()
    }

    fun onUpdateConfigChanged(updateConfig: UpdateConfig?) {
        // A null config changes neither the stored flag nor updateStatus.
        if (updateConfig == null) return
        val updateCondition = updateConfig.getAndroidApp()?.getRequiredCondition()

        // The flag is stored even when there is no required condition; in that case
        // compareVersionTo receives a null max version.
        propertiesService.setAppUpdateRequired(
            DeviceUtils.compareVersionTo(
                updateCondition?.getMaxVersion()
            ) < 0
        )

        // With no required condition, updateStatus is set to null, so observers must handle null.
        updateStatus.value = if (updateCondition == null) null else UpdateStatus(
            DeviceUtils.compareVersionTo(updateCondition.getMaxVersion()) < 0,
            updateCondition
        )
    }

    /**
     * Pairs the required flag with the condition it was computed from.
     */
    data class UpdateStatus(
        var isRequired: Boolean = false,
        var condition: UpdateCondition
    )
}
