/*
 * Keeps a server-side copy of the regular cart in step with the local cart, and merges server
 * prices, promos and suggested accessories into the items the screen shows. A refresh is debounced
 * through refreshJob. It creates a server cart when the stored cartId is 0 and then refreshes
 * again. It applies or removes a promotion coupon, and each coupon change triggers one more
 * refresh, until the server cart is posted as FINISH on apiCartLiveData. apiCartLiveData and
 * accessoriesLiveData are sources of cartItemsLiveData, which calls back into onCartItemsCreated.
 * Checkout takes a snapshot of the bunches, starts the order service's cart flow and waits on an
 * observer that is only enabled in between.
 */
package com.dalsadex.lifecycle.viewmodel

import android.os.Build
import androidx.annotation.MainThread
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.dalsadex.App
import com.dalsadex.Constant
import com.dalsadex.data.api.local.CartId
import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.ProductTypeConfig
import com.dalsadex.data.api.local.RefreshedCart
import com.dalsadex.data.api.local.RefreshedCartProduct
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.remote.CartProducts
import com.dalsadex.data.domain.CartProductAccessory
import com.dalsadex.data.domain.CartProductBunch
import com.dalsadex.data.domain.CartProductItem
import com.dalsadex.data.domain.CartProductPrice
import com.dalsadex.data.domain.CartProductPromo
import com.dalsadex.data.domain.OrderFlow
import com.dalsadex.data.domain.ProductBunch
import com.dalsadex.data.domain.SplitOrderOrderFlow
import com.dalsadex.data.model.Product
import com.dalsadex.data.model.ProductSku
import com.dalsadex.exception.APIUnauthorizedException
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.OnDemandObserver
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.CheckoutService
import com.dalsadex.service.GenericResponseCallback
import com.dalsadex.service.GenericResponseListener
import com.dalsadex.service.OrderService
import com.dalsadex.service.ProductService
import com.dalsadex.service.ProtectedAPIProvider
import com.dalsadex.service.ProtectedResponseCallback
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.service.UserService
import com.dalsadex.tracking.ErrorTracker
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.Logger
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.computeDisplayedProductBunches
import com.dalsadex.util.getAcceptableProductsPromo
import com.dalsadex.util.getCartProducts
import com.dalsadex.util.getDeviceModelName
import com.dalsadex.util.getDisplayedProductBunches
import com.dalsadex.util.getProductDefaultBackgroundColor
import com.dalsadex.util.getProductsPriceWithGivenPromo
import com.dalsadex.util.getProductsPriceWithPromo
import com.dalsadex.util.isInternetAvailable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

/**
 * Bound to the regular cart id through the base class. Every lateinit service below is filled by
 * App.inject in init, so it is set before any method of the instance runs.
 */
class CartEditViewModel : BaseCartEditViewModel(Constant.CART_ID_REGULAR) {
    companion object {
        private const val LOG_TAG = "CartEdit"

    }

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var protectedApi: ProtectedAPIProvider

    @Inject
    lateinit var checkoutService: CheckoutService

    @Inject
    lateinit var orderService: OrderService

    @Inject
    lateinit var errorTracker: ErrorTracker

    @Inject
    lateinit var appVersionName: String

    /**
     * Gets the server cart's appliedPrice after a successful refresh, or the locally computed
     * total when a refresh fails.
     */
    val refreshedTotalPrice = InstantLiveData<Double>()
    /**
     * Latest server cart state: LOAD while a create or refresh is in flight, FINISH with the
     * refreshed cart, or an error carrying one of the codes passed to onCartError.
     */
    val apiCartLiveData = InstantLiveData<LoaderLiveDataResult<RefreshedCart>>()
    /**
     * Suggested accessories. While a new load runs it is posted as LOAD but keeps the previous
     * list as data.
     */
    internal val accessoriesLiveData = InstantLiveData<LoaderLiveDataResult<List<CartProductAccessory>>>()

    /**
     * Counts as logged in when a non-empty email is stored. This picks between the protected and
     * the guest cart endpoints.
     */
    val isLogged: Boolean get() = !propertiesService.email.isNullOrEmpty()
    /**
     * 0 means no server cart exists yet; refreshCartInApi then creates one.
     */
    val cartId: Long get() = propertiesService.cartId

    /**
     * At most one pending debounced refresh; each new refreshCartInApi call cancels an active one.
     */
    private var refreshJob: Job? = null
    /**
     * While this job is active, addAccessoryProduct ignores new calls.
     */
    private var accessoryCreateJob: Job? = null
    private var accessoriesLoadJob: Job? = null
    /**
     * Bunches captured by onStartCheckout and consumed, then cleared, when the order flow reaches
     * FINISH.
     */
    private var checkoutBunches: List<ProductBunch>? = null

    /**
     * Registered forever in onInit and removed in onCleared. It only forwards results while its
     * enabled flag is on.
     */
    private val checkoutOrderObserver = OnDemandObserver(Observer<LoaderLiveDataResult<OrderFlow>?>
    { onCheckoutCartChanged(it) })

    init {
        App.inject(this)
    }

    /**
     * If the installed versionName differs from the one stored with the cart, the stored cart info
     * is cleared and a new server cart is created on the next refresh. Any failure while reading
     * the package info is only logged, so init goes on.
     */
    override fun onInit() {
        try {
            val app = App.getInstance()
            val pInfo = app.packageManager.getPackageInfo(app.packageName, 0)
            val currentVersionName = pInfo.versionName

            val savedVersionName = propertiesService.appCartVersion
            if (currentVersionName != savedVersionName) {
                Logger.debug(LOG_TAG, "App version changed (old: $savedVersionName, new: $currentVersionName). Recreating cart.")
                propertiesService.clearCartInfo()
                propertiesService.appCartVersion = currentVersionName
            }
        } catch (e: Exception) {
            Logger.error(LOG_TAG, "Error checking application version for cart management", e)
        }

        super.onInit()

        // Any server cart result other than LOAD, whether finish or error, rebuilds the items.
        // Accessories only rebuild on FINISH, so their LOAD post, which still carries old data,
        // causes no rebuild.
        cartItemsLiveData.addSource(apiCartLiveData) {
            if (it != null && it.state != LiveDataState.LOAD) {
                onCartSourceChanged(false)
            }
        }
        cartItemsLiveData.addSource(accessoriesLiveData) {
            if (it?.state == LiveDataState.FINISH) {
                onCartSourceChanged(false)
            }
        }

        // Paired with removeObserver in onCleared; without it orderLiveData would keep calling
        // into this ViewModel after it is cleared.
        orderService.orderLiveData.observeForever(checkoutOrderObserver)
    }

    override fun onCleared() {
        orderService.orderLiveData.removeObserver(checkoutOrderObserver)
        super.onCleared()
    }

    /**
     * With forceReload, or before any server cart has been received, it schedules a refresh and
     * returns the local bunches without remote price, promo or accessories. Otherwise each bunch
     * is matched to the server product whose uuid equals its uniqueId. Accessories are reloaded
     * when forced or never loaded.
     */
    override fun onCartItemsCreated(
        changeList: List<ProductService.ChangeSession>?,
        bunches: List<CartProductBunch>,
        forceReload: Boolean
    ): List<CartProductItem> {
        val newCart = apiCartLiveData.value
        val accessories = accessoriesLiveData.value

        if (forceReload || accessories == null) {
            loadAccessories(bunches)
        }

        return if (forceReload || newCart == null) {
            refreshCartInApi()
            bunches
        } else {
            // True only when no bunch is in a subscription. In that case getProductApiPrice may
            // add a local promo to the server price.
            val isSubscriptionNotStarted = bunches.none { it.bunch.isInSubscription }

            val refreshedCartProducts = newCart.data?.refreshedCartProducts ?: emptyList()
            val cartBunches = bunches.map { bunch ->
                val refreshedProduct = refreshedCartProducts.firstOrNull {
                    bunch.bunch.uniqueId == it.uuid
                }
                return@map bunch.copy(
                    remotePrice = refreshedProduct?.let {
                        getProductApiPrice(bunch, it, isSubscriptionNotStarted)
                    },
                    remotePromo = refreshedProduct?.promo?.let {
                        // A server promo with no eligible coupons is dropped, so remotePromo stays
                        // null.
                        if (it.eligibleCoupons.isNotEmpty()) {
                            CartProductPromo(
                                refreshedProduct.sku,
                                it.promoTitle,
                                it.promoSubTitle,
                                it.eligibleCoupons
                            )
                        } else null
                    }
                )
            }

            val cartAccessories = accessories?.data?.map {
                // isUpdating is true only if some change session has this accessory's variant SKU. A
                // null changeList gives false.
                val isInCart = changeList?.any { session ->
                    session.variantSku == it.variantConfig.sku
                } == true
                it.copy(isUpdating = isInCart)
            } ?: emptyList()

            // Accessories are placed after the bunches. If accessories were never loaded, only the
            // bunches are returned.
            return cartBunches + cartAccessories
        }
    }

    /**
     * The snapshot uses the remaining subscription prints for display. The observer is switched on
     * from the main thread, the thread on which onCheckoutCartChanged reads and writes the same
     * flag.
     */
    override fun onStartCheckout(products: List<ProductBunch>) {
        checkoutBunches = products.computeDisplayedProductBunches(
            propertiesService.subscriptionRemainingPrints
        )
        orderService.startCartFlow()
        viewModelScope.launch(Dispatchers.Main) {
            checkoutOrderObserver.enabled = true
        }
    }

    /**
     * The observer stays enabled only while the order result is LOAD; any other state turns it off
     * until the next checkout. On FINISH the captured bunches go to checkoutService with a
     * SplitOrderOrderFlow built from the stored cart id and order identifier. The snapshot is then
     * cleared, so a second FINISH finds no bunches and posts the "No products to checkout" error.
     * The !! throws if no order identifier is stored.
     */
    @MainThread
    private fun onCheckoutCartChanged(result: LoaderLiveDataResult<OrderFlow>?) {
        result ?: return

        checkoutOrderObserver.enabled = result.state == LiveDataState.LOAD
        if (result.state == LiveDataState.FINISH) {

            val checkoutBunches = this.checkoutBunches
            if (checkoutBunches.isNullOrEmpty()) {
                checkoutLiveData.value = LoaderLiveDataResult.createErrorInstance(
                    error = IllegalStateException("No products to checkout"))
                return
            }

            this.checkoutBunches = null
            val orderFlow = SplitOrderOrderFlow(
                propertiesService.cartId,
                propertiesService.orderIdentifier!!
            )

            checkoutService.initFromCart(checkoutBunches, orderFlow)
        }
        // checkoutLiveData follows the order result, with the lambda giving null in place of its
        // OrderFlow data. The empty-snapshot path returns before this line.
        checkoutLiveData.value = LoaderLiveDataResult.duplicateInstance(result) { null }
    }

    /**
     * When the server product has a from entry, from supplies bunchPrice and the outer product's
     * appliedPrice becomes upsellPrice. For example, from.appliedPrice 20 and appliedPrice 25 give
     * bunchPrice 20 and upsellPrice 25. Without from, the server product supplies bunchPrice and
     * the local upsell price is kept.
     */
    private fun getProductApiPrice(
        bunch: CartProductBunch,
        apiProduct: RefreshedCartProduct,
        isSubscriptionNotStarted: Boolean
    ): CartProductPrice {
        val product = apiProduct.from ?: apiProduct

        val price = if (apiProduct.from != null) apiProduct.appliedPrice else bunch.localPrice.upsellPrice
        var appliedPrice = product.appliedPrice
        // A couponPrice under 0.001 counts as zero. Only then, and only with no subscription, is
        // the locally acceptable promo applied to bunchPrice.
        if (isSubscriptionNotStarted && product.couponPrice < .001) {
            pricesService.getAcceptableProductsPromo(
                product.variantSku,
                product.quantity
            )?.let {
                appliedPrice = getProductsPriceWithGivenPromo(appliedPrice, it)
            }
        }

        return CartProductPrice(
            bunchPrice = appliedPrice,
            upsellPrice = price
        )
    }

    // ============================Cart in api management ========================================

    private fun createCartInApi() {
        // Does nothing when a cart id is already stored, so the refresh, currency and recreate
        // paths only create a cart when none exists.
        if (cartId != 0L) {
            Logger.debug(LOG_TAG, "existing cart id: $cartId")
            return
        }

        // LOAD is posted first; the cartItemsLiveData source ignores LOAD, so the items are not
        // rebuilt until success or error.
        apiCartLiveData.postValue(LoaderLiveDataResult.createLoadInstance())
        val currency = pricesService.currency
        val params = CartCreationParams(
            currency = currency,
            language = App.getInstance().getString(R.string.locale_language)!!,
            deviceId = propertiesService.deviceId,
            appVersion = "android-$appVersionName",
            deviceModel = getDeviceModelName(),
            osVersion = "Android ${Build.VERSION.RELEASE}"
        )
        // The same callback serves both endpoints. Success stores the new id and refreshes;
        // failure reports code 590.
        val callback = ProtectedResponseCallback(
            object : GenericResponseListener<CartId> {
                override fun onSuccess(value: CartId) {
                    saveCartIdAndRefresh(value)
                }

                override fun onFailure(e: Exception) {
                    // Guest failures get " for Guest" in the tracked message.
                    val userPart = if (isLogged) "" else " for Guest"
                    onCartError(590, e, Exception("Failed To create Cart$userPart: $e"))
                }
            }
        )
        if (isLogged) {
            protectedApi.createCart(
                params.currency,
                params.language,
                params.deviceId,
                params.appVersion,
                params.deviceModel,
                params.osVersion
            ).enqueue(callback)
        } else {
            protectedApi.createGuestCart(
                params.currency,
                params.language,
                params.deviceId,
                params.appVersion,
                params.deviceModel,
                params.osVersion
            ).enqueue(callback)
        }
    }

    /**
     * errorTracker gets err, which may be a more descriptive wrapper, while apiCartLiveData
     * carries the original e with the code. On APIUnauthorizedException the user is logged out and
     * a refresh is retried after 500 ms on the IO dispatcher.
     */
    internal fun onCartError(code: Int, e: Exception, err: Exception = e) {
        errorTracker.logError("Cart", err)
        apiCartLiveData.postValue(LoaderLiveDataResult.createErrorInstance(code, error = e))

        if (e is APIUnauthorizedException) {
            userService.onLogout()

            viewModelScope.launch(Dispatchers.IO) {
                delay(500L)
                refreshCartInApi()
            }
        }
    }

    /**
     * Stores the server's cart id, order identifier and version before refreshing, so the refresh
     * runs with the stored id.
     */
    private fun saveCartIdAndRefresh(newCart: CartId) {
        propertiesService.setCartInfo(
            newCart.cartId,
            newCart.orderIdentifier,
            newCart.version
        )
        refreshCartInApi()
    }

    /**
     * Debounced: calls less than 500 ms apart collapse into the last one. For example, calls at 0,
     * 100 and 200 ms give a single refresh at about 700 ms. An empty cart does nothing. With
     * cartId 0 a cart is created first, and its success path calls back here. Otherwise LOAD is
     * posted and the products are sent; if building them throws, error code 0 is reported.
     */
    fun refreshCartInApi() {
        if (refreshJob?.isActive == true) {
            refreshJob?.cancel()
        }
        refreshJob = viewModelScope.launch {
            // Short debounce before refreshing the cart
            delay(500L)

            // cartItemsLiveData also holds accessory items; the safe cast below keeps only
            // CartProductBunch entries.
            val bunches = cartItemsLiveData.value.orEmpty()
            if (bunches.isNotEmpty()) {
                if (cartId == 0L) {
                    createCartInApi()
                } else {
                    apiCartLiveData.postValue(LoaderLiveDataResult.createLoadInstance())
                    val params = try {
                        val products = bunches.mapNotNull { (it as? CartProductBunch)?.bunch }
                        getCartProducts(propertiesService, products)
                    } catch (e: Exception) {
                        onCartError(0, e)
                        return@launch
                    }

                    executeCartRefresh(params, isLogged)
                }
            }
        }
    }

    /**
     * Logged-in users go through ProtectedResponseCallback and guests through
     * GenericResponseCallback; both routes end in the same listener.
     */
    private fun executeCartRefresh(params: CartProducts, isLogged: Boolean) {
        val listener = object : GenericResponseListener<RefreshedCart> {
            override fun onSuccess(value: RefreshedCart) {
                onSuccessRefreshCart(value)
            }

            override fun onFailure(e: Exception) {
                onFailRefreshCart(e)
            }
        }
        if (isLogged) {
            protectedApi.refreshCart(
                cartId,
                params
            ).enqueue(ProtectedResponseCallback(listener))
        } else {
            protectedApi.refreshGuestCart(
                cartId,
                params
            ).enqueue(GenericResponseCallback(listener))
        }
    }

    /**
     * A currency mismatch discards the cart and creates a new one, skipping everything else here,
     * including the total price. Without an enabled subscription, coupons are reconciled with the
     * local promo. With a subscription, any server coupon is deleted. Only when no coupon change
     * is needed is FINISH posted here; otherwise the follow-up refresh posts it.
     */
    private fun onSuccessRefreshCart(newCart: RefreshedCart) {
        if (createNewCartOnCurrencyChange(newCart)) {
            return
        }
        val hasSubscriptionStarted = newCart.refreshedCartProducts.any {
            it.subscription?.isEnabled == true
        }
        if (!hasSubscriptionStarted) {
            applyOrRemovePromotionCoupon(newCart)
        } else if (newCart.refreshedCartCoupons.isNotEmpty()) {
            deleteCouponOfCart()
        } else {
            apiCartLiveData.postValue(LoaderLiveDataResult.createFinishInstance(data = newCart))
        }

        // Posted for every refresh that passes the currency check, even when a coupon change
        // triggers another refresh.
        refreshedTotalPrice.postValue(newCart.appliedPrice)
        propertiesService.isNewCart = false
    }

    /**
     * Falls back to the local total. A cart no longer marked new (it has had a successful refresh)
     * is recreated before the 591 error is reported with the current items.
     */
    private fun onFailRefreshCart(e: Exception) {
        refreshedTotalPrice.postValue(calculatedLocalTotalPrice)
        if (!propertiesService.isNewCart)
            recreateCart()
        onCartError(591, e, Exception("Failed To refresh Cart with products ${cartItemsLiveData.value}"))
    }

    //==============================================================================================

    private fun recreateCart() {
        // Without connectivity the stored cart info is kept and no new cart is requested.
        if (isInternetAvailable()) {
            propertiesService.clearCartInfo()
            createCartInApi()
        }
    }

    /**
     * Ignored while a previous add is still running. On IO it also stops if the variant is already
     * in the cart or a save task for it is running. Otherwise it saves one item, with extra set to
     * Int.MAX_VALUE, using an empty layouts config.
     */
    fun addAccessoryProduct(accessory: CartProductAccessory) {
        if (accessoryCreateJob?.isActive == true) {
            return
        }
        accessoryCreateJob = viewModelScope.launch(Dispatchers.IO) {
            if (cart.listProducts().any { it.sku.variantSku == accessory.variantConfig.sku }) {
                return@launch
            }

            if (productService.isProductsSaveTaskRunning(
                    cart,
                    isProject = false, accessory.variantConfig.sku
                )
            ) {
                return@launch
            }
            val sku = ProductSku(
                accessory.catalogSku,
                accessory.productConfig.sku,
                accessory.variantConfig.sku
            )
            val editInfo = productEditService.createEditInfo(sku)
            editInfo.addItem().extra = Int.MAX_VALUE

            productService.saveProducts(
                accessory.productConfig.type,
                LayoutsConfig(emptyList()),
                editInfo
            )
        }
    }

    /**
     * A null cart also counts as a mismatch. Returns true when it has started creating a new cart,
     * so the caller stops.
     */
    private fun createNewCartOnCurrencyChange(cart: RefreshedCart?): Boolean {
        if (cart?.currency != pricesService.currency) {
            propertiesService.clearCartInfo()
            createCartInApi()
            return true
        }
        return false
    }

    /**
     * Only the first server coupon is compared. If a promo with a non-empty code differs from it,
     * that code is added. If the codes match, FINISH is posted. With no usable promo but a server
     * coupon, the coupon is deleted. With neither, FINISH is posted. For example, applied A and
     * promo B leads to adding B.
     */
    private fun applyOrRemovePromotionCoupon(newCart: RefreshedCart) {
        val appliedCoupons = newCart.refreshedCartCoupons.firstOrNull()
        val cartProducts = cart.listProducts()

        val promo = pricesService.getAcceptableProductsPromo(cartProducts)
        val couponCode = promo?.couponCode
        if (promo != null && !couponCode.isNullOrEmpty()) {
            if (promo.couponCode != appliedCoupons?.couponCode) {
                addPromotionCouponToCart(couponCode!!)
                return
            }
        } else if (appliedCoupons != null) {
            deleteCouponOfCart()
            return
        }

        apiCartLiveData.postValue(LoaderLiveDataResult.createFinishInstance(data = newCart))
    }

    /**
     * On success the event is tracked and the cart refreshed, so the next refresh sees matching
     * codes and posts FINISH. Failure reports 592.
     */
    private fun addPromotionCouponToCart(couponCode: String) {
        protectedApi.addPromotion(
            cartId,
            couponCode
        ).enqueue(
            ProtectedResponseCallback(
                object : GenericResponseListener<ResponseBody> {
                    override fun onSuccess(value: ResponseBody) {
                        AnalyticsEventHelper.onCouponAppliedWithSuccess(couponCode)
                        refreshCartInApi()
                    }

                    override fun onFailure(e: Exception) {
                        Logger.error(LOG_TAG, "Can't add promo", e)
                        onCartError(592, e, Exception("Failed To add Coupon $e"))
                    }
                }
            )
        )
    }

    /**
     * A successful delete refreshes the cart so the coupon-free state gets posted; failure reports
     * 593.
     */
    private fun deleteCouponOfCart() {
        protectedApi.deleteCoupon(cartId).enqueue(
            ProtectedResponseCallback(
                object : GenericResponseListener<ResponseBody> {
                    override fun onSuccess(value: ResponseBody) {
                        refreshCartInApi()
                    }

                    override fun onFailure(e: Exception) {
                        Logger.error(LOG_TAG, "Can't remove promo", e)
                        onCartError(593, e, Exception("Failed To Remove Coupon $e"))
                    }
                }
            )
        )
    }

    /**
     * Skipped entirely when remote config disables accessories. Any running load is cancelled, and
     * ensureActive stops the cancelled one between catalog lookups. Main products that are
     * accessories are remembered by variant SKU so their variants are not suggested again. The
     * SKUs of the other main products are passed to getAccessoriesConfig.
     */
    private fun loadAccessories(bunches: List<CartProductBunch>) {
        if (!RemoteConfigService.isAccessoriesEnabled) return
        accessoriesLoadJob?.cancel()
        val accessories = mutableSetOf<String>()
        val catalogSkus = mutableSetOf<String>()
        for (bunch in bunches) {
            val mainProduct = bunch.bunch.mainProduct
            if (mainProduct.isAccessory) {
                accessories.add(mainProduct.sku.variantSku)
            } else {
                catalogSkus.add(mainProduct.sku.variantSku)
            }
        }
        val current = accessoriesLiveData.value
        accessoriesLiveData.postValue(LoaderLiveDataResult.createLoadInstance(data = current?.data))
        accessoriesLoadJob = viewModelScope.launch(Dispatchers.IO) {
            delay(100L)
            val accessoriesConfig = mutableListOf<Pair<String, ProductConfig>>()
            for (catalogSku in catalogSkus) {
                ensureActive()
                val accessories = productConfigService.getAccessoriesConfig(catalogSku) ?: continue
                for (accessory in accessories) {
                    // Dedupes configs by SKU, keeping the first catalogSku that offered it. For
                    // example, two products both offering config X list X once, under the first
                    // product.
                    if (accessoriesConfig.any { it.second.sku == accessory.sku }) continue
                    accessoriesConfig.add(catalogSku to accessory)
                }
            }
            ensureActive()
            val allAccessories = mutableListOf<CartProductAccessory>()
            for (pair in accessoriesConfig) {
                for (variant in pair.second.variants) {
                    if (!accessories.contains(variant.sku)) {
                        allAccessories.add(CartProductAccessory(pair.first, pair.second, variant))
                    }
                }
            }
            accessoriesLiveData.postValue(LoaderLiveDataResult.createFinishInstance(data = allAccessories))
        }
    }

    /**
     * Sums each displayed bunch's promo-adjusted price, with a null price counting as 0. Promos
     * only count when no bunch is in a subscription. Used as the total when a server refresh
     * fails.
     */
    private val calculatedLocalTotalPrice: Double
        get() {
            val bunches = cart.listProducts().getDisplayedProductBunches(
                propertiesService.subscriptionRemainingPrints
            )
            var totalPrice = 0.0
            val isSubscriptionNotStarted = bunches.none { it.isInSubscription == true }
            for (bunch in bunches) {
                totalPrice += (pricesService.getProductsPriceWithPromo(bunch, isSubscriptionNotStarted)
                    ?: 0.0)
            }

            return totalPrice
        }

    /**
     * Adds newCount to the current count, so it acts as a delta: a count of 2 with newCount 1
     * becomes 3.
     */
    fun changeProductCount(product: Product, newCount: Int) {
        product.count += newCount
        productService.updateProduct(product)
    }

    /**
     * Sets the color on the main product and on every sub-product, then saves once through the
     * main product.
     */
    fun selectFrameOfProduct(bunch: CartProductBunch, frameColor: String) {
        val product = bunch.bunch.mainProduct
        product.frameColor = frameColor
        for (subProduct in product.subProducts) {
            subProduct.frameColor = frameColor
        }
        productService.updateProduct(product)
    }

    /**
     * The ids come from the extension below, so split subscription ids are included. Analytics is
     * only sent when the bunch has a config.
     */
    fun saveProductAsProject(bunch: CartProductBunch) {
        val productIds = bunch.geProductIds()
        productService.saveProductsAsProject(cart, productIds)
        val config = bunch.bunch.config
        if (config != null) {
            AnalyticsEventHelper.onConfirmProjectSave(config.trackingConfig, false)
        }
    }

    fun removeUpsell(bunch: CartProductBunch) {
        updateUpsell(bunch, true)
    }

    fun addUpsell(bunch: CartProductBunch, frameColor: String? = null) {
        updateUpsell(bunch, false, frameColor)
    }

    /**
     * Removes an applied upsell and adds one that isn't applied. A bunch without an upsell leads
     * to no change in updateUpsell.
     */
    fun toggleUpsell(bunch: CartProductBunch) {
        val upsell = bunch.upsell
        val toDelete = upsell != null && upsell.isApplied
        updateUpsell(bunch, toDelete)
    }

    /**
     * Returns if there is no upsell, or if asked to delete one that isn't applied. When a promo is
     * acceptable for the cart, the server coupon is deleted first, which triggers its own refresh.
     * The SKU is swapped only when the state changes. Removing maps the original config's SKU to
     * an empty ProductSku. Adding maps the target SKU to the original SKU. Adding an already
     * applied upsell only updates colors, which lets addUpsell change the frame.
     */
    private fun updateUpsell(bunch: CartProductBunch, toDelete: Boolean, frameColor: String? = null) {
        val upsell = bunch.upsell ?: return
        if (toDelete && !upsell.isApplied) {
            return
        }
        val cartProducts = productService.cartService.getCartLiveData().value
            ?.listProducts().orEmpty()
        if (pricesService.getAcceptableProductsPromo(cartProducts) != null) {
            deleteCouponOfCart()
        }

        val editInfo = ProductEditHelper.createProductEditInfo(productEditService, bunch.bunch)
        var mainConfig = bunch.bunch.config ?: return
        if (upsell.isApplied == toDelete) {
            val bunchUpsell = upsell.bunchUpsell
            val toSku: ProductSku
            if (toDelete) {
                mainConfig = bunchUpsell.originalConfig
                toSku = ProductSku()
            } else {
                mainConfig = upsell.targetConfig
                toSku = bunchUpsell.originalConfig.sku
            }
            editInfo.updateSku(
                mainConfig.sku,
                toSku
            )
        }

        val productType = mainConfig.productConfig.type
        // Framed types pick the passed color, then the current one, then "wood-black"; other types
        // have their frame color cleared.
        editInfo.extraInfo.frameColor = if (productType.isHasTag("framed")) {
            frameColor ?: editInfo.extraInfo.frameColor ?: "wood-black"
        } else null

        // Background color is kept or defaulted only for grouped products whose type has a
        // background for this variant; otherwise it is cleared.
        editInfo.extraInfo.bgColor = if (ProductHelper.isGroupedProduct(editInfo) &&
            ProductHelper.isProductHasBackground(productType, editInfo.variantSku)) {
            editInfo.extraInfo.bgColor ?: mainConfig.getProductDefaultBackgroundColor()
        } else null

        productService.saveProducts(
            productType,
            bunch.bunch.layoutsConfig,
            editInfo
        )
    }

    /**
     * Needs a config to know the type. It duplicates the bunch's own product ids, without split
     * ids.
     */
    fun duplicateProduct(bunch: CartProductBunch) {
        val productConfigPair = bunch.bunch.config ?: return

        val productIds = bunch.bunch.products.map { it.id }.toLongArray()
        productService.saveDuplicateProducts(
            productConfigPair.productConfig.type,
            bunch.bunch.layoutsConfig,
            productIds
        )
    }

    /**
     * Duplicates a single product; the clone gets the given count and is marked as not a project.
     */
    fun duplicateProduct(
        type: ProductTypeConfig,
        layoutsConfig: LayoutsConfig,
        product: Product,
        count: Int
    ) {
        productService.saveDuplicateProducts(
            type, layoutsConfig, listOf(product)
        ) {
            it.clone().apply {
                this.count = count
                isProject = false
            }
        }
    }

    /**
     * Both this member and the extension below compile to geProductIds(CartProductBunch) on the
     * JVM, so one of them needs a different JVM name.
     */
    @JvmName("geProductIdsOf")
    fun geProductIds(bunch: CartProductBunch) = bunch.geProductIds()

    /**
     * Returns the bunch's own ids unless it is both split and in a subscription. Then the split
     * bunch's ids are appended and duplicates dropped in first-seen order: [1, 2] and [2, 3] give
     * [1, 2, 3]. A missing split bunch falls back to the own ids.
     */
    fun CartProductBunch.geProductIds(): LongArray {
        val productIds = bunch.products.map { it.id }.toLongArray()
        if (!bunch.isSplit || !bunch.isInSubscription) {
            return productIds
        }

        val splitProductIds = bunch.splitBunch?.products
            ?.map { it.id } ?: return productIds

        return productIds.plus(splitProductIds)
            .toSet().toLongArray()
    }

    /**
     * Groups the six values that both create endpoints take as separate positional arguments.
     */
    data class CartCreationParams(
        val currency: String,
        val language: String,
        val deviceId: String,
        val appVersion: String,
        val deviceModel: String,
        val osVersion: String
    )
}
