/*
 * Saves a shipping address through addressService and relays each state of that save into
 * saveAddressLiveData. An analytics event is logged each time a save reports FINISH. Only the
 * latest save is observed; its observer is detached when a new save starts and when the ViewModel
 * is cleared.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.dalsadex.App
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.lifecycle.LiveDataExecuteState
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.AddressService
import com.dalsadex.util.AnalyticsEventHelper

class EditAddressViewModel : ViewModel() {

    val validateAddressLiveData = MutableLiveData<LiveDataExecuteState>()
    val saveAddressLiveData = MutableLiveData<LoaderLiveDataResult<ShippingAddress>>()

    lateinit var addressService: AddressService

    private var removeSaveObserver: (() -> Unit)? = null

    init {
        App.inject(this)
    }

    fun saveShippingAddress(shippingAddress: ShippingAddress, isDefault: Boolean) {
        validateAddressLiveData.value = null
        // Detaches the previous save's observer, so an older save cannot overwrite the newer
        // save's results.
        removeSaveObserver?.invoke()
        val addressLiveData = addressService.updateAddress(shippingAddress, isDefault)
        val observer = Observer<LoaderLiveDataResult<ShippingAddress>> {
            saveAddressLiveData.value = it
            if (it?.state == LiveDataState.FINISH) {
                AnalyticsEventHelper.onDeliveryAddressSaved(shippingAddress.country)
            }
        }
        // observeForever has no lifecycle owner, so the stored removal lambda is the only thing
        // that detaches this observer.
        addressLiveData.observeForever(observer)
        removeSaveObserver = { addressLiveData.removeObserver(observer) }
    }

    override fun onCleared() {
        removeSaveObserver?.invoke()
        removeSaveObserver = null
        super.onCleared()
    }
}
