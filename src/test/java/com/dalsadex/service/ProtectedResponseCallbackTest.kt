package com.dalsadex.service

import backend.Backend
import com.dalsadex.App
import com.dalsadex.ProgramTest
import com.dalsadex.api.ApiResponseListener
import com.dalsadex.data.api.local.UserOrders
import com.dalsadex.exception.APIUnauthorizedException
import com.dalsadex.lifecycle.viewmodel.MyOrdersViewModel
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ProtectedResponseCallbackTest : ProgramTest() {

    private class Result<T> : ApiResponseListener<T> {
        var value: Any? = null
        override fun onSuccess(value: T) { this.value = value ?: Unit }
        override fun onFailure(exception: Exception) { value = exception }
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() {
        signIn()
        val oldToken = AuthService.getToken()!!.accessToken
        Backend.expireTokens()
        val api = MyOrdersViewModel().protectedApi

        val plain = Result<UserOrders>()
        api.getPlacedOrders(0).enqueue(GenericResponseCallback(plain))
        waitFor("the refused call") { plain.value != null }
        assertTrue("${plain.value}", plain.value is APIUnauthorizedException)

        val protected = Result<UserOrders>()
        api.getPlacedOrders(0).enqueue(ProtectedResponseCallback(protected))
        waitFor("the retried call") { protected.value != null }
        assertTrue("${protected.value}", protected.value is UserOrders)
        assertNotEquals(oldToken, AuthService.getToken()!!.accessToken)
    }
}
