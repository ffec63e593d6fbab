/*
 * Declares Retrofit calls for data such as catalog and configuration downloads, email checks,
 * order thumbnails, warm zones and relay points. The configuration endpoints return a raw
 * ResponseBody that the caller must parse itself. The remaining endpoints are decoded into domain
 * types by the Retrofit converter.
 */
package com.altetec.polagram.service

import com.altetec.polagram.domain.EmailValidateState
import com.altetec.polagram.domain.OrderThumbs
import com.altetec.polagram.domain.RelayPoint
import com.altetec.polagram.domain.WarmZone

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PublicAPIProvider {
    @GET("v4/products")
    fun productsConfig(@Query("currency") currency: String?): Call<ResponseBody>

    @GET("v3/catalog/product_infos")
    fun productsInfoConfig(): Call<ResponseBody>

    @GET("v4/catalog")
    fun catalogConfig(@Query("currency") currency: String?): Call<ResponseBody>

    @GET("v4/countries")
    fun countriesConfig(): Call<ResponseBody>

    @GET("v1/config")
    fun getConfig(): Call<ResponseBody>

    @FormUrlEncoded
    @POST("v2/users/email/verify")
    fun validateEmail(@Field("email") email: String): Call<EmailValidateState>

    /**
     * Only the raw body and status come back, so the caller decides what counts as "exists".
     */
    @GET("v1/users/{email}/exists")
    fun checkEmailExists(@Path("email") email: String): Call<ResponseBody>

    @GET("v3/orders/{id}/thumbs")
    fun getOrderThumbs(@Path("id") id: String): Call<OrderThumbs>

    @GET("v4/warmzone")
    fun getWarmZones(
        @Query("lang") lang: String,
        @Query("currency") currency: String,
        @Query("platform") platform: String
    ): Call<List<WarmZone>>

    /**
     * Coordinates are passed as preformatted strings. Kotlin callers that omit country send
     * country=FR.
     */
    @GET("v3/relay/search")
    fun searchRelayPointsWithPosition(
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
        @Query("country") country: String = "FR"
    ): Call<List<RelayPoint>>
}
