/*
 * Declares Retrofit requests for shipping prices, relay and delivery point searches, coupon game
 * lookups, email checks, support tickets and share links. Most methods return a Call, but
 * shippingCost returns an ApiCall, which needs a matching call adapter.
 */
package com.dalsadex.service

import com.dalsadex.api.ApiCall
import com.dalsadex.data.api.local.EmailExistenceState
import com.dalsadex.data.api.local.LalaGameResult
import com.dalsadex.data.api.local.ProductShippingCost
import com.dalsadex.data.api.local.ReferralLinkRequest
import com.dalsadex.data.api.local.ReferralLinkResponse
import com.dalsadex.data.api.local.RelayPoint
import com.dalsadex.data.api.remote.SupportTicketData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface PublicAPIProvider {

    @GET("v4/shipping-price-infos")
    fun shippingCost(@Query("sku") sku: String, @Query("country") country: String): ApiCall<List<ProductShippingCost>>

    /**
     * zipCode and city default to null, and Retrofit drops null query parameters, so a search can
     * send only coordinates and country; searchCartDeliveryPoints follows the same rule.
     */
    @GET("v4/carriers/{shippingMethodId}/relay-points")
    fun searchRelayPoints(@Path("shippingMethodId") shippingMethodId: Int, @Query("latitude") latitude: String, @Query("longitude") longitude: String, @Query("country") country: String, @Query("zipCode") zipCode: String? = null, @Query("city") city: String? = null): Call<List<RelayPoint>>

    @GET("v5/carts/{cartId}/shipping/delivery-points")
    fun searchCartDeliveryPoints(@Path("cartId") cartId: Long, @Query("latitude") latitude: String, @Query("longitude") longitude: String, @Query("country") country: String, @Query("zipCode") zipCode: String? = null, @Query("city") city: String? = null): Call<List<RelayPoint>>

    @GET("v3/lalagame/{couponCode}")
    fun useLalaGame(@Path("couponCode") couponCode: String, @Query("lang") lang: String): Call<LalaGameResult>

    /**
     * The email is placed in the path as a single segment that Retrofit URL-encodes.
     */
    @GET("v1/users/{email}/exists")
    fun checkEmailExists(@Path("email") email: String): Call<EmailExistenceState>

    /**
     * The caller supplies the Authorization header value on each call, because it is not fixed on
     * the interface.
     */
    @POST("v3/support/ticket")
    fun postSupportTicket(@Header("Authorization") authorization: String,
                          @Body ticket: SupportTicketData): Call<ResponseBody>

    @POST
    fun generateShareLink(@Url url: String, @Body data: ReferralLinkRequest): Call<ReferralLinkResponse>
}
