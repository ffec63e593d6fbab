/*
 * Loads iDeal issuer names for an order. loadIssuers stores the order id and starts the loader.
 * loadInBackground reads it back, runs the protected getIDealIssuers request and posts the
 * response list unchanged.
 */
package com.altetec.polagram.lifecycle

import android.os.Bundle
import com.altetec.polagram.loader.ProtectedAPILoader
import com.altetec.polagram.service.APIService

class PaymentIDealIssuersLiveData : LoaderLiveData<List<String>>() {

    override val id: Int
        get() = 588

    fun loadIssuers(orderId: String) {
        val args = Bundle()
        args.putString(ARGUMENT_ORDER_ID, orderId)
        startLoader(args)
    }

    override fun loadInBackground(args: Bundle) {
        // loadIssuers always sets this key.
        val orderId = args.getString(ARGUMENT_ORDER_ID)!!
        val response = ProtectedAPILoader.executeProtectedRequest(APIService.getInstance().protectedAPI.getIDealIssuers(orderId))
        postValue(response)
    }

    companion object {

        private const val ARGUMENT_ORDER_ID = "OrderId"
    }
}
