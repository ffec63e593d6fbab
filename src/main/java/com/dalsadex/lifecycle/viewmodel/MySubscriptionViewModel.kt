/*
 * Loads and exposes the user's subscription. A protected request fills remaining prints, remaining
 * shipments, a formatted expiry date, the variant label and an active flag, and copies them into
 * PropertiesService. loadData starts that request together with the inherited product load and a
 * catalog-config request for the "subscription_print" SKU. The subscription and catalog loads skip
 * themselves unless they have no state yet or their last attempt failed. The warning getters
 * combine the stored counts with eligible items in the cart, so their answers only reflect the
 * subscription after its request has finished.
 */
package com.dalsadex.lifecycle.viewmodel

import android.content.Context

import com.dalsadex.App
import com.dalsadex.api.LoaderLiveDataResponseListener
import com.dalsadex.data.api.local.MySubscriptionInfo
import com.dalsadex.data.api.local.v5.CatalogContentConfig
import com.dalsadex.data.model.Product
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.livedata.ProgressLiveData
import com.dalsadex.lifecycle.result.LiveDataResult
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lowerCaseCapitalizeAll
import com.dalsadex.service.GenericResponseListener
import com.dalsadex.service.ProductService
import com.dalsadex.service.PropertiesService
import com.dalsadex.service.ProtectedAPIProvider
import com.dalsadex.service.ProtectedResponseCallback
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.ProductViewHelper

import java.text.SimpleDateFormat

import javax.inject.Inject

class MySubscriptionViewModel : BaseProductViewModel() {

    @Inject
    lateinit var productService: ProductService

    @Inject
    lateinit var propertiesService: PropertiesService

    @Inject
    lateinit var protectedApi: ProtectedAPIProvider

    /**
     * Holds only load, finish or error states; the fetched values are read through the getters
     * below once a finish arrives.
     */
    val subscriptionInfoResultLiveData = InstantLiveData<LiveDataResult>()

    val categoriesLiveData = InstantLiveData<LoaderLiveDataResult<List<CatalogContentConfig>>>()

    val loadDataProgressLiveData = ProgressLiveData()

    /**
     * Stays "?" until a subscription response has been parsed; the getter's JVM name is changed so
     * it does not clash with the explicit getExpiredDateOfSubscription function.
     */
    var expiredDateOfSubscription: String = "?"
        @JvmName("expiredDateOfSubscription") get
    fun getExpiredDateOfSubscription() = expiredDateOfSubscription

    /**
     * Assumed true until a response arrives, then set from whether its status equals IS_ACTIVE.
     */
    private var isActive: Boolean = true
    fun isActive() = isActive

    /**
     * Injection has to run before anything touches the lateinit services; the two sources tie the
     * subscription and product streams to the progress live data.
     */
    init {
        App.inject(this)
        loadDataProgressLiveData.addSource(subscriptionInfoResultLiveData)
        loadDataProgressLiveData.addSource(productLiveData)
    }

    override val catalogSku: String = "subscription_print"

    private var remainingPrints: Int = 0
    fun getRemainingPrints() = remainingPrints
    private var remainingShipping: Int = 0
    fun getRemainingShipping() = remainingShipping
    private var subscriptionVariantSku: String? = null
    fun getSubscriptionVariantSku() = subscriptionVariantSku

    /**
     * The renamed JVM getter avoids a signature clash with the isSubscriptionEnabled function;
     * both require the remote feature flag and the stored active-subscription flag.
     */
    val isSubscriptionEnabled: Boolean
        @JvmName("getSubscriptionEnabled") get() = isSubscriptionEnabled()

    fun isSubscriptionEnabled(): Boolean {
        return RemoteConfigService.isSubscriptionFeatureActive() && propertiesService.isUserHaveActiveSubscription()
    }

    private fun isLastFreeShipment(): Boolean {
        return remainingShipping == 1
    }

    /**
     * Cannot go below zero while remainingPrints is non-negative, because the cart count is capped
     * at remainingPrints. Example: 12 remaining prints with 8 eligible items in the cart leaves 4.
     */
    private fun getPrintsLeftCount(): Int {
        return remainingPrints - getCountOfAllCartProductsInSubscription()
    }

    private fun isPrintsLeftInSubscription(): Boolean {
        return getPrintsLeftCount() > 0
    }

    /**
     * With the example above, 4 left gives true; 0 left (cart at or above the allowance) or 10 and
     * more give false.
     */
    private fun isLessThan10PrintsLeftInSubscription(): Boolean {
        val prints = getPrintsLeftCount()
        return prints in 1..9
    }

    /**
     * True only when exactly one shipment remains and the cart has not yet used up the remaining
     * prints.
     */
    fun getShouldShowLastFreeShipmentWarning(): Boolean {
        return isLastFreeShipment() && isPrintsLeftInSubscription()
    }

    fun getShouldShowLessThanTenPrintsForNextShipmentWarning(): Boolean {
        return isLessThan10PrintsLeftInSubscription()
    }

    fun loadData(context: Context) {
        loadSubscriptionInformation()
        loadProduct()
        loadSubscriptionCategory(context)
    }

    /**
     * Skips when a load is running or has already succeeded, and retries after a failure. The
     * response is filtered through getEnabledCatalogContentConfigs before it reaches
     * categoriesLiveData.
     */
    fun loadSubscriptionCategory(context: Context) {
        val loadingState = categoriesLiveData.value?.state
        if (loadingState == null || loadingState === LiveDataState.ERROR) {
            categoriesLiveData.value = LoaderLiveDataResult.createLoadInstance()
            publicConfigApi.getCatalogContentConfig(catalogSku, App.getInstance().getApiLanguage()).enqueue(
                LoaderLiveDataResponseListener.createInstance(categoriesLiveData, dataConverter = { configs: List<CatalogContentConfig> ->
                    ProductViewHelper.getEnabledCatalogContentConfigs(configs)
                })
            )
        }
    }

    /**
     * Same retry rule as the catalog load: only a missing or failed earlier result triggers a
     * request.
     */
    fun loadSubscriptionInformation() {
        val loadingState = subscriptionInfoResultLiveData.value?.state
        if (loadingState == null || loadingState === LiveDataState.ERROR) {
            getMySubscriptionInformation() //get subscription data
        }
    }

    /**
     * A direct call refreshes even after a successful load; only a request already in LOAD state
     * blocks it.
     */
    fun getMySubscriptionInformation() {
        val loadingState = subscriptionInfoResultLiveData.value?.state
        if (loadingState === LiveDataState.LOAD) {
            return
        }

        subscriptionInfoResultLiveData.postValue(LiveDataResult.createLoadInstance())

        protectedApi.getSubscriptionInformation().enqueue(ProtectedResponseCallback(object : GenericResponseListener<MySubscriptionInfo> {
            override fun onSuccess(content: MySubscriptionInfo) {
                remainingPrints = content.remainingProduct
                remainingShipping = content.remainingShipping
                // The expiry text is parsed with literal T and Z characters. It is then
                // reformatted as day, full month name, a line break and the year, and passed
                // through lowerCaseCapitalizeAll.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", App.locale)
                val date = dateFormat.parse(content.expiredAt)
                val formatter = SimpleDateFormat("dd MMMM\nyyyy", App.locale)
                expiredDateOfSubscription = formatter.format(date).lowerCaseCapitalizeAll()
                subscriptionVariantSku = content.label
                subscriptionInfoResultLiveData.postValue(LiveDataResult.createFinishInstance())

                // The same values are stored in PropertiesService, whose active-subscription flag
                // also feeds isSubscriptionEnabled.
                isActive = content.status == IS_ACTIVE
                propertiesService.setUserHaveActiveSubscription(isActive)
                propertiesService.setSubscriptionId(content.id)
                propertiesService.setSubscriptionType(content.label)
                propertiesService.setSubscriptionRemainingPrints(remainingPrints)
                propertiesService.setSubscriptionRemainingShipments(remainingShipping)
            }

            override fun onFailure(exception: Exception) {
                subscriptionInfoResultLiveData.postValue(LiveDataResult.createErrorInstance(error = exception))
            }
        }))
    }

    /**
     * Sums the counts of cart products whose variant SKU is subscription-print eligible, returning
     * 0 when the cart live data has no value. Example: eligible counts 3 and 5 give 8; with
     * remainingPrints 6 the result is capped to 6.
     */
    fun getCountOfAllCartProductsInSubscription(): Int {
        var countOfProducts = 0
        val productsWithCounts: MutableList<Product> =
            (productService.cartService.getCartLiveData().value
                ?: return 0).listProducts().filterTo(mutableListOf()) { product ->
                ProductHelper.isSubscriptionPrintEligibleProduct(product.variantSku)
            }
        productsWithCounts.forEach {
            countOfProducts += it.count
        }
        if (countOfProducts > remainingPrints) {
            return remainingPrints
        }
        return countOfProducts
    }

    companion object {
        const val IS_ACTIVE = "active"
    }
}
