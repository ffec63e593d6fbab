/*
 * Updates an order's contact and address details by delegating to UpdateOrderLoader. update builds
 * the loader arguments from the session, the stored email and the locale language, with a null
 * last argument, then starts the loader. loadInBackground runs UpdateOrderLoader synchronously on
 * those arguments. It posts either the response body or an error state that carries the same
 * arguments.
 */
package com.altetec.polagram.lifecycle

import android.content.Context
import android.os.Bundle
import com.altetec.polagram.App
import com.altetec.polagram.R
import com.altetec.polagram.domain.PaymentSession
import com.altetec.polagram.loader.UpdateOrderLoader
import com.altetec.polagram.service.PropertiesService
import okhttp3.ResponseBody

class PaymentOrderUpdateLiveData : LoaderLiveData<ResponseBody>() {

    override val id: Int
        get() = 584

    // Update order methods
    fun update(context: Context, session: PaymentSession) {
        val propertiesService = PropertiesService.getInstance(context)
        val email = propertiesService.getEmail()

        val args = UpdateOrderLoader.createArguments(
                session.orderId, email, session.additionalEmail,
                session.currency, session.address, session.phone,
                context.getString(R.string.locale_language), null)
        startLoader(args)
    }

    override fun loadInBackground(arguments: Bundle) {
        val loader = UpdateOrderLoader(App.getInstance(), arguments)
        // A null result throws here instead of posting either data or an error.
        val result = loader.loadInBackground()!!
        if (result.isSuccess) {
            postValue(result.getData())
        } else {
            postErrorState(arguments, result.getError())
        }

    }
}
