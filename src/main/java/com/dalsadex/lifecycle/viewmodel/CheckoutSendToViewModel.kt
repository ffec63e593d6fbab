/*
 * Produces the initial shipping address for the checkout send-to step. It starts in LOAD, and
 * whenever the shared checkout cart reaches FINISH, it publishes the service's current shipping
 * address as FINISH. observeForever is not tied to a lifecycle, so the observer is removed in
 * onCleared.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.dalsadex.App
import com.dalsadex.data.domain.CheckoutCart
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.livedata.SingleEventLiveData
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.CheckoutService
import javax.inject.Inject

class CheckoutSendToViewModel : ViewModel() {

  val initAddressLiveData = SingleEventLiveData<LoaderLiveDataResult<ShippingAddress>>()
  @Inject lateinit var checkoutService: CheckoutService

  private val cartObserver = Observer<LoaderLiveDataResult<CheckoutCart>> {
    // Every FINISH emission republishes the address, not only the first one.
    if (it?.state == LiveDataState.FINISH) {
      this.initAddressLiveData.value = LoaderLiveDataResult.createFinishInstance(
          data = checkoutService.shippingAddressLiveData.value
      )
    }
  }

  init {
    App.inject(this)
    // LOAD is set before observing, because observeForever immediately delivers a cart that is
    // already FINISH, which then overwrites LOAD.
    this.initAddressLiveData.value = LoaderLiveDataResult.createLoadInstance()
    checkoutService.cartLiveData.observeForever(cartObserver)
  }

  override fun onCleared() {
    super.onCleared()
    checkoutService.cartLiveData.removeObserver(cartObserver)
  }
}
