/*
 * Base for loader live data that reports payment steps to a remote log endpoint, gated by a remote
 * configuration flag. Both helpers build a string map with step, order id and provider and send it
 * through the log API.
 */
package com.altetec.polagram.lifecycle

import com.altetec.polagram.service.APIService
import com.altetec.polagram.service.Parameters
import com.altetec.polagram.service.RemoteConfigurationService

import java.util.HashMap

import okhttp3.ResponseBody

abstract class LogLoaderLiveData<T>: LoaderLiveData<T>() {

    protected fun executePaymentInfoLog(step: String, provider: String, orderId: String, payload: String? = null,
                                        body: ResponseBody? = null) {
        if (!RemoteConfigurationService.isLogPaymentEnabled()) {
            return
        }
        val parameters = HashMap<String, String>()
        parameters["step"] = step
        parameters["order_tmp_id"] = orderId
        parameters["provider"] = provider
        if (payload != null) {
            parameters["payload"] = payload
        }
        if (body != null) {
            // string() reads the whole body and closes it, so the caller cannot read this body
            // again.
            parameters["body"] = body.string()
        }
        executeLog("info", parameters)
    }

    protected fun executePaymentErrorLog(step: String, provider: String, orderId: String, error: Exception) {
        if (!RemoteConfigurationService.isLogPaymentEnabled()) {
            return
        }
        val parameters = HashMap<String, String>()
        parameters["step"] = step
        parameters["order_tmp_id"] = orderId
        parameters["provider"] = provider
        // toString() records the exception class and message.
        parameters["exception"] = error.toString()
        executeLog("error", parameters)
    }

    private fun executeLog(level: String, parameters: HashMap<String, String>) {
        val apiParameters = Parameters(parameters)
        val apiService = APIService.getInstance()
        val apiCall = apiService.logMobileApi.writeLog(level, "android", "payment", apiParameters)
        // Runs synchronously on the calling thread, so these helpers must be called off the main
        // thread.
        apiCall.execute()
    }
}
