/*
 * Declares Retrofit endpoints for the order lifecycle, payments, coupons, user profile, saved
 * cards and consent settings. Each method returns a deferred Call that the caller must execute or
 * enqueue. Paths are relative to the base URL of the Retrofit instance that builds the interface.
 * Order endpoints are keyed by an order id path segment, and createOrder and repeatOrder both
 * yield an OrderIdData. User endpoints are keyed by email, except the saved-card ones, which use a
 * userId.
 */
package com.altetec.polagram.service

import com.altetec.polagram.domain.CouponState
import com.altetec.polagram.domain.GDPRInfo
import com.altetec.polagram.domain.Order
import com.altetec.polagram.domain.OrderIdData
import com.altetec.polagram.domain.PaymentData
import com.altetec.polagram.domain.PlacedOrderItem
import com.altetec.polagram.domain.ProfileInfo
import com.altetec.polagram.domain.ReferralCode
import com.altetec.polagram.domain.SaveCardData
import com.altetec.polagram.domain.SaveCardDataSecure
import com.altetec.polagram.domain.SavedCard

import java.util.Date

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ProtectedAPIProvider {
    @FormUrlEncoded
    @POST("v1/orders")
    fun createOrder(
        @Field("key") key: String,
        @Field("version") version: String,
        @Field("device") device: String,
        @Field("os") os: String,
        @Field("email") email: String
    ): Call<OrderIdData>

    @FormUrlEncoded
    @PUT("v1/orders/{orderId}")
    fun updateOrder(
        @Path("orderId") orderId: String,
        @Field("email") deliveryEmail: String,
        @Field("o_email") emailForUpdates: String,
        @Field("currency") currency: String,
        @Field("first_name") firstName: String,
        @Field("last_name") lastName: String,
        @Field("street") streetAddress: String,
        @Field("postal_code") postalCode: String,
        @Field("city") city: String,
        @Field("country") country: String,
        @Field("state") state: String?,
        @Field("phone") phone: String,
        @Field("lang") language: String,
        @Field("nb") includeBlogPost: Int?,
        @Field("delivery_point") deliveryPoint: String
    ): Call<ResponseBody>

    /**
     * Sends device identifiers instead of an address. Kotlin picks between the overloads by
     * argument list, so the named parameters must match this exact set.
     */
    @FormUrlEncoded
    @PUT("v1/orders/{orderId}")
    fun updateOrder(
        @Path("orderId") orderId: String,
        @Field("email") deliveryEmail: String,
        @Field("o_email") emailForUpdates: String,
        @Field("currency") currency: String,
        @Field("phone") phone: String,
        @Field("lang") language: String,
        @Field("nb") includeNews: Int?,
        @Field("UDID") deviceId: String,
        @Field("device_push_id") devicePushId: String,
        @Field("delivery_point") deliveryPoint: String
    ): Call<ResponseBody>

    /**
     * There is no body parameter, so the chosen method id travels only as the query string, for
     * example shipping_method_chosen=3.
     */
    @POST("v1/orders/{orderId}/shipping")
    fun updateOrderShippingMethod(
        @Path("orderId") orderId: String,
        @Query("shipping_method_chosen") methodId: Int
    ): Call<ResponseBody>

    /**
     * The Int flag is sent as decimal text, so 1 becomes do_not_use_pot=1.
     */
    @GET("v1/orders/{orderId}")
    fun getOrder(@Path("orderId") orderId: String, @Query("do_not_use_pot") doNotUsePot: Int): Call<Order>

    /**
     * The path uses the singular "order", unlike the v1 order paths. The Retrofit converter
     * serialises PaymentData as the request body.
     */
    @POST("v2/order/{orderId}/payment")
    fun payment(@Path("orderId") orderId: String, @Body paymentData: PaymentData): Call<ResponseBody>

    @GET("v3/ideal/issuers/{orderId}")
    fun getIDealIssuers(@Path("orderId") orderId: String): Call<List<String>>

    @FormUrlEncoded
    @POST("v1/orders/{orderId}/coupon")
    fun applyCoupon(@Path("orderId") orderId: String, @Field("coupon_code") couponCode: String): Call<CouponState>

    @FormUrlEncoded
    @POST("v1/orders/{orderId}/message")
    fun applyOrderMessage(@Path("orderId") orderId: String, @Field("message") message: String): Call<ResponseBody>

    /**
     * Returns the raw body, so the caller must interpret the verification result itself.
     */
    @GET("v2/orders/{orderId}/verify")
    fun verifyUploadedFiles(@Path("orderId") orderId: String): Call<ResponseBody>

    @POST("v1/orders/{orderId}/reorder")
    fun repeatOrder(@Path("orderId") orderId: String): Call<OrderIdData>

    @GET("v1/users/{email}/orders")
    fun getPlacedOrders(@Path("email") email: String): Call<List<PlacedOrderItem>>

    /**
     * magicLink is nullable and is dropped from the form when null. first_order_date is sent in
     * whatever text form Retrofit's string conversion gives a Date.
     */
    @FormUrlEncoded
    @PUT("v1/users/{email}")
    fun updateProfile(
        @Path("email") emailStr: String,
        @Field("magic_link") magicLink: Boolean?,
        @Field("udid") udid: String,
        @Field("device") deviceStr: String,
        @Field("first_name") firstNameStr: String,
        @Field("last_name") lastNameStr: String,
        @Field("lang") lang: String,
        @Field("fb_id") fbId: String,
        @Field("gplus_id") gPlusId: String,
        @Field("gender") gender: String,
        @Field("birthday") birthday: String,
        @Field("first_order_date") first_order_date: Date
    ): Call<ProfileInfo>

    @FormUrlEncoded
    @POST("v1/users/{email}/giftcard-redeem")
    fun redeemCoupon(@Path("email") email: String, @Field("coupon_code") couponCode: String): Call<ResponseBody>

    @GET("v1/users/{email}/referral")
    fun getReferralCode(@Path("email") email: String): Call<ReferralCode>

    @GET("v3/user/{userId}/cards")
    fun getSavedCards(@Path("userId") userId: String): Call<List<SavedCard>>

    /**
     * Call<Void> discards any body, so success can only be judged from the HTTP status.
     */
    @DELETE("v3/user/{userId}/cards/{cardId}")
    fun deleteSavedCard(@Path("userId") userId: String, @Path("cardId") cardId: Int): Call<Void>

    /**
     * Kotlin callers that omit platform send platform=android.
     */
    @POST("v3/user/{userId}/cards")
    fun saveCard(
        @Path("userId") userId: String,
        @Body data: SaveCardData,
        @Query("platform") platform: String = "android"
    ): Call<ResponseBody>

    /**
     * Posts to the same URL as saveCard but with a SaveCardDataSecure body. The server can tell
     * the two calls apart only by that body.
     */
    @POST("v3/user/{userId}/cards")
    fun saveCardSecure(
        @Path("userId") userId: String,
        @Body data: SaveCardDataSecure,
        @Query("platform") platform: String = "android"
    ): Call<ResponseBody>

    @GET("v1/users/{email}/optins")
    fun getGDPRInfo(@Path("email") email: String): Call<GDPRInfo>

    /**
     * Takes the same GDPRInfo type that getGDPRInfo returns, so a fetched value can be modified
     * and posted back.
     */
    @POST("v1/users/{email}/optins")
    fun updateGDPRInfo(@Path("email") email: String, @Body gdprInfo: GDPRInfo): Call<ResponseBody>
}
