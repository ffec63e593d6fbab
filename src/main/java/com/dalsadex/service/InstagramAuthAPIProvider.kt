/*
 * Retrofit interface for an OAuth authorization-code flow. authorize sends the client id, redirect
 * URI and scope. The redirect callback then carries either an auth code or an error under the
 * companion's parameter names. getToken exchanges that code for an InstagramAccessToken.
 */
package com.dalsadex.service

import com.dalsadex.data.api.instagram.InstagramAccessToken
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface InstagramAuthAPIProvider {

    companion object {
        const val SCOPE_PROFILE = "user_profile"
        const val SCOPE_MEDIA = "user_media"

        /**
         * These are the query parameter names read from the redirect callback URL.
         */
        const val CALLBACK_PARAMETER_AUTH_CODE = "code"
        const val CALLBACK_PARAMETER_ERROR_CODE = "error"
        const val CALLBACK_PARAMETER_ERROR_DESCRIPTION = "error_description"
    }

    @GET("oauth/authorize")
    fun authorize(
        @Query("client_id") clientId: String,
        @Query("redirect_uri") redirectUri: String,
        @Query("scope") scope: String,
        @Query("response_type") responseType: String = "code",
        @Query("state") state: String? = null
    ): Call<Void>

    /**
     * This is a form-encoded POST. Under OAuth the redirectUri should equal the one sent to
     * authorize, and grantType defaults to authorization_code.
     */
    @FormUrlEncoded
    @POST("oauth/access_token")
    fun getToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("code") code: String,
        @Field("grant_type") grantType: String = "authorization_code"
    ): Call<InstagramAccessToken>
}
