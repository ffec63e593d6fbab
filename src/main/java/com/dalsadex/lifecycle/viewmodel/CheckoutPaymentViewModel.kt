/*
 * Runs the checkout payment screen. It loads the user profile, then moves the cart through
 * shipping address update, confirmation and reload calls, and reports the progress of each call
 * through InstantLiveData streams tagged with numeric request codes. Prices, coupon, pot, shipping
 * choice and flags are stored in the SavedStateHandle so they survive process recreation, while
 * `cart` and a few totals are plain fields. Every coupon, pot, subscription, recipient, address,
 * confirmation, shipping and delivery point call returns early while `cart` is null. getCart() is
 * the only method here that rewrites the stored prices and rebuilds the shipping method list, so
 * address, confirmation, recipient and shipping flows finish by calling it.
 */
package com.dalsadex.lifecycle.viewmodel

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalsadex.App
import com.dalsadex.adapter.RelayAddressShippingMethodTypeItem
import com.dalsadex.adapter.ShippingAddressShippingMethodTypeItem
import com.dalsadex.adapter.ShippingMethodTypeItem
import com.dalsadex.adapter.StandardShippingMethodTypeItem
import com.dalsadex.data.api.herev7.HereV7Results
import com.dalsadex.data.api.local.Advantage
import com.dalsadex.data.api.local.MyCartInfo
import com.dalsadex.data.api.local.MyCartProduct
import com.dalsadex.data.api.local.ProfileInfo
import com.dalsadex.data.api.local.ShippingMethodType
import com.dalsadex.data.api.local.ShippingResponse
import com.dalsadex.data.api.local.ShippingType
import com.dalsadex.data.api.local.v5.FlyerConfig
import com.dalsadex.data.api.remote.ProductRecipient
import com.dalsadex.data.api.remote.RecipientsData
import com.dalsadex.data.api.remote.UpdateDeliveryPoint
import com.dalsadex.data.domain.CheckoutCart
import com.dalsadex.data.domain.ProductConfigPair
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.exception.WebServiceException
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LiveDataResult
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.loader.CheckoutUpdateShippingMethodArguments
import com.dalsadex.service.AddressService
import com.dalsadex.service.CheckoutService
import com.dalsadex.service.GenericResponseCallback
import com.dalsadex.service.GenericResponseListener
import com.dalsadex.service.HereAPIProvider
import com.dalsadex.service.LiveDataResponseListener
import com.dalsadex.service.OrderService
import com.dalsadex.service.PaymentService
import com.dalsadex.service.PropertiesService
import com.dalsadex.service.ProtectedAPIProvider
import com.dalsadex.service.ProtectedResponseCallback
import com.dalsadex.tracking.ErrorTracker
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.ApiHelper
import com.dalsadex.util.Logger
import com.dalsadex.util.ProductHelper
import java.util.Objects
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Services are field-injected from the init block, so the properties that call them can only be
 * used once construction has finished.
 */
class CheckoutPaymentViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    @Inject
    lateinit var addressService: AddressService

    @Inject
    lateinit var propertiesService: PropertiesService

    @Inject
    lateinit var paymentService: PaymentService

    @Inject
    lateinit var checkoutService: CheckoutService

    @Inject
    lateinit var orderService: OrderService

    @Inject
    lateinit var protectedApi: ProtectedAPIProvider

    @Inject
    lateinit var hereApi: HereAPIProvider

    @Inject
    lateinit var errorTracker: ErrorTracker

    /**
     * Assigned from outside and not kept in savedStateHandle. After process recreation it is null
     * until someone reassigns it, and until then every cart call here returns without doing
     * anything.
     */
    var cart: CheckoutCart? = null
    /**
     * These three totals are plain fields and are not saved. Only a successful getCart() rewrites
     * them, so they stay 0.0 before the first reload and after recreation.
     */
    var couponPrice = 0.0
    var userTotalCredits = 0.0
    var potToUse = 0.0

    /**
     * Coupon add (514) and coupon removal (515) both report here, and chooseSubscription reuses
     * 515 for its coupon removal step.
     */
    val couponUpdateLiveData = InstantLiveData<LiveDataResult>()
    val potUpdateLiveData = InstantLiveData<LiveDataResult>()
    val cartUpdateLiveData = InstantLiveData<LiveDataResult>()
    val changeEmailUpdateLiveData = InstantLiveData<LiveDataResult>()
    val subscriptionUpdateLiveData = InstantLiveData<LiveDataResult>()
    /**
     * Posted true only when the server requires a delivery point for the chosen shipping type and
     * orderService has no relay address to send.
     */
    val configureDeliveryPointLiveData = InstantLiveData<Boolean>()

    /**
     * Replaced by each successful getCart() from the server response, and kept separate from
     * cart?.products, which the computed properties below read.
     */
    var products = listOf<MyCartProduct>()

    /**
     * Cleared and refilled in place by setupShippingTypes, so any holder of this same list
     * instance sees the rebuilt items.
     */
    var shippingMethodsTypeList: ArrayList<ShippingMethodTypeItem> = ArrayList()

    /**
     * True as soon as any product in the cart is digital, not only when every product is. False
     * when cart or its product list is null.
     */
    val hasNoPhysicalProducts: Boolean
        get() =
            cart?.products?.any {
                ProductHelper.isDigitalProduct(it.variantSku)
            } == true
    val hasPhysicalProducts: Boolean
        get() =
            cart?.products?.any {
                !ProductHelper.isDigitalProduct(it.variantSku)
            } == true
    /**
     * Example: one digital and one physical product make both properties true, so this is false.
     * Only digital products gives true, and an empty or null cart gives false.
     */
    val hasOnlyNoPhysicalProducts: Boolean
        get() = hasNoPhysicalProducts && !hasPhysicalProducts

    /**
     * Each property backed by savedStateHandle reads its key with a default when the key is
     * absent, so values written before process death are read back unchanged.
     */
    var orderOk: Boolean
        get() = savedStateHandle["orderOk"] ?: false
        set(value) {
            savedStateHandle["orderOk"] = value
        }

    var isBlacklisted: Boolean
        get() = savedStateHandle["blacklisted"] ?: false
        set(value) {
            savedStateHandle["blacklisted"] = value
        }

    /**
     * Stays true until the first successful getCart(), which is the only writer. initCart reads it
     * to choose between the full first-load chain and a plain reload.
     */
    var initialLoad: Boolean
        get() = savedStateHandle["initialLoad"] ?: true
        private set(value) {
            savedStateHandle["initialLoad"] = value
        }

    var shippingPrice: Double
        get() = savedStateHandle["shippingPrice"] ?: 0.0
        set(value) {
            savedStateHandle["shippingPrice"] = value
        }

    var discountedShippingPrice: Double
        get() = savedStateHandle["discountedShippingPrice"] ?: 0.0
        set(value) {
            savedStateHandle["discountedShippingPrice"] = value
        }

    var productsPrice: Double
        get() = savedStateHandle["productsPrice"] ?: 0.0
        set(value) {
            savedStateHandle["productsPrice"] = value
        }

    var payPrice: Double
        get() = savedStateHandle["payPrice"] ?: 0.0
        set(value) {
            savedStateHandle["payPrice"] = value
        }

    var couponCode: String?
        get() = savedStateHandle["couponCode"]
        set(value) {
            savedStateHandle["couponCode"] = value
        }

    var potIncluded: Boolean
        get() = savedStateHandle["potIncluded"] ?: false
        set(value) {
            savedStateHandle["potIncluded"] = value
        }

    var shippingTypes: List<ShippingMethodType>
        get() = savedStateHandle["shippingTypes"] ?: listOf()
        set(value) {
            savedStateHandle["shippingTypes"] = value
        }

    /**
     * Empty string when the server reported no chosen type. getShippingType("") then returns null
     * unless some type's value is itself empty.
     */
    var selectedShippingType: String
        get() = savedStateHandle["selectedShippingType"] ?: ""
        private set(value) {
            savedStateHandle["selectedShippingType"] = value
        }

    /**
     * Written only by getCart when the selected type is relay or store. Otherwise it keeps its
     * previous saved value.
     */
    var deliveryPoint: String
        get() = savedStateHandle["deliveryPoint"] ?: ""
        private set(value) {
            savedStateHandle["deliveryPoint"] = value
        }

    /**
     * Matches on the string value of the type enum and returns the first match, or null when the
     * list is empty or nothing matches.
     */
    fun getShippingType(type: String): ShippingMethodType? {
        return shippingTypes.firstOrNull { it.type.value == type }
    }

    val selectedShippingMethodType: ShippingMethodType?
        get() = getShippingType(selectedShippingType)

    /**
     * Reads and writes go straight through to checkoutService.shippingAddressLiveData, so this
     * value is shared with that service and is not saved in savedStateHandle.
     */
    var shippingAddress: ShippingAddress?
        get() = checkoutService.shippingAddressLiveData.value
        set(value) {
            checkoutService.shippingAddressLiveData.value = value
        }

    /**
     * RELAY and STORE both count as relay types. A null type gives false.
     */
    fun isRelayShippingMethodType(shippingType: ShippingMethodType?) =
        shippingType?.type == ShippingType.RELAY ||
            shippingType?.type == ShippingType.STORE

    var additionalEmail: String?
        get() = savedStateHandle["additionalEmail"]
        set(value) {
            savedStateHandle["additionalEmail"] = value
        }

    /**
     * Until a value has been written, each read asks propertiesService again. After
     * useSubscription or removeSubscription succeeds, the stored flag wins.
     */
    var subscriptionActivated: Boolean
        get() = savedStateHandle["subscriptionActivated"] ?: propertiesService.isUserHaveActiveSubscription()
        set(value) {
            savedStateHandle["subscriptionActivated"] = value
        }

    /**
     * Declared nullable, but an absent key or a stored null both read back as 0.0 because of the
     * elvis fallback.
     */
    var processingPrice: Double?
        get() = savedStateHandle["processingPrice"] ?: 0.0
        set(value) {
            savedStateHandle["processingPrice"] = value
        }

    /**
     * Reads an empty list when no advantages were stored. getCart overwrites it with the
     * response's advantages.
     */
    var advantages: List<Advantage>?
        get() = savedStateHandle["advantages"] ?: listOf()
        set(value) {
            savedStateHandle["advantages"] = value
        }

    init {
        // Must run before any service-backed property or call is used, because the lateinit fields
        // stay unset until this line.
        App.inject(this)
    }

    /**
     * Besides the screen, the rank property below reads the profile's advantages from the data of
     * this stream.
     */
    var userProfileLiveData: InstantLiveData<LoaderLiveDataResult<ProfileInfo>> =
        InstantLiveData()

    /**
     * Entry point for the screen: selects the last used payment method, then loads the profile
     * once and, on success, starts the cart chain in initCart.
     */
    fun initSummary() {
        paymentService.chooseLastPaymentMethodSelectedIfExists()

        val userProfileLoadState = userProfileLiveData.value?.state
        // A load in progress or already finished makes repeated calls no-ops. A null or ERROR
        // state lets the profile load run again.
        if (userProfileLoadState == LiveDataState.LOAD || userProfileLoadState == LiveDataState.FINISH) {
            return
        }

        // Set synchronously before enqueueing, so a second call arriving before the response sees
        // LOAD and returns at the guard above.
        userProfileLiveData.value =
            LoaderLiveDataResult.createLoadInstance(589)
        protectedApi.getUserProfile().enqueue(
            ProtectedResponseCallback(
                object : GenericResponseListener<ProfileInfo> {
                    override fun onSuccess(data: ProfileInfo) {
                        userProfileLiveData
                            .postValue(LoaderLiveDataResult.createFinishInstance(data = data))
                        // The cart chain starts only after the profile arrives. On failure the
                        // cart is never requested and only the error state is posted.
                        initCart()
                    }

                    override fun onFailure(exception: Exception) {
                        userProfileLiveData
                            .postValue(
                                LoaderLiveDataResult.createErrorInstance(
                                    589,
                                    error = exception,
                                ),
                            )
                    }
                },
            ),
        )
    }

    /**
     * Matches the kind case-insensitively, so "ORIGINAL_PRICE" also matches. Null when advantages
     * is null or has no such entry.
     */
    val originalPriceAdvantage: Advantage?
        get() = advantages?.firstOrNull { it.kind.equals(ADVANTAGE_ORIGINAL_PRICE, true) }

    /**
     * Checks the two labels in array order and returns the first one found among the profile's
     * advantages, so the first label wins when the profile has both. Returns "regular" when the
     * profile is not loaded or neither label is present.
     */
    val fnacUserAdvantageHighestRank: String
        get() {
            val advantageRanks = arrayOf("fnac_plus", "fnac")
            advantageRanks.forEach { rank ->
                val userFnacAdvantageWithRank =
                    userProfileLiveData.value?.data
                        ?.advantages
                        ?.firstOrNull { it.label == rank }

                if (userFnacAdvantageWithRank != null) return rank
            }
            return "regular"
        }

    /**
     * Looks for a flyer of type LovelyMessage. A mini vintage product that has one is returned at
     * once; otherwise the first product in cart order that has one is returned. Example: products
     * [A with flyer, B mini vintage with flyer] returns B, while [A with flyer, C with flyer]
     * returns A.
     */
    fun getProductsFlyerConfig(): ProductFlyer? {
        if (cart == null) return null

        var first: ProductFlyer? = null
        cart?.products?.forEach { product ->
            product.config.productConfig.flyers?.let { flyers ->
                flyers.firstOrNull {
                    it.type == "LovelyMessage"
                }?.let { lovelyMessageFlyer ->
                    if (ProductHelper.isMiniVintageProduct(product.variantSku)) {
                        // The labelled return leaves the whole function from inside forEach, so
                        // later products are not examined.
                        return@getProductsFlyerConfig ProductFlyer(
                            product.config,
                            lovelyMessageFlyer,
                        )
                    }
                    // Only the first match is kept, so later matches that are not mini vintage
                    // products never replace it.
                    if (first == null) first = ProductFlyer(product.config, lovelyMessageFlyer)
                }
            }
        }
        return first
    }

    /**
     * Geocodes the address asynchronously. The callback is invoked only when the response holds at
     * least one item with a position; failures and empty results never call it.
     */
    fun loadShippingAddressCoordinates(context: Context, address: ShippingAddress, callback: (latitude: Double, longitude: Double) -> Unit) {
        val apiKey = context.getString(R.string.here_api_key)
        // Fields are joined with single spaces, e.g. address1 "1 A St", postalCode "12345", city
        // "Town", country "XX" gives "1 A St 12345 Town XX". Null fields are rendered as the text
        // "null".
        val query = "${address.address1} ${address.postalCode} ${address.city} ${address.country}"

        hereApi.getGeoCoordinatesForAddress(query, apiKey).enqueue(
            GenericResponseCallback(
                object : GenericResponseListener<HereV7Results> {
                    override fun onSuccess(data: HereV7Results) {
                        // Only the first result item is used, even when the response has several.
                        data.items
                            .firstOrNull()
                            ?.position
                            ?.let { coordinates ->
                                callback(coordinates.lat, coordinates.lng)
                            }
                            ?: logWrongQuery(context, query)
                    }

                    // A failed request is only logged; nothing is reported to the caller.
                    override fun onFailure(exception: Exception) {
                        Logger.error(LOG_TAG, "getGeoCoordinatesForAddress: $exception")
                    }
                },
            ),
        )
    }

    /**
     * Records a query that returned no usable position, both in the log and as an analytics event
     * carrying the full query text.
     */
    private fun logWrongQuery(context: Context, query: String) {
        Logger.error(LOG_TAG, "here_geocode_wrong_query: $query")

        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.logEvent(
            "here_geocode_wrong_query",
            Bundle().apply {
                putString("query", query)
            },
        )
    }

    /**
     * The coupon code is put into the result bundle under "CouponCode", so the success and error
     * results carry the code that was tried.
     */
    fun applyCoupon(couponCode: String) {
        if (cart == null) return

        couponUpdateLiveData.postValue(LiveDataResult.createLoadInstance(514))
        protectedApi.addCoupon(
            cart!!.id,
            couponCode,
        ).enqueue(
            ProtectedResponseCallback(
                object : LiveDataResponseListener<ResponseBody>(
                    couponUpdateLiveData,
                    514,
                    bundleOf("CouponCode" to couponCode),
                ) {
                    override fun onSuccess(data: ResponseBody) {
                        // The base listener runs first, then the success analytics event is sent.
                        // Failures are left entirely to the base listener.
                        super.onSuccess(data)
                        AnalyticsEventHelper.onCouponAppliedWithSuccess(couponCode)
                    }
                },
            ),
        )
    }

    /**
     * Has no overrides, so finishing and errors under code 515 are handled by the base listener
     * alone.
     */
    fun removeCoupon() {
        if (cart == null) return
        couponUpdateLiveData.postValue(LiveDataResult.createLoadInstance(515))
        protectedApi.deleteCoupon(cart!!.id).enqueue(
            ProtectedResponseCallback(
                object : LiveDataResponseListener<ResponseBody>(
                    couponUpdateLiveData,
                    515,
                ) {
                },
            ),
        )
    }

    /**
     * Removes any coupon from the cart, then applies the subscription. The second call runs only
     * when the removal response is successful.
     */
    fun chooseSubscription() {
        val cart = cart ?: return
        couponUpdateLiveData.postValue(LiveDataResult.createLoadInstance(515))
        // The removal uses a blocking execute(), so it runs on the IO dispatcher and switches to
        // Main before starting the next request.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                protectedApi.deleteCoupon(cart.id).execute().let {
                    // Remove the coupon first, then apply the subscription
                    withContext(Dispatchers.Main) {
                        // A non-2xx response is turned into an error by ApiHelper and reported
                        // under 515, and the subscription is then not applied.
                        if (it.isSuccessful) {
                            couponUpdateLiveData.postValue(LiveDataResult.createFinishInstance(515))
                            // The subscription result is reported separately on
                            // subscriptionUpdateLiveData under 521, not on the coupon stream.
                            useSubscription()
                        } else {
                            couponUpdateLiveData.postValue(
                                LiveDataResult.createErrorInstance(515, Bundle(), ApiHelper.getApiResponseError(it)),
                            )
                        }
                    }
                }
            } catch (exception: Exception) {
                // Catches exceptions thrown by execute() or the following block and reports them
                // as a 515 error. postValue is used because this can run on the IO thread.
                couponUpdateLiveData.postValue(LiveDataResult.createErrorInstance(515, Bundle(), exception))
            }
        }
    }

    /**
     * Sends the subscription id from propertiesService with the cart id. On success the saved flag
     * and the analytics event are set before the base listener runs.
     */
    fun useSubscription() {
        if (cart == null) return
        subscriptionUpdateLiveData.postValue(LiveDataResult.createLoadInstance(521))
        protectedApi.applySubscriptionOnPriceOfCart(
            propertiesService.getSubscriptionId(),
            cart!!.id,
        ).enqueue(
            ProtectedResponseCallback(
                object : LiveDataResponseListener<ResponseBody>(
                    subscriptionUpdateLiveData,
                    521,
                ) {
                    override fun onSuccess(data: ResponseBody) {
                        // Written before super.onSuccess, so reads of subscriptionActivated made
                        // during the base listener's handling already see true.
                        subscriptionActivated = true
                        AnalyticsEventHelper.onSubscriptionActivated()
                        super.onSuccess(data)
                    }
                },
            ),
        )
    }

    /**
     * Mirror of useSubscription under code 522. The flag is cleared only on success, so a failed
     * removal leaves it true.
     */
    fun removeSubscription() {
        if (cart == null) return
        subscriptionUpdateLiveData.postValue(LiveDataResult.createLoadInstance(522))
        protectedApi.removeSubscriptionFromCart(
            propertiesService.getSubscriptionId(),
            cart!!.id,
        ).enqueue(
            ProtectedResponseCallback(
                object : LiveDataResponseListener<ResponseBody>(
                    subscriptionUpdateLiveData,
                    522,
                ) {
                    override fun onSuccess(data: ResponseBody) {
                        subscriptionActivated = false
                        super.onSuccess(data)
                    }
                },
            ),
        )
    }

    /**
     * potIncluded set here is only provisional: the next getCart recomputes it from potPrice > 0.
     */
    fun applyPot() {
        if (cart == null) return
        potUpdateLiveData.postValue(LiveDataResult.createLoadInstance(512))
        protectedApi.applyPot(cart!!.id).enqueue(
            ProtectedResponseCallback(
                object : LiveDataResponseListener<ResponseBody>(
                    potUpdateLiveData,
                    512,
                ) {
                    override fun onSuccess(data: ResponseBody) {
                        potIncluded = true
                        super.onSuccess(data)
                    }
                },
            ),
        )
    }

    /**
     * Mirror of applyPot under code 513, clearing potIncluded on success before the base listener
     * runs.
     */
    fun removePot() {
        if (cart == null) return
        potUpdateLiveData.postValue(LiveDataResult.createLoadInstance(513))
        protectedApi.deletePot(cart!!.id).enqueue(
            ProtectedResponseCallback(
                object : LiveDataResponseListener<ResponseBody>(
                    potUpdateLiveData,
                    513,
                ) {
                    override fun onSuccess(data: ResponseBody) {
                        potIncluded = false
                        super.onSuccess(data)
                    }
                },
            ),
        )
    }

    /**
     * First load: with a shipping address known, the address is pushed first; a reorder without an
     * address only reloads; anything else confirms the cart. Example: initialLoad true, no
     * address, isReorder false leads to confirmCart then getCart. After any successful getCart,
     * every call goes straight to getCart.
     */
    private fun initCart() {
        if (initialLoad) {
            val myShippingAddress = shippingAddress
            if (myShippingAddress != null) {
                // apiId is widened to Long for updateOrderAddress, which then chains to getCart or
                // confirmCart depending on isReorder.
                updateOrderAddress(myShippingAddress.apiId.toLong())
            } else if (cart?.isReorder == true) {
                getCart()
            } else {
                confirmCart()
            }
        } else {
            getCart()
        }
    }

    /**
     * Doesn't need `cart` to send the request, but the cart id it saves falls back to 0 when
     * `cart` is null.
     */
    fun getCart() {
        cartUpdateLiveData.postValue(LiveDataResult.createLoadInstance(507))
        protectedApi.getCart().enqueue(
            ProtectedResponseCallback(
                object : LiveDataResponseListener<MyCartInfo>(
                    cartUpdateLiveData,
                    507,
                ) {
                    override fun onSuccess(data: MyCartInfo) {
                        // Cleared only here, so a failed reload keeps initCart on the first-load
                        // path.
                        initialLoad = false
                        orderOk = data.isOrderOk
                        products = data.products

                        // Save the cart id, order id and cart version
                        propertiesService.setCartInfo(
                            cart?.id ?: 0,
                            cart?.orderId,
                            data.version,
                        )
                        // Runs before the prices are copied, so selectedShippingType and
                        // deliveryPoint are already updated when the price fields change.
                        setupShippingTypes(data)

                        // Prefers the original price, then the plain shipping price, then 0.0.
                        // Example: original null and shippingPrice 4.9 give 4.9; both null give
                        // 0.0.
                        shippingPrice =
                            data.prices.originalShippingPrice ?: data.prices.shippingPrice ?: 0.0
                        discountedShippingPrice =
                            data.prices.discountedShippingPrice ?: data.prices.shippingPrice ?: 0.0
                        productsPrice = data.prices.originalPrice
                        payPrice = data.prices.appliedPrice
                        // An empty coupon string becomes null, and a non-empty one is stored
                        // upper-cased, e.g. "promo" becomes "PROMO".
                        couponCode = data.couponCode?.takeIf { it.isNotEmpty() }?.uppercase()
                        couponPrice = data.prices.couponsPrice
                        userTotalCredits = data.totalCredits
                        // The pot counts as included whenever the server charged a positive pot
                        // amount, regardless of earlier applyPot or removePot calls.
                        potIncluded = data.prices.potPrice > 0
                        potToUse = data.prices.potPrice
                        processingPrice = data.prices.processingPrice
                        advantages = data.advantages

                        // The base listener runs only after every field above has been updated.
                        super.onSuccess(data)
                    }

                    // Adds one standard item per shipping type in server order, then inserts one
                    // address item directly after the selected type's item. For relay or store
                    // types it is the relay address from orderService; otherwise it is the current
                    // shipping address.
                    fun setupShippingTypes(data: MyCartInfo) {
                        shippingTypes = data.shippingTypes ?: listOf()
                        shippingMethodsTypeList.clear()
                        // Set before the loop so that selectedShippingMethodType below resolves
                        // against the new shippingTypes.
                        selectedShippingType = data.shippingTypeChosen ?: ""
                        shippingTypes.forEach {
                            shippingMethodsTypeList.add(StandardShippingMethodTypeItem(it))
                        }
                        if (isRelayShippingMethodType(selectedShippingMethodType)) {
                            deliveryPoint = data.deliveryPoint ?: ""
                            val relayShippingAddress = orderService.relayShippingAddress
                            // Example: types [A, B, C] with B selected gives index 1, and the
                            // address item is inserted at 2, right after B. If the selection is
                            // not in the list, indexOf returns -1 and the item goes to position 0.
                            var index =
                                shippingTypes.indexOf(selectedShippingMethodType)
                            // Without a relay address no extra item is added, and the list only
                            // holds the standard items.
                            if (relayShippingAddress != null) {
                                shippingMethodsTypeList.add(
                                    ++index,
                                    RelayAddressShippingMethodTypeItem(relayShippingAddress),
                                )
                            }
                        } else {
                            var index = shippingTypes.indexOf(selectedShippingMethodType)
                            if (shippingAddress != null) {
                                shippingMethodsTypeList.add(
                                    ++index,
                                    ShippingAddressShippingMethodTypeItem(
                                        Objects.requireNonNull(shippingAddress!!),
                                    ),
                                )
                            }
                        }
                    }

                    // A blacklisted-user server message sets the saved flag and records an error
                    // tagged with the order id, or an empty string when there is none, before the
                    // base failure handling.
                    override fun onFailure(exception: Exception) {
                        if (exception is WebServiceException &&
                            exception.serverMessage == "cart_err_user_is_blacklisted"
                        ) {
                            isBlacklisted = true
                            errorTracker.logError(
                                "Payment",
                                Exception("blacklisted"),
                                cart?.orderId.orEmpty(),
                            )
                        }
                        super.onFailure(exception)
                    }
                },
            ),
        )
    }

    /**
     * Sends a single recipient entry pairing the email with the product uuid. The email and uuid
     * are also put into the result bundle.
     */
    fun updateRecipientOfProduct(email: String, uuid: String) {
        if (cart == null) return
        changeEmailUpdateLiveData.postValue(LiveDataResult.createLoadInstance(516))
        val data = RecipientsData(listOf(ProductRecipient(email, uuid)))
        protectedApi.updateRecipient(cart!!.id, data).enqueue(
            ProtectedResponseCallback(
                object : LiveDataResponseListener<ResponseBody>(
                    changeEmailUpdateLiveData,
                    516,
                    bundleOf("email" to email, "uuid" to uuid),
                ) {
                    // Skips the base success handling and reloads the cart instead, so the reload
                    // reports on cartUpdateLiveData under 507.
                    override fun onSuccess(data: ResponseBody) {
                        AnalyticsEventHelper.onRecipientEmailUpdated()
                        getCart()
                    }
                },
            ),
        )
    }

    /**
     * Captures `cart` in a local val, so the isReorder check in the callback uses this snapshot
     * even if the field is reassigned meanwhile.
     */
    fun updateOrderAddress(apiId: Long) {
        val cart = cart ?: return
        cartUpdateLiveData.postValue(LiveDataResult.createLoadInstance(517))
        protectedApi.updateCartShippingAddress(
            cart.id.toString(),
            apiId,
        ).enqueue(
            ProtectedResponseCallback(
                object : LiveDataResponseListener<ResponseBody>(
                    cartUpdateLiveData,
                    517,
                    bundleOf("AddressApiId" to apiId),
                ) {
                    override fun onSuccess(data: ResponseBody) {
                        // A reorder cart only needs reloading; any other cart is confirmed first,
                        // and confirmCart then reloads it.
                        if (cart.isReorder) getCart() else confirmCart()
                    }
                },
            ),
        )
    }

    /**
     * On success the confirmation always continues into getCart, so its own 508 finish comes from
     * the reload rather than from the base listener.
     */
    fun confirmCart() {
        if (cart == null) return
        cartUpdateLiveData.postValue(LiveDataResult.createLoadInstance(508))
        protectedApi.confirmCart(cart!!.id).enqueue(
            ProtectedResponseCallback(
                object : LiveDataResponseListener<ResponseBody>(
                    cartUpdateLiveData,
                    508,
                ) {
                    override fun onSuccess(data: ResponseBody) {
                        getCart()
                    }

                    override fun onFailure(exception: Exception) {
                        if (exception is WebServiceException &&
                            exception.serverMessage == "cart_not_compatible"
                        ) {
                            // A cart_not_compatible reply clears the cart info stored in
                            // propertiesService before the error is reported.
                            propertiesService.clearCartInfo()
                        }
                        super.onFailure(exception)
                    }
                },
            ),
        )
    }

    /**
     * Convenience overload that packs its parameters into arguments. addressApiId defaults to 0
     * and deliveryPoint to null.
     */
    fun updateShippingAddressPhoneAndMethod(addressApiId: Int = 0, phoneNumber: String, shippingType: String?, deliveryPoint: String? = null) = updateShippingAddressPhoneAndMethod(
        CheckoutUpdateShippingMethodArguments(addressApiId, shippingType, deliveryPoint, phoneNumber),
    )

    /**
     * With no current address, only the shipping method is updated. Otherwise the address is first
     * saved with the new phone number, and the method update starts when that save finishes. Only
     * shippingType and phoneNumber are taken from arguments; the delivery point is worked out
     * again in updateShippingMethodType.
     */
    fun updateShippingAddressPhoneAndMethod(arguments: CheckoutUpdateShippingMethodArguments) {
        val currentAddress = shippingAddress
        if (currentAddress == null) {
            updateShippingMethodType(arguments.shippingType ?: "", arguments.phoneNumber)
            return
        }

        // The observer reacts to every emission of the returned LiveData and maps its LOAD and
        // ERROR states onto the cart stream under code 518.
        addressService.updateAddress(currentAddress, true, arguments.phoneNumber).observeForever {
            if (it == null) return@observeForever
            when (it.state) {
                LiveDataState.LOAD -> {
                    // Set with .value rather than postValue, so this update reaches the cart
                    // stream synchronously.
                    cartUpdateLiveData.value =
                        LiveDataResult
                            .createLoadInstance(518)
                }
                LiveDataState.FINISH -> {
                    // A null shippingType becomes "", which matches no shipping type unless one
                    // has an empty value, and so takes the non-relay path.
                    updateShippingMethodType(arguments.shippingType ?: "", arguments.phoneNumber)
                }
                LiveDataState.ERROR -> {
                    cartUpdateLiveData.value =
                        LiveDataResult
                            .createErrorInstance(518, arguments.toBundle(), it.error!!)
                }
            }
        }
    }

    /**
     * Uses the phone stored on the current shipping address, or null when there is no address.
     */
    fun updateShippingMethodType(shippingType: String) {
        updateShippingMethodType(shippingType, shippingAddress?.phone)
    }

    /**
     * For relay or store types, the relay address from orderService supplies the delivery point
     * number and takes priority for the phone. Example: relay type with a relay phone sends that
     * phone; a home type sends `phone` and a null delivery point.
     */
    private fun updateShippingMethodType(shippingType: String, phone: String?) {
        val isRelayShipping = isRelayShippingMethodType(getShippingType(shippingType))
        val relayShippingAddress = if (isRelayShipping) orderService.relayShippingAddress else null
        val deliveryPointNumber = relayShippingAddress?.deliveryPointNumber
        val shippingPhone = relayShippingAddress?.phoneNumber ?: phone
        updateShippingMethod(
            CheckoutUpdateShippingMethodArguments(
                shippingType = shippingType,
                deliveryPoint = deliveryPointNumber,
                phoneNumber = shippingPhone,
            ),
        )
    }

    /**
     * All steps of this chain report on cartUpdateLiveData under 510. The base listener handles
     * failures; on success the follow-up depends on whether the server requires a delivery point.
     */
    fun updateShippingMethod(arguments: CheckoutUpdateShippingMethodArguments) {
        if (cart == null) return
        cartUpdateLiveData.postValue(LiveDataResult.createLoadInstance(510))
        protectedApi.updateShippingTypeForCart(
            cart!!.id,
            arguments.shippingType,
            arguments.deliveryPoint,
            arguments.phoneNumber,
        ).enqueue(
            ProtectedResponseCallback(
                object : LiveDataResponseListener<ShippingResponse>(
                    cartUpdateLiveData,
                    510,
                    arguments = arguments.toBundle(),
                ) {
                    override fun onSuccess(data: ShippingResponse) {
                        selectedShippingType = arguments.shippingType!!
                        // Required point with a relay address and a point number: send the point.
                        // Required point without a relay address: ask for one and mark 510
                        // finished without reloading. Any other case: reload the cart.
                        if (data.isDeliveryPointRequired &&
                            orderService.relayShippingAddress != null &&
                            arguments.deliveryPoint != null
                        ) {
                            updateDeliveryPoint(arguments.deliveryPoint!!)
                        } else if (data.isDeliveryPointRequired &&
                            orderService.relayShippingAddress == null
                        ) {
                            // Emits the delivery point request first, then posts a finished state,
                            // because no cart reload follows in this branch.
                            configureDeliveryPointLiveData.postValue(true)
                            cartUpdateLiveData.postValue(LiveDataResult.createFinishInstance(510))
                        } else {
                            getCart()
                        }
                    }
                },
            ),
        )
    }

    /**
     * Reuses code 510 so the shipping method chain reports a single code from start to end, and it
     * reloads the cart on success.
     */
    private fun updateDeliveryPoint(deliveryPoint: String) {
        if (cart == null) return
        cartUpdateLiveData.postValue(LiveDataResult.createLoadInstance(510))
        protectedApi.updateDeliveryPointForCart(
            cart!!.id,
            UpdateDeliveryPoint(deliveryPoint),
        ).enqueue(
            ProtectedResponseCallback(
                object : LiveDataResponseListener<ResponseBody>(
                    cartUpdateLiveData,
                    510,
                ) {
                    override fun onSuccess(data: ResponseBody) {
                        getCart()
                    }
                },
            ),
        )
    }

    /**
     * Holds the product's config together with the LovelyMessage flyer chosen for it by
     * getProductsFlyerConfig.
     */
    class ProductFlyer(
        val config: ProductConfigPair,
        val flyerConfig: FlyerConfig,
    )

    companion object {
        /**
         * Compared case-insensitively with each advantage's kind by originalPriceAdvantage.
         */
        const val ADVANTAGE_ORIGINAL_PRICE = "original_price"

        private const val LOG_TAG = "CheckoutPayment"
    }
}
