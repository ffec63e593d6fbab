/*
 * Manages the kiosk cart and turns checkout into an upload bound to a kiosk order. Building the
 * model injects its services and fetches the user profile into userProfileLiveData.
 * onStartCheckout first tries the order id stored in propertiesService. If none is stored, or the
 * upload setup throws, it asks the kiosk API for a new order. checkoutLiveData then receives a
 * finish or an error result.
 */
package com.dalsadex.lifecycle.viewmodel

import com.dalsadex.App
import com.dalsadex.Constant
import com.dalsadex.data.api.local.KioskOrder
import com.dalsadex.data.api.local.ProfileInfo
import com.dalsadex.data.domain.CheckoutCart
import com.dalsadex.data.domain.ProductBunch
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.CheckoutService
import com.dalsadex.service.GenericResponseListener
import com.dalsadex.service.KioskUploadService
import com.dalsadex.service.ProtectedAPIProvider
import com.dalsadex.service.ProtectedKioskAPIProvider
import com.dalsadex.service.ProtectedResponseCallback
import com.dalsadex.util.Logger
import javax.inject.Inject

class KioskCartEditViewModel : BaseCartEditViewModel(Constant.CART_ID_KIOSK) {

    companion object {
        private const val LOG_TAG = "KioskCartEditViewModel"
    }

    @Inject
    lateinit var uploadService: KioskUploadService

    @Inject
    lateinit var checkoutService: CheckoutService

    @Inject
    lateinit var protectedApi: ProtectedAPIProvider

    @Inject
    lateinit var protectedKioskApi: ProtectedKioskAPIProvider

    var userProfileLiveData: InstantLiveData<LoaderLiveDataResult<ProfileInfo>> = InstantLiveData()

    init {
        App.inject(this)
        // Injection has to run before this request because the request uses protectedApi. Results
        // go out through postValue, which may be called from any thread.
        protectedApi.getUserProfile().enqueue(ProtectedResponseCallback(
                object : GenericResponseListener<ProfileInfo> {
                    override fun onSuccess(data: ProfileInfo) {
                        userProfileLiveData.postValue(LoaderLiveDataResult.createFinishInstance(
                                data = data))
                    }

                    override fun onFailure(e: Exception) {
                        userProfileLiveData.postValue(LoaderLiveDataResult.createErrorInstance(
                                589, error = e))
                    }
                }))
    }

    fun clearCart() {
        productService.clearCart(cart)
    }

    public override fun onStartCheckout(bunches: List<ProductBunch>) {

        // Start with ready order
        val kioskOrderId = propertiesService.kioskOrderId
        // A stored order is reused. If startUpload throws, the error is only logged, and control
        // falls through to creating a new order.
        if (!kioskOrderId.isNullOrEmpty()) {
            try {
                startUpload(orderId = kioskOrderId, bunches = bunches)
                checkoutLiveData.postValue(LoaderLiveDataResult.createFinishInstance())
                return
            } catch (e: Exception) {
                Logger.error(LOG_TAG, "Failed to run upload with the existing order: $kioskOrderId")
            }
        }

        // Or try to create the order
        val kioskProductSku = bunches.first().mainProduct.variantSku
        protectedKioskApi.createOrder(kioskProductSku).enqueue(ProtectedResponseCallback(
                object : GenericResponseListener<KioskOrder> {
                    override fun onSuccess(data: KioskOrder) {
                        try {
                            startUpload(orderId = data.orderId, bunches = bunches)
                            // The new order id is saved only after startUpload succeeds, so a
                            // later checkout can reuse it instead of creating another order.
                            propertiesService.kioskOrderId = data.orderId
                            checkoutLiveData.postValue(LoaderLiveDataResult.createFinishInstance())
                        } catch (e: Exception) {
                            // A failed upload setup is reported through the same error result as a
                            // failed request.
                            this.onFailure(e)
                        }
                    }

                    override fun onFailure(e: Exception) {
                        checkoutLiveData.postValue(LoaderLiveDataResult.createErrorInstance(
                                error = e))
                    }
                }))
    }

    private fun startUpload(orderId: String, bunches: List<ProductBunch>) {
        val checkoutProducts = checkoutService.createCheckoutProducts(products = bunches)
        // The cart id is fixed at 0, and the cart carries the kiosk order id and the converted
        // products.
        val cart = CheckoutCart(0L, orderId = orderId, products = checkoutProducts)
        uploadService.initWithCart(cart = cart)
    }

}
