/*
 * Sends a reorder for the items the user kept and publishes the server's cart to reorderLiveData.
 * confirmReorder builds the request from the selected items. The observer it registers passes each
 * result through unchanged, except a finished one. A finished cart gets the thumbnail and has each
 * of its products linked to the request product it came from. If that linking fails, the finished
 * result is replaced by an error result that carries the exception.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalsadex.App
import com.dalsadex.data.api.remote.ReorderCart
import com.dalsadex.data.api.remote.ReorderCartProduct
import com.dalsadex.data.api.remote.ReorderProduct
import com.dalsadex.exception.WebServiceException
import com.dalsadex.fragment.ReorderCartProductItem
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.TransientLoaderStateObserver
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.AddressService
import com.dalsadex.service.OrderService
import com.dalsadex.ui.R

class ReorderCartViewModel: ViewModel() {
    lateinit var addressService: AddressService
    lateinit var orderService: OrderService

    val reorderLiveData = MutableLiveData<LoaderLiveDataResult<ReorderCart>>()

    init {
        App.inject(this)
    }

    fun isNewAddressRequired():Boolean {
        // True when the address list is null or has no entries.
        return addressService.addressesData.value.isNullOrEmpty()
    }

    fun confirmReorder(shippingId: String, thumbUrl: String?, items: List<ReorderCartProductItem>) {
        val reorderProducts = items
            .filter { it.isSelected && it.reorderQuantity > 0 }
            .map { ReorderProduct(it.product, it.reorderQuantity) }
        // When nothing is selected at a positive quantity, no request is sent and reorderLiveData
        // keeps its last value.
        if (reorderProducts.isEmpty()) {
            return
        }
        val data = orderService.requestNewReorder(shippingId, reorderProducts)
        TransientLoaderStateObserver.observeTo(data, reorderLiveData) {
            if (it != null && it.state == LiveDataState.FINISH) {
                // A null cart or an unmatched product throws here, and observers receive an error
                // result instead of the cart.
                try {
                    val cart = it.data!!
                    cart.defaultThumb = thumbUrl
                    assignProducts(reorderProducts, cart.products)
                    it
                } catch (ex: Exception) {
                    LoaderLiveDataResult.createErrorInstance(0, null, null, ex)
                }
            } else {
                it
            }
        }
    }

    @Throws(WebServiceException::class)
    private fun assignProducts(
        products: List<ReorderProduct>, cartProducts: List<ReorderCartProduct>) {
        // Example: request products A and B with cart products A and C link A and then throw on C.
        // The link already set on A stays on that cart object.
        for (p in cartProducts) {
            p.reorderProduct = products
                .find { v -> v.uuid == p.originalUuid }
            if (p.reorderProduct == null) {
                throw WebServiceException(0, App.getInstance().getString(R.string.webservice_unknown_result))
            }
        }
    }
}
