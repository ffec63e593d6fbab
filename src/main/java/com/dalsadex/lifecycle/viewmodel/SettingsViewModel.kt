/*
 * Switches the app's currency from settings, going through the server when a cart exists. In that
 * case, loading, finish and error results are posted to updateCurrencyResultLiveData around an
 * asynchronous cart update. Without a cart, the local currency and configuration are updated at
 * once with no result event.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.result.LiveDataResult
import com.dalsadex.service.AppService
import com.dalsadex.service.ConfigManager
import com.dalsadex.service.GenericResponseListener
import com.dalsadex.service.PricesService
import com.dalsadex.service.PropertiesService
import com.dalsadex.service.ProtectedAPIProvider
import com.dalsadex.service.ProtectedResponseCallback
import javax.inject.Inject
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class SettingsViewModel : ViewModel() {

    @Inject
    lateinit var configManager: ConfigManager

    @Inject
    lateinit var pricesService: PricesService

    @Inject
    lateinit var propertiesService: PropertiesService

    @Inject
    lateinit var protectedApi: ProtectedAPIProvider

    val updateCurrencyResultLiveData = InstantLiveData<LiveDataResult>()

    init {
        // The @Inject fields are lateinit, so they must be assigned here before onCurrencyClick
        // runs; reading one unassigned throws.
        AppService.inject(this)
    }

    fun onCurrencyClick(currency: String) {
        val cartId = propertiesService.cartId
        // A cart id of zero or below skips the server call and posts no result at all.
        if (cartId > 0) {
            updateCurrencyResultLiveData.postValue(
                LiveDataResult.createLoadInstance()
            )

            viewModelScope.launch {
                // Callbacks may arrive off the main thread, which is why every result goes through
                // postValue.
                protectedApi
                    .updateCurrencyInCart(cartId, currency)
                    .enqueue(ProtectedResponseCallback(object : GenericResponseListener<ResponseBody> {
                        override fun onSuccess(response: ResponseBody) {
                            // The local currency changes only after the server accepts it, so a
                            // failure leaves the old currency in place.
                            pricesService.updateCurrency(currency, true)
                            configManager.update()
                            updateCurrencyResultLiveData.postValue(LiveDataResult.createFinishInstance())
                        }

                        override fun onFailure(e: Exception) {
                            updateCurrencyResultLiveData.postValue(
                                LiveDataResult.createErrorInstance(
                                    error = e
                                )
                            )
                        }
                    }))
            }

        } else {
            pricesService.updateCurrency(currency, true)
            configManager.update()
        }
    }

}
