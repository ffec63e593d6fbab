/*
 * Declares the two Instagram OAuth steps as Retrofit calls relative to the client's base URL:
 * authorize sends the consent request, and getToken trades the code from the redirect for an
 * access token through a form POST. The companion names the scopes to request and the query
 * parameters read from the redirect.
 */
package com.altetec.polagram.service

import com.altetec.polagram.domain.facebook.InstagramAccessToken
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface InstagramAuthAPIProvider {

    @GET("oauth/authorize")
    fun authorize(
        @Query("client_id") appId: String,
        @Query("redirect_uri") redirectUrl: String,
        @Query("scope") scope: String,
        @Query("response_type") responseType: String = "code",
        @Query("state") state: String? = null
    ) : Call<Void>

    @POST("oauth/access_token")
    @FormUrlEncoded
    fun getToken(
        @Field("client_id") appId: String,
        @Field("client_secret") secret: String,
        @Field("redirect_uri") redirectUrl: String,
        @Field("code") code: String,
        @Field("grant_type") grantType: String = "authorization_code"
    ) : Call<InstagramAccessToken>

    companion object {
        const val SCOPE_PROFILE = "user_profile"
        const val SCOPE_MEDIA = "user_media"

        // Parameter names looked up in the redirect URI: code on success, and error and
        // error_description on refusal.
        const val CALLBACK_PARAMETER_AUTH_CODE = "code"
        const val CALLBACK_PARAMETER_ERROR_CODE = "error"
        const val CALLBACK_PARAMETER_ERROR_DESCRIPTION = "error_description"
    }

}
