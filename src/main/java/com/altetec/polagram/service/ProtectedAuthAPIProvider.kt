package com.altetec.polagram.service

import com.altetec.polagram.domain.UserInformation

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET

/**
 * Neither call names a user, so both act on whatever identity the client attaches to the request.
 */
interface ProtectedAuthAPIProvider {
    @GET("v1/auth/me")
    fun getUserInformation(): Call<UserInformation>

    /**
     * The response is Call<Void>, so no body is expected on logout.
     */
    @DELETE("v1/auth/token")
    fun logoutUser(): Call<Void>
}
