/*
 * Declares Retrofit requests for stores, kiosk orders, upload URLs and order finalization, and
 * each method returns a Call that the caller must execute or enqueue. Upload-URL and finalize
 * requests take the order id in the path.
 */
package com.dalsadex.service

import com.dalsadex.data.api.local.KioskOrder
import com.dalsadex.data.api.local.OrderResult
import com.dalsadex.data.api.local.RelayPoint
import com.dalsadex.data.api.local.UploadUrl
import com.dalsadex.data.api.local.UserOrders
import com.dalsadex.data.api.remote.KioskFinalizeOrder
import com.dalsadex.data.api.remote.KioskGenerateUrl
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ProtectedKioskAPIProvider {

    @GET("v1/stores/{storeId}")
    fun getStore(@Path("storeId") storeId: String): Call<RelayPoint>

    /**
     * Results are paged with offset and limit, so by default the first 25 stores for the given
     * coordinates are requested, with the coordinates passed as strings.
     */
    @GET("v1/stores")
    fun stores(@Query("latitude") latitude: String, @Query("longitude") longitude: String, @Query("offset") offset: Int = 0, @Query("limit") limit: Int = 25): Call<List<RelayPoint>>

    @GET("v1/orders")
    fun getKioskPlacedOrders(@Query("offset") offset: Int = 0): Call<UserOrders>

    @FormUrlEncoded
    @POST("v1/orders")
    fun createOrder(@Field("sku") sku: String): Call<KioskOrder>

    @POST("v1/orders/{orderId}/generate-upload-urls")
    fun generateUploadUrl(@Path("orderId") orderId: String, @Body requestBody: KioskGenerateUrl): Call<List<UploadUrl>>

    /**
     * Same endpoint as generateUploadUrl but sent as a form: Retrofit adds one paths field for
     * each list element, and ttl is 5000 unless given.
     */
    @FormUrlEncoded
    @POST("v1/orders/{orderId}/generate-upload-urls")
    fun generateUploadUrls(@Path("orderId") orderId: String, @Field("paths") paths: List<String>, @Field("ttl") ttl: Int = 5000): Call<List<UploadUrl>>

    @POST("v1/orders/{orderId}/finalize")
    fun finalizeOrder(@Path("orderId") orderId: String, @Body finalizeOrder: KioskFinalizeOrder): Call<OrderResult>
}
