/*
 * Keeps the current order in orderLiveData, restores it on start from saved properties and
 * replaces it when the reorder API creates a new order. The lateinit dependencies must be assigned
 * before onInit or any write to relayShippingAddress. Once onInit has run, every cart change
 * resets the checkout order and stops uploads, unless setTemporaryLock was called within
 * Constant.ORDER_LOCK_TIME milliseconds. The relay shipping address is mirrored into
 * propertiesService together with the current order id, so it is restored only for that same
 * order.
 */
package com.dalsadex.service

import android.os.Build
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalsadex.App
import com.dalsadex.Constant
import com.dalsadex.data.api.remote.ReorderCart
import com.dalsadex.data.api.remote.ReorderProduct
import com.dalsadex.data.api.remote.ReorderProducts
import com.dalsadex.data.domain.Cart
import com.dalsadex.data.domain.OrderFlow
import com.dalsadex.data.domain.RelayShippingAddress
import com.dalsadex.data.domain.SplitOrderOrderFlow
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.ui.R
import com.dalsadex.util.getDeviceModelName
import com.dalsadex.util.isRetryableError
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OrderService {

    companion object {
        private const val LOG_TAG = "OrderService"
        private const val ARGUMENT_REORDER = "Reorder"
    }

    /**
     * Reading any of these before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var productService: ProductService
    lateinit var checkoutService: CheckoutService
    lateinit var protectedApi: ProtectedAPIProvider
    lateinit var propertiesService: PropertiesService
    lateinit var appVersionName: String
    
    /**
     * Millisecond timestamp of the last setTemporaryLock; 0 leaves the service unlocked, because 0
     * plus the lock time lies far in the past.
     */
    private var lockTime: Long = 0
    
    var relayShippingAddress: RelayShippingAddress? = null
        set(value) {
            field = value
            if (value == null) {
                propertiesService.clearLastRelayAddressInfo()
            } else {
                // order?.id is read at the moment of assignment, so the saved address is tied to
                // whatever order is current then, possibly none.
                propertiesService.setLastRelayAddressInfo(order?.id,
                    value.name,
                    value.address,
                    value.postalCode,
                    value.city,
                    value.latitude,
                    value.longitude,
                    value.deliveryPointNumber,
                    value.firstName,
                    value.lastName,
                    value.phoneNumber,
                    value.shippingMethodId,
                    value.pin,
                    value.country)
            }
        }

    @Deprecated("We should not showError any dialog when we are loading the order, "
        + "we should just return null, because 404 error can occur while waiting old cart to be deleted")
    /**
     * A null value means no order; order and isLoading are both derived from it.
     */
    val orderLiveData = InstantLiveData<LoaderLiveDataResult<OrderFlow>>()

    val order: OrderFlow?
        get() = orderLiveData.value?.data

    val isLoading: Boolean
        get() = orderLiveData.value?.state == LiveDataState.LOAD

    /**
     * A saved order is restored as finished with delivery address disabled, and its relay address
     * is restored only if it was saved for that order.
     */
    fun onInit() {
        val currentOrderId = propertiesService.currentOrderId
        if (!currentOrderId.isNullOrEmpty()) {
            val orderFlow = SplitOrderOrderFlow(propertiesService.cartId, currentOrderId, false)
            orderLiveData.postValue(LoaderLiveDataResult.createFinishInstance(data = orderFlow))
            // Goes through the setter, so the restored or null address is written back to
            // propertiesService.
            relayShippingAddress = getSavedMondialRelayShippingAddress(currentOrderId)
        }

        // observeForever must be called on the main thread, hence the Main dispatcher.
        GlobalScope.launch(Dispatchers.Main) {
            productService.cartService.getCartLiveData().observeForever(this@OrderService::onCartChanged)
        }
    }

    private fun getSavedMondialRelayShippingAddress(currentOrderId: String): RelayShippingAddress? {
        val deliveryPointNumber = propertiesService.lastRelayInfoDeliveryPointNumber
        if (deliveryPointNumber.isNullOrEmpty()) return null

        val lastRelayInfoOrderId = propertiesService.lastRelayInfoOrderId
        // A saved address with no order id is still accepted.
        if (lastRelayInfoOrderId != null && lastRelayInfoOrderId != currentOrderId) {
            return null
        }
        
        return RelayShippingAddress(
            propertiesService.lastRelayInfoName,
            propertiesService.lastRelayInfoAddress,
            propertiesService.lastRelayInfoPostalCode,
            propertiesService.lastRelayInfoCity,
            propertiesService.lastRelayInfoLatitude,
            propertiesService.lastRelayInfoLongitude,
            deliveryPointNumber,
            propertiesService.lastRelayInfoFirstName,
            propertiesService.lastRelayInfoLastName,
            propertiesService.lastRelayInfoPhoneNumber,
            propertiesService.lastRelayInfoShippingMethodId,
            propertiesService.lastRelayInfoPinLogo,
            propertiesService.lastRelayInfoCountry)
    }

    internal fun onCartChanged(cart: Cart) {
        if (isTemporaryLocked()) {
            return
        }
        checkoutService.onCartOrderChanged()
        checkoutService.obtainUploadService().stopUpload()
    }

    /**
     * Example: right after setTemporaryLock, lockTime plus ORDER_LOCK_TIME exceeds now, so it is
     * locked until that many milliseconds pass.
     */
    fun isTemporaryLocked(): Boolean {
        //60 seconds
        return lockTime + Constant.ORDER_LOCK_TIME > System.currentTimeMillis()
    }

    fun setTemporaryLock() {
        lockTime = System.currentTimeMillis()
    }

    fun destroy() {
        lockTime = 0

        // postValue is applied later on the main thread, so order may still return the old value
        // right after this call.
        orderLiveData.postValue(null)
    }

    fun startCartFlow() {
        // A finished result without data: order is null and isLoading is false.
        orderLiveData.postValue(LoaderLiveDataResult.createFinishInstance())
    }
    
    fun requestNewReorder(orderId: String, reorderProducts: List<ReorderProduct>): LiveData<LoaderLiveDataResult<ReorderCart>> {
        cleanCurrentOrder()

        val newOrderLiveData = MutableLiveData<LoaderLiveDataResult<ReorderCart>>()
        // Setting value directly requires the main thread, so this method must be called from it.
        newOrderLiveData.value = LoaderLiveDataResult.createLoadInstance()
        
        // The Reorder argument lets observers tell this load apart from other loads.
        orderLiveData.value = LoaderLiveDataResult.createLoadInstance(arguments = bundleOf(ARGUMENT_REORDER to true))
        val body = ReorderProducts("android-$appVersionName", getDeviceModelName(),
            "Android ${Build.VERSION.RELEASE}", Objects.requireNonNull(App.getInstance()
            .getString(R.string.locale_language)), propertiesService.deviceId, reorderProducts)

        // On success the new order is stored with delivery address enabled before the reorder cart
        // is published; on failure both live data objects receive the error.
        protectedApi.reorder(orderId, body).enqueue(ProtectedResponseCallback<ReorderCart>(
            object : GenericResponseListener<ReorderCart> {
                override fun onSuccess(reorderCart: ReorderCart) {
                    onNewOrderCreated(reorderCart.orderId, true, reorderCart.cartId)
                    newOrderLiveData.postValue(LoaderLiveDataResult.createFinishInstance(data = reorderCart))
                }

                override fun onFailure(e: Exception) {
                    onNewOrderCreateFailure(e)
                    newOrderLiveData.postValue(LoaderLiveDataResult.createErrorInstance(error = e))
                }
            }))
        
        return newOrderLiveData
    }

    fun completeAndRequestNewOrder() {
        // Clears local order state and closes the upload session.
        cleanCurrentOrder()
        checkoutService.obtainUploadService().closeSession()
    }

    fun cleanCurrentOrder() {
        // Unlocks at once, so the next cart change is handled again.
        lockTime = 0
        relayShippingAddress = null
        propertiesService.clearLastRelayAddressInfo()

        orderLiveData.postValue(null)
    }

    private fun onNewOrderCreated(orderId: String, deliveryAddressEnabled: Boolean, cartId: Long = 0) {
        val creationTimestamp = System.currentTimeMillis()
        // Persisting the id with its creation time is what lets onInit restore this order later.
        propertiesService.setCurrentOrderId(orderId, creationTimestamp)

        val orderFlow = SplitOrderOrderFlow(cartId, orderId, deliveryAddressEnabled)
        orderLiveData.postValue(LoaderLiveDataResult.createFinishInstance(data = orderFlow))
    }

    private fun onNewOrderCreateFailure(e: Exception) {
        // Only errors that isRetryableError rejects are reported to Crashlytics.
        if (!isRetryableError(e)) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        orderLiveData.postValue(LoaderLiveDataResult.createErrorInstance(error = e))
    }
}
