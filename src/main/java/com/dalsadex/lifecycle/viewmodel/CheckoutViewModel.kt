/*
 * Turns the shared checkout cart stream into a stream of checkout phases for the UI. Each finished
 * cart from CheckoutService.cartLiveData is stored. On the first pass only, the cart is refreshed
 * against the server and may be given a promo coupon; that first pass is tracked in
 * SavedStateHandle. Loading, error and finish results go out on refreshCartLiveData, tagged with
 * REFRESH_CART_ID or ADD_COUPON_ID. Each finish result carries a phase chosen from address
 * validity, reorder status and upload completion.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dalsadex.App
import com.dalsadex.api.load.BackgroundConfigLoadProvider
import com.dalsadex.data.api.local.RefreshedCart
import com.dalsadex.data.domain.CheckoutCart
import com.dalsadex.data.domain.CheckoutLocalProductBunch
import com.dalsadex.data.domain.CheckoutPhase
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.CartService
import com.dalsadex.service.CheckoutService
import com.dalsadex.service.CountryConfigService
import com.dalsadex.service.GenericResponseListener
import com.dalsadex.service.OrderService
import com.dalsadex.service.PricesService
import com.dalsadex.service.ProductService
import com.dalsadex.service.PropertiesService
import com.dalsadex.service.ProtectedAPIProvider
import com.dalsadex.service.ProtectedResponseCallback
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.getAcceptableCheckoutProductsPromo
import com.dalsadex.util.getCartProducts
import com.dalsadex.validation.validator.PostalCodeValidator
import javax.inject.Inject
import okhttp3.ResponseBody

class CheckoutViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    @Inject lateinit var checkoutService: CheckoutService
    @Inject lateinit var pricesService: PricesService
    @Inject lateinit var protectedApi: ProtectedAPIProvider
    @Inject lateinit var cartService: CartService
    @Inject lateinit var backgroundConfigLoadProvider: BackgroundConfigLoadProvider
    @Inject lateinit var productService: ProductService
    @Inject lateinit var countryConfigService: CountryConfigService
    @Inject lateinit var propertiesService: PropertiesService
    @Inject lateinit var orderService: OrderService

    /**
     * Defaults to true when the key was never written. Only a successful refresh or the reorder
     * path clears it, so after a failed refresh the next finished cart tries again.
     */
    val isInitialRefresh: Boolean get() = savedStateHandle[SAVED_INITIAL_REFRESH_KEY] ?: true
    /**
     * Holds the last finished cart. It stays null until a FINISH state arrives, and every public
     * action returns early while it is null.
     */
    private var cart: CheckoutCart? = null

    val refreshCartLiveData = InstantLiveData<LoaderLiveDataResult<CheckoutPhase?>>()

    /**
     * Kept in a field so onCleared can remove this same instance, because observeForever has no
     * lifecycle owner to detach it automatically.
     */
    private val cartObserver = Observer<LoaderLiveDataResult<CheckoutCart>?> {
        onCartStateChange(it)
    }

    init {
        App.inject(this)
        checkoutService.cartLiveData.observeForever(cartObserver)
    }

    public override fun onCleared() {
        super.onCleared()
        checkoutService.cartLiveData.removeObserver(cartObserver)
    }

    private fun isSelectedShippingAddressValid(): Boolean {
        // A missing address is invalid. Otherwise every required field must be non-empty, the
        // country must have an enabled config, and the postal code must pass that country's
        // validator.
        val address = checkoutService.shippingAddressLiveData.value ?: return false

        return (!address.firstName.isNullOrEmpty()
            && !address.country.isNullOrEmpty()
            && !address.city.isNullOrEmpty()
            && !address.address1.isNullOrEmpty()
            && !address.postalCode.isNullOrEmpty()
            && countryConfigService.getConfig(address.country!!)?.isEnabled == true
            && PostalCodeValidator { address.country }.validate(address.postalCode.orEmpty()))
    }

    /**
     * Returns true when a request was started, and the caller should then wait for
     * refreshCartLiveData. Returns false when nothing was sent: not the first refresh, no cart, no
     * local bunches, or a reorder where applyPromoCoupon declined.
     */
    fun refreshCartInApi(): Boolean {
        if (!isInitialRefresh) return false
        val cart = cart ?: return false

        if (cart.isReorder) {
            // Reorders skip the server refresh, so the flag is cleared here instead of in a
            // callback.
            savedStateHandle[SAVED_INITIAL_REFRESH_KEY] = false
            return applyPromoCoupon()
        } else {
            // Only local product bunches are sent. For example, a cart with two local bunches and
            // one other product sends two.
            val products = cart.products
                .mapNotNull { (it as? CheckoutLocalProductBunch)?.bunch }
            if (products.isEmpty()) {
                return false
            }
            refreshCartLiveData.value = LoaderLiveDataResult.createLoadInstance(REFRESH_CART_ID)
            val cartProducts = getCartProducts(propertiesService, products)
            val request = protectedApi.refreshCart(cart.id, cartProducts)
            request.enqueue(
                ProtectedResponseCallback(
                    object : GenericResponseListener<RefreshedCart> {
                        override fun onSuccess(result: RefreshedCart) {
                            // Cleared before the coupon step, so later cart updates do not refresh
                            // again even if the coupon request fails.
                            savedStateHandle[SAVED_INITIAL_REFRESH_KEY] = false
                            // A coupon is tried only when the refreshed cart has none. If a coupon
                            // request starts, its ADD_COUPON_ID result takes the place of this
                            // finish.
                            if (result.refreshedCartCoupons.isNullOrEmpty()) {
                                if (applyPromoCoupon()) return
                            }
                            // The phase is taken from the cart captured before the request, not
                            // from the refreshed result.
                            refreshCartLiveData.postValue(
                                LoaderLiveDataResult.createFinishInstance(
                                    REFRESH_CART_ID, data = cart.getCurrentCheckoutPhase()
                                )
                            )
                        }

                        override fun onFailure(e: Exception) {
                            refreshCartLiveData.postValue(
                                LoaderLiveDataResult.createErrorInstance(REFRESH_CART_ID, error = e)
                            )
                        }
                    }
                )
            )
        }
        return true
    }

    /**
     * The checks run in order and an invalid address wins, so a reorder with a bad address still
     * gives ADDRESS. Otherwise reorders and completed uploads give SUMMARY, and everything else
     * gives UPLOAD.
     */
    private fun CheckoutCart.getCurrentCheckoutPhase(): CheckoutPhase {
        return when {
            !isSelectedShippingAddressValid() -> CheckoutPhase.ADDRESS
            this.isReorder || checkoutService.obtainUploadService().isCompleted() -> CheckoutPhase.SUMMARY
            else -> CheckoutPhase.UPLOAD
        }
    }

    /**
     * Returns true only when an addCoupon request is sent. No cart, no acceptable promo, an empty
     * code or an active subscription each return false without touching refreshCartLiveData.
     */
    fun applyPromoCoupon(): Boolean {
        val cart = cart ?: return false
        val promo = pricesService.getAcceptableCheckoutProductsPromo(cart.products) ?: return false
        if (promo.couponCode.isNullOrEmpty()) {
            return false
        }
        if (propertiesService.isUserHaveActiveSubscription) {
            return false
        }
        refreshCartLiveData.value = LoaderLiveDataResult.createLoadInstance(ADD_COUPON_ID)
        protectedApi.addCoupon(cart.id, promo.couponCode!!)
            .enqueue(
                ProtectedResponseCallback(
                    object : GenericResponseListener<ResponseBody> {
                        override fun onSuccess(result: ResponseBody) {
                            AnalyticsEventHelper.onCouponAppliedWithSuccess(promo.couponCode)
                            refreshCartLiveData.postValue(
                                LoaderLiveDataResult.createFinishInstance(
                                    ADD_COUPON_ID,
                                    data = cart.getCurrentCheckoutPhase()
                                )
                            )
                        }

                        override fun onFailure(e: Exception) {
                            refreshCartLiveData.postValue(
                                LoaderLiveDataResult.createErrorInstance(ADD_COUPON_ID, error = e)
                            )
                        }
                    }
                )
            )
        return true
    }

    /**
     * Republishes the phase for the stored cart with no request id, and does nothing before the
     * first finished cart.
     */
    fun notifyCheckoutPhaseChanged() {
        val cart = cart ?: return
        refreshCartLiveData.postValue(
            LoaderLiveDataResult.createFinishInstance(
                data = cart.getCurrentCheckoutPhase()
            )
        )
    }

    private fun onCartStateChange(result: LoaderLiveDataResult<CheckoutCart>?) {
        if (result == null) return

        // Only FINISH results replace the stored cart. Loading and error states pass straight
        // through below.
        if (result.state == LiveDataState.FINISH) {
            cart = result.data

            // When a refresh or coupon request has started, its own results drive
            // refreshCartLiveData, so the mirrored state is skipped.
            if (refreshCartInApi()) {
                return
            }
        }

        // Copies the cart result's state and maps its cart to a phase; a null cart gives a null
        // phase.
        refreshCartLiveData.value = LoaderLiveDataResult.duplicateInstance(
            result,
            transformer = { it?.getCurrentCheckoutPhase() }
        )
    }
}

private const val SAVED_INITIAL_REFRESH_KEY = "initialRefresh"
/**
 * Ids attached to loading, finish and error results so observers can tell a cart refresh from a
 * coupon application.
 */
private const val REFRESH_CART_ID = 504
private const val ADD_COUPON_ID = 505
