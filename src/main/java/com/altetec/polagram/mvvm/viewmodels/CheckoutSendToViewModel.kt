/*
 * Gives the checkout address screen the current order as a one-time loader result.
 * `prepareSaveAddress` publishes the order at once if `OrderService` already holds one. Otherwise
 * it publishes a loading result and observes the service's order LiveData until a success or error
 * arrives. The service it observes is stored so that `onCleared` can detach the observer from that
 * same instance.
 */
package com.altetec.polagram.mvvm.viewmodels

import android.content.Context
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.altetec.polagram.domain.CurrentOrder
import com.altetec.polagram.lifecycle.LoaderLiveDataResult
import com.altetec.polagram.loader.TaskLoaderResult
import com.altetec.polagram.mvvm.utils.SingleLiveEvent
import com.altetec.polagram.service.OrderService

class CheckoutSendToViewModel : ViewModel() {

    val addressOrderLiveData = SingleLiveEvent<LoaderLiveDataResult<CurrentOrder>>()
    private val orderObserver = object : Observer<TaskLoaderResult<CurrentOrder>> {
        override fun onChanged(result: TaskLoaderResult<CurrentOrder>?) {
            // Null results are dropped, and results that are neither success nor error post
            // nothing, so the loading result set earlier stays visible.
            result ?: return

            if (result.isSuccess) {
                val liveDataResult = LoaderLiveDataResult.createFinishInstance(data = result.data)
                addressOrderLiveData.postValue(liveDataResult)
            } else if (result.isError) {
                val liveDataResult = LoaderLiveDataResult.createErrorInstance<CurrentOrder>(data = result.data, error = result.error)
                addressOrderLiveData.postValue(liveDataResult)
            }
        }
    }

    private var observedOrderService: OrderService? = null

    fun prepareSaveAddress(context: Context) {
        val orderService = OrderService.getInstance(context)
        val currentOrder = orderService.order
        if (currentOrder == null) {
            // The order is not loaded yet: report loading and wait for it
            val liveDataResult = LoaderLiveDataResult.createLoadInstance<CurrentOrder>()
            // The value is assigned synchronously, so observers see the loading state before any
            // posted result from the order observer.
            addressOrderLiveData.value = liveDataResult
            // `observeForever` has no lifecycle owner, so the observer stays attached until
            // `onCleared` removes it.
            orderService.orderLiveData.observeForever(orderObserver)
            // Only the waiting branch stores the service, so `onCleared` removes the observer only
            // when one was added.
            observedOrderService = orderService
        } else {
            val liveDataResult = LoaderLiveDataResult.createFinishInstance(data = currentOrder)
            addressOrderLiveData.value = liveDataResult
        }
    }

    override fun onCleared() {
        observedOrderService?.orderLiveData?.removeObserver(orderObserver)
        observedOrderService = null
        super.onCleared()
    }
}
