/*
 * Builds a checkout cart from either local cart products or a past order's reorder list, and
 * publishes the cart and shipping address through two live data holders. Both entry points hand a
 * task to init, which clears both holders and reloads addresses on the calling thread, then runs
 * the task on a background coroutine. The task validates products, resolves configs or prices and
 * returns a CheckoutInitResult. Success posts the address and a finished cart; any exception posts
 * an error result instead. Only the local cart path starts an upload.
 */
package com.dalsadex.service

import com.dalsadex.App
import com.dalsadex.data.api.remote.ReorderCart
import com.dalsadex.data.api.remote.ReorderCartProduct
import com.dalsadex.data.domain.CheckoutCart
import com.dalsadex.data.domain.CheckoutLocalProductBunch
import com.dalsadex.data.domain.CheckoutProduct
import com.dalsadex.data.domain.CheckoutReorderProduct
import com.dalsadex.data.domain.OrderFlow
import com.dalsadex.data.domain.ProductBunch
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.exception.APIUnauthorizedException
import com.dalsadex.exception.WebServiceException
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.ui.R
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.getProductsPrice
import com.dalsadex.util.isCartContainsASubscriptionBunchOfSameType
import com.dalsadex.util.isProductBunchQuantityValid
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CheckoutService {

    @Inject
    lateinit var propertiesService: PropertiesService

    @Inject
    lateinit var productConfigService: ProductConfigService

    @Inject
    lateinit var layoutConfigService: LayoutConfigService

    @Inject
    lateinit var addressService: AddressService

    @Inject
    lateinit var pricesService: PricesService

    @Inject
    lateinit var uploadService: UploadService

    @Inject
    lateinit var standardUploadService: StandardUploadService

    @Inject
    lateinit var orderService: Lazy<OrderService>

    val shippingAddressLiveData = InstantLiveData<ShippingAddress>()
    /**
     * Holds null after reset, then either a finished result carrying the cart or an error result
     * carrying the exception.
     */
    val cartLiveData = InstantLiveData<LoaderLiveDataResult<CheckoutCart>>()
    

    fun onStart() {
    }

    fun onStop() {
    }

    /**
     * Only clears state and reloads addresses; nothing is rebuilt until initFromCart or
     * initFromMyOrder runs again. reset assigns values directly rather than posting them, so it
     * runs on the main dispatcher.
     */
    fun onCartOrderChanged() {
        GlobalScope.launch(Dispatchers.Main) {
            reset()
        }
    }

    fun initFromCart(products: List<ProductBunch>, type: OrderFlow) {
        // Captured before init() resets the cart live data
        val currentCart: CheckoutCart? = cartLiveData.value?.data
        init {
            // Products are validated and priced before the reuse check, so an invalid product
            // aborts checkout even when an existing cart would be reused.
            val checkoutProducts = createCheckoutProducts(products)
            var cart: CheckoutCart? = currentCart
            // An existing cart is kept only when the flow type accepts it; otherwise a new cart is
            // built from the stored cart id and the flow's id.
            if (cart == null || !type.isReusable(cart)) {
                cart = CheckoutCart(propertiesService.cartId, type.id, checkoutProducts, isReorder = false)
            }
            // Runs on the background coroutine for both reused and new carts, before the result is
            // posted.
            obtainUploadService().startUpload(cart)
            CheckoutInitResult(cart, addressService.selectedAddress)
        }
    }

    fun initFromMyOrder(
        cart: ReorderCart,
        address: ShippingAddress?
    ) {
        init {
            // Guarantees every reorderProduct is non-null, which the !! below relies on.
            validateReorderProducts(cart.products)
            val checkoutProducts = cart.products.map {
                val reorderStatsProduct = it.reorderProduct!!
                // Any exception thrown by these config lookups is caught in init and reported as
                // an error result.
                val productConfig =
                    productConfigService.requireProductConfig(reorderStatsProduct.placedProduct.apiSku)
                val productConfigPair =
                    productConfigService.requirePairConfig(productConfig, reorderStatsProduct.placedProduct.variantSku)
                val layoutsConfig = layoutConfigService.requireLayoutsConfig(productConfig.type, productConfigPair.variantConfig.sku)
                CheckoutReorderProduct(
                    product = reorderStatsProduct.placedProduct,
                    uniqueId = it.uuid,
                    quantity = reorderStatsProduct.quantity,
                    layoutsConfig = layoutsConfig,
                    config = productConfigPair,
                    previewUri = reorderStatsProduct.placedProduct.preview ?: cart.defaultThumb
                )
            }
            val cart = CheckoutCart(
                id = cart.cartId,
                orderId = cart.orderId,
                products = checkoutProducts,
                isReorder = true
            )
            CheckoutInitResult(
                cart,
                address ?: addressService.selectedAddress
            )
        }
    }

    private fun init(task: () -> CheckoutInitResult) {
        // Runs synchronously on the caller's thread, so observers see cleared values before any
        // background work starts.
        reset()
        GlobalScope.launch(Dispatchers.Default) {
            try {
                // Checked inside the try, so a missing or empty email becomes an error result
                // rather than a crash.
                if (propertiesService.email.isNullOrEmpty()) {
                    throw APIUnauthorizedException(App.instance.getString(R.string.webservice_auth_required))
                }

                val res = task()
                shippingAddressLiveData.postValue(res.address)
                cartLiveData.postValue(LoaderLiveDataResult.createFinishInstance(data = res.cart))
            } catch (e: Exception) {
                // The address holder stays null from reset when the task fails.
                cartLiveData.postValue(LoaderLiveDataResult.createErrorInstance(error = e))
            }
        }
    }

    private fun reset() {
        shippingAddressLiveData.value = null
        cartLiveData.value = null
        addressService.load()
    }

    /**
     * Stops at the first failing product. A null config throws a 500 WebServiceException.
     * Otherwise the quantity and duplicate-id checks both run, and either failing throws with the
     * product's name. Example: with two products, the first valid and the second lacking a config,
     * the first passes and the second throws the 500 error.
     */
    private fun validateCartProducts(products: List<ProductBunch>) {
        if (products.isNotEmpty()) {
            for (product in products) {
                val productConfigPair = product.config
                if (productConfigPair == null) {
                    throw WebServiceException(500, App.instance.getString(R.string.webservice_unavailable))
                }
                var quantityIsValid: Boolean
                if (product.isBunch) {
                    // For a bunch, quantity validity depends on whether the list holds a
                    // subscription bunch of the same type, found by variant SKU.
                    val containsSameSubType =
                        isCartContainsASubscriptionBunchOfSameType(product.mainProduct.variantSku, products)
                    quantityIsValid = isProductBunchQuantityValid(
                        productConfigPair.variantConfig, product.countInfo, containsSameSubType
                    )
                } else {
                    quantityIsValid =
                        ProductEditHelper.isProductQuantityValid(
                            productConfigPair,
                            product.layoutsConfig,
                            product.countInfo
                        )
                }
                val idsValid = !ProductEditHelper.isProductHasIdDuplicates(product.mainProduct)
                if (!quantityIsValid || !idsValid) {
                    val message = App.instance.getString(
                        R.string.checkout_cart_error,
                        productConfigPair.productConfig.name
                    )
                    throw IllegalStateException(message)
                }
            }
        } else {
            // An empty list is rejected outright.
            throw IllegalStateException("Cart is empty")
        }
    }

    private fun validateReorderProducts(products: List<ReorderCartProduct>) {
        if (products.isNotEmpty()) {
            // A single unmapped entry fails the whole reorder.
            if (products.firstOrNull { it.reorderProduct == null } != null) {
                throw IllegalStateException("Reorder product not mapped to the cart")
            }
        } else {
            throw IllegalStateException("Reorder list is empty")
        }
    }

    /**
     * Validates the entire list before pricing anything, then keeps the input order with one
     * priced bunch per product.
     */
    fun createCheckoutProducts(products: List<ProductBunch>): List<CheckoutProduct> {
        validateCartProducts(products)

        return products.map {
            val price = pricesService.getProductsPrice(it)
            CheckoutLocalProductBunch(it, price)
        }
    }

    class CheckoutInitResult(
        val cart: CheckoutCart,
        val address: ShippingAddress?
    )

    fun obtainUploadService(): UploadService {
        return uploadService
    }

}
