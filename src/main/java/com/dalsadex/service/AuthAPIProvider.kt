/*
 * Retrofit interface for three authentication endpoints. Each returns a Call of APIToken that is
 * not run until the caller executes or enqueues it. The autologin and token-refresh calls post
 * form-encoded fields, while the passwordless generate call sends a PasswordLess object as a
 * JSON-style request body.
 */
package com.dalsadex.service

import com.dalsadex.data.api.local.APIToken
import com.dalsadex.data.api.remote.PasswordLess

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthAPIProvider {
    @FormUrlEncoded
    @POST("v1/passwordless/autologin")
    fun authorize(
        @Field("code") code: String,
        @Field("secret") secret: String
    ): Call<APIToken>

    @FormUrlEncoded
    @POST("v1/auth/token")
    fun refreshAuthorizationToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String
    ): Call<APIToken>

    @POST("v2/passwordless/generate")
    fun generateAuthorizationTokenV2(@Body passwordLess: PasswordLess): Call<APIToken>
}
