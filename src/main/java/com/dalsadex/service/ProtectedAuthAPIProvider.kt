package com.dalsadex.service

import com.dalsadex.data.api.local.UserInfo

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET

/**
 * Neither call names a user, so both act on whatever identity the client attaches to the request.
 */
interface ProtectedAuthAPIProvider {
    @GET("v1/auth/me")
    fun getUserInformation(): Call<UserInfo>

    /**
     * The logout reply's body is read as a String; an empty body counts as a failure.
     */
    @DELETE("v1/auth/token")
    fun logoutUser(): Call<String>
}
