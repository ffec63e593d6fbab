/*
 * Submits a contact form as one support ticket and reports progress through
 * ContactFormSubmitStateEvent runs tagged with formId. SENDING is reported first, then either
 * SEND_SUCCESS or SEND_FAILURE from Retrofit's asynchronous callback. The ticket carries the form
 * fields plus the injected app version name and the OS release string. The request is authorized
 * with AuthService's current access token.
 */
package com.dalsadex.lifecycle.viewmodel

import android.os.Build
import androidx.lifecycle.ViewModel
import com.dalsadex.App
import com.dalsadex.data.api.remote.SupportTicketData
import com.dalsadex.event.ContactFormSubmitStateEvent
import com.dalsadex.service.AuthService
import com.dalsadex.service.ContactSupportService.SubmitState
import com.dalsadex.service.PublicAPIProvider
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

/**
 * Sends a contact form as a support ticket to the API and reports its submit state with the same
 * events as ContactSupportService.
 */
class ContactUsFormViewModel : ViewModel() {

    @Inject
    lateinit var appVersionName: String

    @Inject
    lateinit var publicApi: PublicAPIProvider

    /**
     * Injection runs at construction, so both lateinit fields are set before
     * postSupportTicketToApi reads them. Reading them before injection succeeds would throw
     * UninitializedPropertyAccessException.
     */
    init {
        App.inject(this)
    }

    fun postSupportTicketToApi(formId: Long, firstName: String, lastName: String, email: String, lang: String,
                               subject: String, message: String, orderNumber: String?) {
        // SENDING is reported before the request is built or sent, so listeners always see it
        // before any outcome.
        ContactFormSubmitStateEvent(formId, SubmitState.SENDING, null).run()
        val ticket = SupportTicketData(firstName, lastName, email, subject, message, lang, appVersionName,
            Build.VERSION.RELEASE, orderNumber)
        // With no stored token, the header becomes "Bearer " with nothing after it.
        publicApi.postSupportTicket("Bearer ${AuthService.getToken()?.accessToken.orEmpty()}", ticket)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    val state = if (response.isSuccessful) SubmitState.SEND_SUCCESS else SubmitState.SEND_FAILURE
                    // Only an unsuccessful HTTP status carries the response's message; a success
                    // sends null.
                    ContactFormSubmitStateEvent(formId, state, if (response.isSuccessful) null else response.message()).run()
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    ContactFormSubmitStateEvent(formId, SubmitState.SEND_FAILURE, t.message).run()
                }
            })
    }
}
