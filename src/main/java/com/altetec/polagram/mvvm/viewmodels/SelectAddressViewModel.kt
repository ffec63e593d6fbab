/*
 * Lists stored shipping addresses, tracks which one is selected and records the user's choice.
 * Addresses load in init and again after each delete. When no id is selected yet, loading picks
 * the address with the largest selectedAt, so the most recently chosen one becomes the default.
 * Selecting checks that the country is deliverable, stamps the time and saves, then reports the
 * outcome as a one-shot event.
 */
package com.altetec.polagram.mvvm.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.altetec.polagram.R
import com.altetec.polagram.domain.ShippingAddress
import com.altetec.polagram.lifecycle.LiveDataExecuteResult
import com.altetec.polagram.mvvm.utils.SingleLiveEvent
import com.altetec.polagram.service.CountryConfigService
import com.altetec.polagram.service.StorageService

class SelectAddressViewModel : ViewModel() {
    private val itemsLiveData = MutableLiveData<List<ShippingAddress?>?>()
    private val selectLiveData = SingleLiveEvent<LiveDataExecuteResult<ShippingAddress?>?>()

    /**
     * Holds NO_ADDRESS_ID_SELECTED until loadAddresses infers an id; once set, later reloads keep
     * it instead of recomputing it.
     */
    var selectedAddressId: Long = NO_ADDRESS_ID_SELECTED
    fun getItemsLiveData(): MutableLiveData<List<ShippingAddress?>?> {
        return itemsLiveData
    }

    fun getSelectLiveData(): SingleLiveEvent<LiveDataExecuteResult<ShippingAddress?>?> {
        return selectLiveData
    }

    init {
        loadAddresses()
    }

    fun loadAddresses() {
        val shippingAddresses = StorageService.getInstance().listShippingAddresses()
        if (selectedAddressId == NO_ADDRESS_ID_SELECTED) { // set last selected address
            var last: ShippingAddress? = null
            for (shippingAddress in shippingAddresses) {
                // Strict less-than keeps the first address on ties: selectedAt values 5, 9, 9 pick
                // the first 9. With an empty list, last stays null and the id stays -1.
                if (last == null || last.selectedAt < shippingAddress.selectedAt) {
                    last = shippingAddress
                }
            }
            selectedAddressId = last?.id ?: NO_ADDRESS_ID_SELECTED
        }
        itemsLiveData.postValue(shippingAddresses)
    }

    fun deleteAddress(address: ShippingAddress) {
        StorageService.getInstance().delete(address)
        loadAddresses()
    }

    fun selectAddress(context: Context, address: ShippingAddress) {
        val countryConfig = CountryConfigService.getConfig(address.country)
        // An unknown country, or one disabled in config, rejects the selection with an error that
        // carries the address, and nothing is saved.
        if (countryConfig == null || !countryConfig.isEnabled) {
            val error = Exception(context.getString(R.string.country_not_deliverable))
            selectLiveData.postValue(LiveDataExecuteResult.createErrorInstance(error, address))
            return
        }
        // Stamping the current time makes this address the newest by selectedAt, so a later
        // loadAddresses with no id set picks it as the default.
        address.selectedAt = System.currentTimeMillis()
        StorageService.getInstance().save(address)
        selectLiveData.postValue(LiveDataExecuteResult.createFinishInstance<ShippingAddress?>(address))
    }

    companion object {
        const val NO_ADDRESS_ID_SELECTED: Long = -1
    }
}
