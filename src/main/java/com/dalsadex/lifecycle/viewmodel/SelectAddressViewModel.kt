/*
 * Keeps the list of shipping addresses offered for selection in sync with the address service and
 * tracks the selected address by id. It observes the service's address data from init until
 * onCleared, and each new list resolves the selection before it is republished. Selecting an
 * address checks its country config, then either asks the service to update the address or reports
 * the result directly through updateLiveData, which also carries delete results.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.dalsadex.App
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.livedata.SingleEventLiveData
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.AddressService
import com.dalsadex.service.CountryConfigService
import com.dalsadex.ui.R
import javax.inject.Inject

class SelectAddressViewModel : ViewModel() {

    @Inject lateinit var addressService: AddressService
    @Inject lateinit var countryConfigService: CountryConfigService

    val itemsLiveData =  InstantLiveData<List<ShippingAddress>>()

    val updateLiveData =  SingleEventLiveData<LoaderLiveDataResult<ShippingAddress>>()

    /**
     * Held in a field so the same instance can be removed in onCleared.
     */
    private val addressesObserver = Observer<List<ShippingAddress>?> { addresses -> onAddressesLoaded(addresses) }

    var selectedAddressId: Long? = null
    private var newAddressCreateDate: Long? = null

    init {
        App.inject(this)
        addressService.addressesData.observeForever(addressesObserver)
    }

    override fun onCleared() {
        super.onCleared()
        addressService.addressesData.removeObserver(addressesObserver)
    }

    fun deleteAddress(address: ShippingAddress) {
        val data = addressService.deleteAddress(address)
        // Forwards every delete result. If the deleted address was selected, the last address of
        // the list as it stands when the result arrives is selected instead.
        data.observeForever { result ->
            updateLiveData.value = result

            val id = address.id
            if (id == selectedAddressId) {
                val items = itemsLiveData.value
                if (items != null && !items.isEmpty()) {
                    selectAddress(items.last())
                }
            }
        }
    }

    /**
     * @param requestUpdate if true then API will update address
     */
    fun selectAddress(address: ShippingAddress, requestUpdate: Boolean = true) {
        // The id is stored before validation, so it stays selected even when the country check
        // fails.
        selectedAddressId = address.id

        // A missing or empty country gives no config, so the address is rejected. For example,
        // country null gives config null, then success false, then an error result with the
        // not-deliverable message.
        var config = if (address.country.isNullOrEmpty()) null else countryConfigService.getConfig(address.country!!)
        var success = config != null && config.isEnabled

        if (success) {
            // With requestUpdate=false no service call is made and the address is reported as
            // finished at once.
            if (requestUpdate) {
                val data = addressService.updateAddress(address, true)
                data.observeForever { updateLiveData.value = it }
            } else {
                updateLiveData.postValue(LoaderLiveDataResult.createFinishInstance(data = address))
            }
        } else {
            var exception = Exception(App.instance.getString(R.string.country_not_deliverable))
            updateLiveData.postValue(LoaderLiveDataResult.createErrorInstance(data = address, error = exception))
        }
    }

    /**
     * If the new address is not in the current list yet, its create date is kept so
     * onAddressesLoaded can select it once a list containing it arrives.
     */
    fun selectNewAddress(createDate: Long) {
        val selectedAddress = itemsLiveData.value?.firstOrNull { it.createDate == createDate }
        if (selectedAddress != null) {
            selectedAddressId = selectedAddress.id
            newAddressCreateDate = null
        } else {
            newAddressCreateDate = createDate
        }
    }

    /**
     * Selection priority is a pending new address matched by create date, then the current id,
     * then the service's selected address, whose id replaces the current one and may be null.
     */
    private fun onAddressesLoaded(addresses: List<ShippingAddress>?) {
        if (addresses == null) {
            return
        }

        var selectedAddress: ShippingAddress? = null

        if (newAddressCreateDate != null) {
            selectedAddress = addresses.firstOrNull { it.createDate == newAddressCreateDate }
            if (selectedAddress != null) {
                newAddressCreateDate = null
                selectedAddressId = selectedAddress.id
            }
        }

        if (selectedAddress == null) {
            selectedAddress = addresses.firstOrNull { selectedAddressId == it.id }
        }

        if (selectedAddress == null) {
            selectedAddress = addressService.selectedAddress
            selectedAddressId = selectedAddress?.id
        }

        // Posted after the selection is resolved, so list observers read an up-to-date
        // selectedAddressId.
        itemsLiveData.postValue(addresses)
    }
}
