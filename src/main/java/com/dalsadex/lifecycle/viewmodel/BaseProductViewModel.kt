/*
 * Holds a product's configuration in productLiveData and loads it by SKU through a request built
 * by the injected load provider. loadProduct posts LOAD, then either hands a cached config
 * straight to the listener or enqueues an API call. The listener's status callback stores a
 * fetched config in the request's cachedConfig and lets the given callback replace the result
 * before it is posted. The accessors read from whatever result is currently held, so they return
 * null until a load has delivered data.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalsadex.api.PreloadedData
import com.dalsadex.api.PreloadedLoaderLiveDataResponseListener
import com.dalsadex.api.load.ProductConfigLoadProvider
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.local.v5.ProductVariantConfig
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.PricesService
import com.dalsadex.service.PublicConfigAPIProvider
import com.dalsadex.tracking.TrackingProductConfig
import javax.inject.Inject

abstract class BaseProductViewModel: ViewModel() {

    /**
     * The SKU used by the no-argument loadProduct.
     */
    abstract val catalogSku: String

    /**
     * The outer result carries the loader state, and the inner PreloadedData carries the config
     * together with its fetch state.
     */
    val productLiveData = InstantLiveData<LoaderLiveDataResult<PreloadedData<ProductConfig>>>()
    @Inject lateinit var publicConfigApi: PublicConfigAPIProvider
    @Inject lateinit var pricesService: PricesService
    @Inject lateinit var productConfigLoadProvider: ProductConfigLoadProvider

    fun getProductConfig(): ProductConfig? {
        return productLiveData.value?.data?.data
    }

    fun getTrackingConfig(): TrackingProductConfig? {
        return getProductConfig()?.toPairConfig()?.trackingConfig
    }

    /**
     * JvmName keeps this getter's JVM signature from clashing with the getProductConfig()
     * function.
     */
    val productConfig: ProductConfig?
        @JvmName("productConfig") get() = getProductConfig()

    val trackingConfig: TrackingProductConfig?
        @JvmName("trackingConfig") get() = getTrackingConfig()

    /**
     * By default, a config with no variants counts as invalid. Subclasses can widen or narrow
     * this.
     */
    open fun isProductConfigValid(productConfig: ProductConfig): Boolean {
        return productConfig.variants.isNotEmpty()
    }

    /**
     * A null or empty SKU falls back to the first variant. For example, getVariantConfig("")
     * returns variants[0], or null when there are none.
     */
    fun getVariantConfig(variantSku: String? = null): ProductVariantConfig? {
        return when {
            !variantSku.isNullOrEmpty() -> getProductConfig()?.getVariantConfig(variantSku)
            else -> getProductConfig()?.variants?.firstOrNull()
        }
    }

    /**
     * By default the result passes through unchanged. Overrides may rewrite what gets posted to
     * productLiveData.
     */
    open fun onLoadProductCallback(result: LoaderLiveDataResult<PreloadedData<ProductConfig>>): LoaderLiveDataResult<PreloadedData<ProductConfig>> {
        return result
    }

    fun loadProduct() {
        loadProduct(productLiveData, catalogSku, this::onLoadProductCallback)
    }

    fun loadProduct(
            liveData: MutableLiveData<LoaderLiveDataResult<PreloadedData<ProductConfig>>>,
            sku: String,
            responseCallback: ((LoaderLiveDataResult<PreloadedData<ProductConfig>>) -> LoaderLiveDataResult<PreloadedData<ProductConfig>>)? = null
    ) {
        val liveDataState = liveData.value?.state
        // LOAD and FINISH both block a new request into the same LiveData, while a missing value
        // or an error state allows a retry.
        if (liveDataState != LiveDataState.LOAD && liveDataState != LiveDataState.FINISH) {
            val loadRequest = productConfigLoadProvider.createLoadRequest(sku)
            val responseListener = PreloadedLoaderLiveDataResponseListener.createInstance(
                    liveData,
                    statusCallback = { result ->
                        val preloadedConfig = result.data
                        if (preloadedConfig?.state?.isFetched == true) {
                            // Only fetched data is written into the request's cache. The
                            // callback's return value is posted, or the original result when no
                            // callback is given.
                            loadRequest.cachedConfig = preloadedConfig.data!!
                        }
                        responseCallback?.invoke(result) ?: result
                    },
                    callProvider = { loadRequest.createApiCall() },
                    dataConverter = { loadRequest.createConfig(it) }
            )

            // LOAD is posted before either branch so that observers see loading even when the
            // cached answer is delivered at once.
            liveData.postValue(LoaderLiveDataResult.createLoadInstance())
            val cachedConfig = loadRequest.cachedConfig
            if (cachedConfig != null) {
                // The cached config goes to the listener as a one-element list, and no network
                // call is made.
                responseListener.onSuccess(listOf(cachedConfig))
            } else {
                loadRequest.createApiCall(true).enqueue(responseListener)
            }
        }
    }

}
