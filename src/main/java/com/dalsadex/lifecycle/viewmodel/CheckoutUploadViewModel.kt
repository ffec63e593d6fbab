/*
 * Supplies the checkout flow's pieces to BaseCheckoutUploadViewModel. The upload service and cart
 * stream come from CheckoutService, opening the upload screen logs an analytics event, and an
 * invalid order is passed to OrderService to complete it and request a new one.
 */
package com.dalsadex.lifecycle.viewmodel

import com.dalsadex.App
import com.dalsadex.data.domain.CheckoutCart
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.BaseUploadService
import com.dalsadex.service.CheckoutService
import com.dalsadex.service.OrderService
import com.dalsadex.util.AnalyticsEventHelper
import javax.inject.Inject

class CheckoutUploadViewModel : BaseCheckoutUploadViewModel() {
    @Inject lateinit var checkoutService: CheckoutService
    @Inject lateinit var orderService: OrderService

    init {
        App.inject(this)
        onInit()
    }

    /**
     * This is a getter, so the upload service is fetched from CheckoutService on every access
     * rather than stored.
     */
    override val uploadService: BaseUploadService<*, *> get() {
        return checkoutService.obtainUploadService()
    }

    override val cartLiveData: InstantLiveData<LoaderLiveDataResult<CheckoutCart>> get() {
        return checkoutService.cartLiveData
    }

    override fun onUploadViewStart() {
        AnalyticsEventHelper.onUploadScreenOpened()
    }

    override fun onOrderInvalid() {
        orderService.completeAndRequestNewOrder()
    }
}
