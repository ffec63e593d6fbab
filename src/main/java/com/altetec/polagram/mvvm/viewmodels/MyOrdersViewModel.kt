/*
 * Fetches the placed orders for an email through the protected API and exposes the outcome as two
 * LiveData streams: the order list on success and a readable message on failure. Callers observe
 * getOrders and getErrorMessage, then call getUserOrders. Each call enqueues a new asynchronous
 * request, so results arrive later through the callback rather than being returned.
 */
package com.altetec.polagram.mvvm.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.altetec.polagram.domain.PlacedOrderItem
import com.altetec.polagram.service.APIService
import com.altetec.polagram.util.LoaderUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyOrdersViewModel : ViewModel() {

    private val orders = MutableLiveData<List<PlacedOrderItem>>()
    private val errorMessage = MutableLiveData<String>()

    public fun getOrders(): MutableLiveData<List<PlacedOrderItem>> {
        return orders
    }

    public fun getErrorMessage(): MutableLiveData<String> {
        return errorMessage
    }

    public fun getUserOrders(email: String){
        val apiService = APIService.getInstance()
        var call = apiService.protectedAPI.getPlacedOrders(email)
        call.enqueue(object: Callback<List<PlacedOrderItem>> {
            override fun onResponse(call: Call<List<PlacedOrderItem>>, response: Response<List<PlacedOrderItem>>) {
                if (response.isSuccessful) {
                    // A successful response with no body sets the list to null, and observers
                    // receive that null as a value.
                    orders.value = response.body()
                } else {
                    // A reply with an unsuccessful HTTP status is turned into an error by
                    // APIService, while onFailure covers requests that got no response at all.
                    val error = APIService.getInstance().getResponseError(response)
                    errorMessage.value = LoaderUtils.getErrorMessage(error)
                }
            }

            override fun onFailure(call: Call<List<PlacedOrderItem>>, t: Throwable) {
                val error = t as Exception
                errorMessage.value = LoaderUtils.getErrorMessage(error)
            }
        })
    }
}
