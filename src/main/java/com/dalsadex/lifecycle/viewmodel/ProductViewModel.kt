/*
 * Backs a product screen: it loads the product and its related products, fetches shipping cost for
 * a chosen country, and prepares edit requests by loading layout and background configs. Shipping
 * cost needs two inputs: a country taken from the address observer, and a catalog SKU recorded
 * when the product loads. Whichever of the two arrives last starts the fetch. Edit requests fill
 * missing layout configs one SKU at a time, then the background config, and publish progress
 * through editProductLiveData. Switching to a related product waits for that product's final load
 * result before catalogSku and productLiveData change.
 */
package com.dalsadex.lifecycle.viewmodel

import android.content.Context
import android.net.Uri
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dalsadex.App
import com.dalsadex.api.ApiResponseListener
import com.dalsadex.api.LoaderLiveDataResponseListener
import com.dalsadex.api.PreloadedData
import com.dalsadex.api.PreloadedState
import com.dalsadex.api.load.BackgroundConfigLoadProvider
import com.dalsadex.api.load.LayoutsConfigLoadProvider
import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.PatternColorsConfig
import com.dalsadex.data.api.local.ProductBackgroundConfig
import com.dalsadex.data.api.local.ProductShippingCost
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.local.v5.ProductVariantConfig
import com.dalsadex.data.api.local.v5.ProductViewType
import com.dalsadex.data.api.local.v5.RelatedProductConfig
import com.dalsadex.data.domain.GalleryPictureSource
import com.dalsadex.data.domain.ProductBunch
import com.dalsadex.data.domain.ProductSaveExtraInfo
import com.dalsadex.data.domain.ProductsSaveResultState
import com.dalsadex.data.model.ImageSource
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.OnDemandObserver
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.AddressService
import com.dalsadex.service.CartService
import com.dalsadex.service.CountryConfigService
import com.dalsadex.service.LayoutConfigService
import com.dalsadex.service.ProductEditService
import com.dalsadex.service.ProductService
import com.dalsadex.service.PublicAPIProvider
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.ViewHelper
import javax.inject.Inject

class ProductViewModel : BaseProductViewModel() {

    /**
     * These setters are filled by App.inject in the init block, so no service may be touched
     * before that call.
     */
    lateinit var publicApi: PublicAPIProvider
        @Inject set
    lateinit var cartService: CartService
        @Inject set
    lateinit var productService: ProductService
        @Inject set
    lateinit var productEditService: ProductEditService
        @Inject set
    lateinit var addressService: AddressService
        @Inject set
    lateinit var layoutConfigService: LayoutConfigService
        @Inject set
    lateinit var countryConfigService: CountryConfigService
        @Inject set
    lateinit var layoutsConfigLoadProvider: LayoutsConfigLoadProvider
        @Inject set
    lateinit var backgroundConfigLoadProvider: BackgroundConfigLoadProvider
        @Inject set

    /**
     * Set by init and replaced after a related-product switch; reading it before init throws
     * because it is lateinit.
     */
    override lateinit var catalogSku: String
        private set
    /**
     * The catalog SKU whose shipping cost was last requested; loadShippingCost fetches only when
     * both this and shippingCountry are non-null.
     */
    private var shippingCatalogSku: String? = null
    private var shippingCountry: String? = null

    val shippingCostLiveData: MutableLiveData<LoaderLiveDataResult<List<ProductShippingCost>>> = MutableLiveData()

    val editProductLiveData: InstantLiveData<LoaderLiveDataResult<ProductEditRequest>> = InstantLiveData()

    val switchingProductLiveData: InstantLiveData<LoaderLiveDataResult<RelatedProductConfig>> = InstantLiveData()
    /**
     * One live data per related product SKU; setup and cleanup both synchronize on this map.
     */
    private val relatedProductsConfigsLiveData = mutableMapOf<String, MutableLiveData<LoaderLiveDataResult<PreloadedData<ProductConfig>>>>()
    /**
     * A single observer instance, so cleanupRelatedProductsConfigsObservers can detach it from
     * every map entry with removeObserver.
     */
    private val switchRelatedProductObserver = Observer<LoaderLiveDataResult<PreloadedData<ProductConfig>>?>(::onSwitchRelatedProductResult)

    /**
     * Addresses are sorted newest selectedAt first, so the most recently selected address with an
     * allowed country decides the shipping country.
     */
    private val addressesObserver = OnDemandObserver(Observer<List<ShippingAddress>?> { addresses ->
        addresses?.let { loadShippingCost(addresses.sortedByDescending { it.selectedAt }) }
    })

    init {
        // Must run first, because the next line reads the injected addressService.
        App.inject(this)
        addressService.addressesData.observeForever(addressesObserver)

    }

    fun init(catalogSku: String) {
        this.catalogSku = catalogSku
        // The observer was registered in the constructor, but it is enabled only once a SKU is
        // known.
        addressesObserver.enabled = true
    }

    /**
     * Detaching first stops an earlier switch's results from reaching
     * onSwitchRelatedProductResult; the load state carries the target config so listeners know
     * which product is loading.
     */
    fun switchRelatedProduct(currentProductConfig: RelatedProductConfig) {
        cleanupRelatedProductsConfigsObservers()
        switchingProductLiveData.value = LoaderLiveDataResult.createLoadInstance(data = currentProductConfig)
        val liveData = loadRelatedProductConfig(currentProductConfig)
        liveData.observeForever(switchRelatedProductObserver)
    }

    override fun isProductConfigValid(config: ProductConfig): Boolean {
        // External view types are accepted even when the base check rejects the config.
        return super.isProductConfigValid(config) || config.viewType?.type == ProductViewType.EXTERNAL
    }

    fun requestEditProduct(productConfig: ProductConfig, variantSku: String, frameColor: String?,
                           minLimit: Int?, isSmartPhotos: Boolean = false) {
        val data = ProductEditRequest(productConfig, variantSku, frameColor = frameColor,
                minLimit = minLimit, isSmartPhotos = isSmartPhotos)
        requestEditProduct(data)
    }

    fun requestEditProduct(productConfig: ProductConfig, productBunch: ProductBunch) {
        val data = ProductEditRequest(productConfig, productBunch.variantSku, productBunch)
        requestEditProduct(data)
    }

    private fun requestEditProduct(data: ProductEditRequest) {
        // Dynamic layout is judged on the first variant only; first() throws if the product has no
        // variants.
        if (!layoutConfigService.isDynamicLayout(data.productConfig.type, data.productConfig.variants.first().sku)) {
            // Load static config
            getRequiredLayoutConfigVariantSkus(data.productConfig).forEach { variantSku ->
                if (!data.loadedLayoutsConfigs.containsKey(variantSku)) {
                    // Static configs come from local storage, so later steps fetch only SKUs still
                    // missing; entries already present are kept.
                    data.loadedLayoutsConfigs[variantSku] = layoutConfigService.getLocalLayoutsConfig(variantSku)
                }
            }
        }
        requestEditProductLayouts(data)
    }

    /**
     * Each call resolves one missing SKU and recurses. With required SKUs {a, b}, a cached and b
     * not: a is stored from cache and the method recurses; b posts a load and is fetched, and its
     * callback stores it and recurses; nothing is then missing, so the background step runs.
     */
    private fun requestEditProductLayouts(data: ProductEditRequest) {
        val nextVariantSku = getRequiredLayoutConfigVariantSkus(data.productConfig).firstOrNull {
            !data.loadedLayoutsConfigs.containsKey(it)
        }
        if (nextVariantSku == null) {
            requestEditProductBackgroundConfig(data)
            return
        }

        val loadRequest = layoutsConfigLoadProvider.createLoadRequest(nextVariantSku)
        val cachedConfig = loadRequest.cachedConfig
        if (cachedConfig != null) {
            data.loadedLayoutsConfigs[nextVariantSku] = cachedConfig
            requestEditProductLayouts(data)
            return
        }

        // Callbacks compare the current value's data with this request; ProductEditRequest has no
        // equals override, so a newer request makes this request's callbacks return without
        // posting.
        editProductLiveData.postValue(LoaderLiveDataResult.createLoadInstance(data = data))
        loadRequest.createApiCall().enqueue(object : ApiResponseListener<LayoutsConfig> {
            override fun onSuccess(response: LayoutsConfig) {
                val currentResult = editProductLiveData.value
                if (currentResult?.data != data) {
                    return
                }
                val config = loadRequest.createConfig(response)
                // Storing into the load request's cachedConfig lets a later request for the same
                // SKU take the cached branch instead of calling the API.
                loadRequest.cachedConfig = config
                data.loadedLayoutsConfigs[nextVariantSku] = config
                requestEditProductLayouts(data)
            }

            override fun onFailure(error: Exception) {
                val currentResult = editProductLiveData.value
                if (currentResult?.data != data) {
                    return
                }
                editProductLiveData.postValue(LoaderLiveDataResult.createErrorInstance(data = data, error = error))
            }
        })
    }

    private fun requestEditProductBackgroundConfig(data: ProductEditRequest) {
        // Finishes at once when a background is already attached or the product type and variant
        // have none.
        if (data.backgroundConfig != null || !ProductHelper.isProductHasBackground(data.productConfig.type, data.variantSku)) {
            editProductLiveData.postValue(LoaderLiveDataResult.createFinishInstance(data = data))
            return
        }

        editProductLiveData.postValue(LoaderLiveDataResult.createLoadInstance(data = data))

        // The background is fetched for the first variant's SKU, while the check above used the
        // request's variantSku.
        val variantSku = data.productConfig.variants.first().sku
        val loadRequest = backgroundConfigLoadProvider.createLoadRequest(variantSku)
        loadRequest.createApiCall().enqueue(object : ApiResponseListener<List<PatternColorsConfig>> {
            override fun onSuccess(response: List<PatternColorsConfig>) {
                val result = editProductLiveData.value
                if (result?.data != data) {
                    return
                }
                val config = loadRequest.createConfig(response)
                loadRequest.cachedConfig = config
                data.backgroundConfig = config
                editProductLiveData.postValue(LoaderLiveDataResult.createFinishInstance(data = data))
            }

            override fun onFailure(error: Exception) {
                val result = editProductLiveData.value
                if (result?.data != data) {
                    return
                }
                editProductLiveData.postValue(LoaderLiveDataResult.createErrorInstance(data = data, error = error))
            }
        })
    }

    /**
     * The set removes duplicates. Variants x (with an upsell targeting y) and y give {x, y}.
     */
    private fun getRequiredLayoutConfigVariantSkus(productConfig: ProductConfig): Set<String> {
        val variantSkus = hashSetOf<String>()
        productConfig.variants.forEach { variantConfig ->
            variantSkus.add(variantConfig.sku)
            variantConfig.upsells?.forEach { upsellConfig ->
                variantSkus.add(upsellConfig.targetVariantSku)
            }
        }
        return variantSkus
    }

    fun notifyPostcardAddressLimitsShown() {
        // Read by shouldShowPostcardsAddressLimits, which then always returns false.
        cartService.isPostcardsAddressLimitsShown = true
    }

    /**
     * Builds edit info with a single phone-gallery image pointing at the shared uri and saves it
     * with an empty layouts config and default extra info.
     */
    fun scheduleSaveProductsBySharedUri(productConfig: ProductConfig, variantConfig: ProductVariantConfig, uri: Uri) : ProductsSaveResultState {
        val editInfo = productEditService.createEditInfo(productConfig.getSku(variantConfig.sku))
        val imageSource = ImageSource(GalleryPictureSource.PHONE, null, filePath = uri.toString())
        editInfo.addItem(imageSource)
        return productService.saveProducts(productConfig.type, LayoutsConfig(emptyList()), editInfo, ProductSaveExtraInfo())
    }

    private fun loadShippingCost(addresses: List<ShippingAddress>) {
        // Example: addresses [DE disabled, it enabled] give "IT". With no allowed address, the
        // user's country is used if allowed, otherwise "FR".
        var shippingCountry : String? = addresses.firstOrNull { isCountryAllowed(it.country) }?.country?.uppercase()
        if (shippingCountry == null) {
            val userCountry = App.instance.getUserCountry()
            shippingCountry = if (isCountryAllowed(userCountry)) {
                 userCountry?.uppercase()
            } else {
                "FR"
            }
        }
        // A shipping request is sent only when the chosen country differs from the last one, so
        // repeated address updates with the same country fetch nothing.
        if (this.shippingCountry != shippingCountry) {
            this.shippingCountry = shippingCountry
            loadShippingCost()
        }
    }

    private fun loadShippingCost() {
        // Returns quietly until both the country and the catalog SKU are known.
        val shippingCountry = this.shippingCountry ?: return
        val shippingCatalogSku = this.shippingCatalogSku ?: return
        shippingCostLiveData.postValue(LoaderLiveDataResult.createLoadInstance())
        val apiCall = publicApi.shippingCost(shippingCatalogSku, shippingCountry)
        // The listener posts the API's result or error into shippingCostLiveData, replacing the
        // load state posted above.
        apiCall.enqueue(LoaderLiveDataResponseListener.createInstance(shippingCostLiveData))
    }

    private fun isCountryAllowed(countryCode : String?) : Boolean {
        // Null or empty codes and codes without an enabled country config are all rejected.
        if (countryCode.isNullOrEmpty()) {
            return false
        }
        val config = countryConfigService.getConfig(countryCode)
        return config != null && config.isEnabled
    }

    fun shouldShowPostcardsAddressLimits() : Boolean {
        // With no cart value yet, or once the limits were shown, nothing is shown.
        val cart = productService.cartService.getCartLiveData().value ?: return false
        if (cartService.isPostcardsAddressLimitsShown) {
            return false
        }
        // On the postcard product itself any cart content counts; elsewhere only a non-project
        // postcard item in the cart does.
        return if (catalogSku == "postcard_10x15") {
            cart.countProducts > 0
        } else {
            cart.any { it.variantSku == "postcard_10x15" && !it.isProject }
        }
    }

    fun getExtraPhotoPrice(context: Context, productConfig: ProductConfig): String? {
        val variantConfig: ProductVariantConfig = productConfig.variants.firstOrNull() ?: return null
        // The first price entry's original price in the current currency is preferred, then the
        // service's price; with neither, the result is null.
        val price = productConfig.prices?.firstOrNull()?.originalPrice?.get(pricesService.currency)
                ?: pricesService.getPrice(productConfig)
                ?: return null
        // Conditions are checked in order, so a box SKU under a book type still uses the box
        // string.
        return when {
            productConfig.type.baseType == ProductType.BOX ||
                    ProductHelper.isBoxProduct(variantConfig.sku) -> getExtraPagePhotoPrice(context, productConfig, variantConfig, price, R.string.product_box_pricing_quantity_info)
            productConfig.type.baseType == ProductType.BOOK -> getExtraPagePhotoPrice(context, productConfig, variantConfig, price, R.string.product_book_pricing_quantity_info)
            ProductHelper.isStickerProduct(variantConfig.sku)  -> getExtraPackPhotoPrice(context, price, R.string.product_sticker_pricing_quantity_info)
            else -> null
        }
    }

    /**
     * Format arguments are the minimum image count, the base price and the extra page price; the
     * result is null when there is no extra page price.
     */
    private fun getExtraPagePhotoPrice(context: Context, productConfig: ProductConfig, variantConfig: ProductVariantConfig, price: Double, @StringRes resId: Int): String? {
        val extraPagePrice = pricesService.getExtraPagePrice(productConfig) ?: return null
        return context.getString(resId, variantConfig.imageSelectionConfig.imagesMinLimit,
                ViewHelper.getDisplayPrice(pricesService.currency, price),
                ViewHelper.getDisplayPrice(pricesService.currency, extraPagePrice))
    }

    private fun getExtraPackPhotoPrice(context: Context, price: Double, @StringRes resId: Int): String {
        return context.getString(resId, ViewHelper.getDisplayPrice(pricesService.currency, price))
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the forever observer registered in init; otherwise addressService would keep
        // this view model referenced.
        addressService.addressesData.removeObserver(addressesObserver)
    }

    /**
     * The current SKU's related entry receives this same result instead of a second load, while
     * every other related product is loaded now, which makes later switches faster.
     */
    override fun onLoadProductCallback(result: LoaderLiveDataResult<PreloadedData<ProductConfig>>): LoaderLiveDataResult<PreloadedData<ProductConfig>> {
        result.data?.data?.let { productConfig ->
            productConfig.relatedGroup?.products?.forEach { relatedProductConfig ->
                if (relatedProductConfig.sku == catalogSku) {
                    val relatedProductResultLiveData = setupRelatedProductConfig(relatedProductConfig)
                    relatedProductResultLiveData.postValue(result)
                } else {
                    loadRelatedProductConfig(relatedProductConfig)
                }
            }
            onLoadShippingCost(productConfig)
        }
        return super.onLoadProductCallback(result)
    }

    private fun onLoadShippingCost(config: ProductConfig) {
        // Runs only when the catalog SKU changed since the last shipping request. A null
        // visibility flag counts as visible.
        if (shippingCatalogSku != catalogSku) {
            if (config.isShippingPriceInfoVisible != false) {
                shippingCatalogSku = catalogSku
                loadShippingCost()
            } else if (shippingCostLiveData.value == null) {
                // When shipping info is hidden and nothing was posted yet, an empty finish state
                // lets observers stop waiting.
                shippingCostLiveData.postValue(LoaderLiveDataResult.createFinishInstance())
            }
        }
    }

    /**
     * Returns the shared live data so a caller can observe the load it just started.
     */
    private fun loadRelatedProductConfig(config: RelatedProductConfig): MutableLiveData<LoaderLiveDataResult<PreloadedData<ProductConfig>>> {
        val relatedProductResultLiveData = setupRelatedProductConfig(config)
        loadProduct(relatedProductResultLiveData, config.sku)
        return relatedProductResultLiveData
    }

    private fun setupRelatedProductConfig(config: RelatedProductConfig): MutableLiveData<LoaderLiveDataResult<PreloadedData<ProductConfig>>> {
        synchronized(relatedProductsConfigsLiveData) {
            // getOrPut keeps one live data per SKU, so repeated loads and observers share it.
            return relatedProductsConfigsLiveData.getOrPut(config.sku) { InstantLiveData() }
        }
    }

    private fun cleanupRelatedProductsConfigsObservers() {
        synchronized(relatedProductsConfigsLiveData) {
            relatedProductsConfigsLiveData.values.forEach {
                it.removeObserver(switchRelatedProductObserver)
            }
        }
    }

    /**
     * A LOAD state is forwarded. A cached non-error result is ignored until the fetched result
     * arrives. A missing config becomes an error with a fallback message. Otherwise the switch
     * completes.
     */
    private fun onSwitchRelatedProductResult(result: LoaderLiveDataResult<PreloadedData<ProductConfig>>?) {
        result ?: return
        val currentProductConfig = switchingProductLiveData.value?.data
        if (result.state == LiveDataState.LOAD) {
            // Pass the load state to listeners
            switchingProductLiveData.postValue(LoaderLiveDataResult.createLoadInstance(data = currentProductConfig))
            return
        }
        if (result.state != LiveDataState.ERROR && result.data?.state == PreloadedState.CACHED) {
            // Wait final result (either fetched, then error or success)
            return
        }

        val targetProductConfig = result.data?.data
        if (targetProductConfig == null) {
            val e = result.error ?: Exception(App.instance.getString(R.string.webservice_unavailable))
            switchingProductLiveData.postValue(LoaderLiveDataResult.createErrorInstance(data = currentProductConfig, error = e))
            return
        }

        // Cleanup observers before change catalogSku!
        cleanupRelatedProductsConfigsObservers()

        // Tracking is reported with the target SKU before catalogSku changes.
        trackingConfig?.let { tracking ->
            AnalyticsEventHelper.onRelatedProductSwitch(tracking, targetProductConfig.sku)
        }

        catalogSku = targetProductConfig.sku
        // FETCHED_NOT_CHANGED is rewritten as FETCHED_UPDATED, so the switched product is
        // published as an update rather than as unchanged data.
        productLiveData.postValue(LoaderLiveDataResult.duplicateInstance(result) { preloadedResult ->
            if (preloadedResult?.state == PreloadedState.FETCHED_NOT_CHANGED) {
                PreloadedData(PreloadedState.FETCHED_UPDATED, preloadedResult.data)
            } else {
                preloadedResult
            }
        })
        // catalogSku now differs from shippingCatalogSku, so shipping cost is evaluated again for
        // the new product.
        onLoadShippingCost(targetProductConfig)
    }

    /**
     * Collects layout and background configs as they load; it has no equals override, so
     * comparisons of requests are by identity.
     */
    class ProductEditRequest(val productConfig: ProductConfig,
                             val variantSku: String,
                             val bunch: ProductBunch? = null,
                             val frameColor: String? = null,
                             val minLimit: Int? = null,
                             val isSmartPhotos: Boolean = false) {

        /**
         * Filled during loading; layoutsConfigs exposes the same map as read-only.
         */
        internal val loadedLayoutsConfigs = mutableMapOf<String, LayoutsConfig>()
        val layoutsConfigs : Map<String, LayoutsConfig>
            get() = loadedLayoutsConfigs

        /**
         * Set by the background step; it stays null when the product has no background.
         */
        var backgroundConfig: ProductBackgroundConfig? = null


    }
}
