/*
 * Declares, as a Retrofit service interface, the account, address, cart, payment, subscription and
 * order requests, so Retrofit generates the implementation and resolves each relative path against
 * its configured base URL. Each method only builds a request: a Call runs when the caller executes
 * or enqueues it, and @Body objects and response types go through whatever converter Retrofit was
 * given. Most cart methods name the cart by an id in the path, and createCart or createGuestCart
 * answer with a CartId. Form methods send url-encoded fields, where Retrofit leaves out a null
 * argument but still sends an empty string.
 */
package com.dalsadex.service

import com.dalsadex.api.ApiCall
import com.dalsadex.data.api.local.APIShippingAddress
import com.dalsadex.data.api.local.CartId
import com.dalsadex.data.api.local.DeleteAccountReasonItem
import com.dalsadex.data.api.local.LoyaltyConfig
import com.dalsadex.data.api.local.MyCartInfo
import com.dalsadex.data.api.local.MySubscriptionInfo
import com.dalsadex.data.api.local.PaymentResult
import com.dalsadex.data.api.local.ProfileInfo
import com.dalsadex.data.api.local.RefreshedCart
import com.dalsadex.data.api.local.SavedCard
import com.dalsadex.data.api.local.ShippingResponse
import com.dalsadex.data.api.local.UploadUrl
import com.dalsadex.data.api.local.UserDeletion
import com.dalsadex.data.api.local.UserOrders
import com.dalsadex.data.api.remote.CartProducts
import com.dalsadex.data.api.remote.DeleteAccountData
import com.dalsadex.data.api.remote.GDPRInfo
import com.dalsadex.data.api.remote.PayData
import com.dalsadex.data.api.remote.RecipientsData
import com.dalsadex.data.api.remote.RegisterCard
import com.dalsadex.data.api.remote.ReorderCart
import com.dalsadex.data.api.remote.ReorderProducts
import com.dalsadex.data.api.remote.ShippingAddressData
import com.dalsadex.data.api.remote.UpdateDeliveryPoint
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ProtectedAPIProvider {

    @GET("v3/user/deletion-reasons")
    fun getAccountDeletionReasons(): Call<ArrayList<DeleteAccountReasonItem>>

    @HTTP(method = "DELETE", path = "v3/user/me", hasBody = true)
    fun deleteUserAccount(@Body deleteAccountData: DeleteAccountData): Call<UserDeletion>

    /**
     * The order id goes into the path while the file path and provider travel as query parameters
     * that Retrofit encodes, so callers pass raw values.
     */
    @GET("v4/orders/{orderId}/assets/upload")
    fun getUploadUrl(@Path("orderId") orderId: String, @Query("path") filePath: String, @Query("provider") provider: String): Call<List<UploadUrl>>

    /**
     * Cart counterpart of getUploadUrl: the cart id is numeric and no provider parameter is sent.
     */
    @GET("v5/carts/{cartId}/assets/upload")
    fun getCartUploadUrl(@Path("cartId") cartId: Long, @Query("path") filePath: String): Call<List<UploadUrl>>

    @GET("v2/orders/{orderId}/verify")
    fun verifyUploadedFiles(@Path("orderId") orderId: String): Call<ResponseBody>

    @PUT("v3/carts/{cartId}/confirm")
    fun confirmCart(@Path("cartId") cartId: Long): Call<ResponseBody>

    @FormUrlEncoded
    @POST("v1/orders/{orderId}/message")
    fun applyOrderMessage(@Path("orderId") orderId: String, @Field("message") message: String): Call<ResponseBody>

    /**
     * offset pages through the order list; the default of 0 asks for the first page, and the
     * caller must advance it to get later pages.
     */
    @GET("v3/orders")
    fun getPlacedOrders(@Query("offset") offset: Int = 0): Call<UserOrders>

    /**
     * The cart product list goes through the converter as the body and the reply is parsed as
     * RefreshedCart; refreshGuestCart sends the same payload to the guest path.
     */
    @PUT("v3/carts/{cartId}/refresh")
    fun refreshCart(@Path("cartId") cartId: Long, @Body cartProductList: CartProducts): Call<RefreshedCart>

    @PUT("v3/carts/{cartId}/refresh/guest")
    fun refreshGuestCart(@Path("cartId") cartId: Long, @Body cartProductList: CartProducts): Call<RefreshedCart>

    @PUT("v3/cart/{cartId}/products/recipients")
    fun updateRecipient(@Path("cartId") cartId: Long, @Body recipients: RecipientsData): Call<ResponseBody>

    /**
     * deliveryPoint and phoneNumber default to null, and Retrofit leaves null fields out of the
     * form, so a call with only the cart id and shipping method sends just the shippingMethod
     * field.
     */
    @FormUrlEncoded
    @PUT("v3/carts/{cartId}/shipping")
    fun updateShippingMethod(@Path("cartId") cartId: Long, @Field("shippingMethod") shippingMethod: Int,
                             @Field("deliveryPoint") deliveryPoint: String? = null,
                             @Field("phoneNumber") phoneNumber: String? = null): Call<ResponseBody>

    @FormUrlEncoded
    @PUT("v3/carts/{cartId}/currency")
    fun updateCurrencyInCart(@Path("cartId") cartId: Long, @Field("currency") currency: String): Call<ResponseBody>

    @GET("v3/addresses")
    fun getUserAddresses(): Call<List<APIShippingAddress>>

    @POST("v3/addresses")
    fun addUserAddress(@Body address: ShippingAddressData): Call<APIShippingAddress>

    @PUT("v3/addresses/{addressId}")
    fun updateUserAddress(@Path("addressId") addressId: Long?, @Body address: ShippingAddressData): Call<ResponseBody>

    @DELETE("v3/addresses/{addressId}")
    fun deleteUserAddress(@Path("addressId") addressId: Long?): Call<ResponseBody>

    /**
     * Shares its endpoint with editShippingAddress but sends a deliveryPoint field and no town or
     * state; every parameter here is non-null, so all seven fields are always posted, and the
     * Boolean result depends on the converter reading a bare boolean body.
     */
    @FormUrlEncoded
    @PUT("v3/orders/{orderNumber}/shipping/address")
    fun editMondialRelayShippingAddress(@Path("orderNumber") orderNumber: Int,
                                        @Field("country") country: String, @Field("firstName") firstName: String,
                                        @Field("lastName") lastName: String, @Field("phone") phone: String,
                                        @Field("street") street: String, @Field("postalCode") postalCode: String,
                                        @Field("deliveryPoint") deliveryPoint: String): Call<Boolean>

    /**
     * state and phone may be null, in which case Retrofit omits them from the form, while the
     * other six fields are always sent.
     */
    @FormUrlEncoded
    @PUT("v3/orders/{orderNumber}/shipping/address")
    fun editShippingAddress(@Path("orderNumber") orderNumber: Int, @Field("firstName") firstName: String,
                            @Field("lastName") lastName: String, @Field("street") street: String,
                            @Field("postalCode") postalCode: String, @Field("town") town: String,
                            @Field("country") country: String, @Field("state") state: String?,
                            @Field("phone") phone: String?): Call<Boolean>

    @FormUrlEncoded
    @PUT("v3/carts/{cartId}/coupon")
    fun addCoupon(@Path("cartId") cartId: Long, @Field("couponCode") coupon: String): Call<ResponseBody>

    @DELETE("v3/carts/{cartId}/coupon")
    fun deleteCoupon(@Path("cartId") cartId: Long): Call<ResponseBody>

    @GET("v3/me/cart")
    fun getCart(): Call<MyCartInfo>

    @FormUrlEncoded
    @PUT("v3/giftcard")
    fun useGiftCard(@Field("giftcardCode") giftcard: String): Call<ResponseBody>

    /**
     * method fills the path segment, so one declaration serves each payment method name the server
     * accepts; cartId is the only form field.
     */
    @FormUrlEncoded
    @POST("v4/payments/{method}/validate")
    fun validatePayment(@Path("method") method: String, @Field("cartId") cartId: Long): Call<ResponseBody>

    @FormUrlEncoded
    @POST("v4/payments/free/pay")
    fun processFreePayment(@Field("cartId") cartId: Long): Call<PaymentResult>

    /**
     * idempotencyKey travels as the x-dalsadex-payment-request-id header. A retry of the same
     * payment should reuse it, while a new payment needs a fresh value.
     */
    @POST("v4/payments/{method}/pay")
    fun pay(@Path("method") method: String, @Body data: PayData, @Header("x-dalsadex-payment-request-id") idempotencyKey: String): Call<PaymentResult>

    @POST("v4/payments/bank-card/register")
    fun registerBankCard(@Body registerCard: RegisterCard): Call<PaymentResult>

    @FormUrlEncoded
    @POST("v4/payments/bank-card/confirm")
    fun confirmBankCard(@Field("elnerixCallbackId") elnerixCallbackId: String): Call<ResponseBody>

    @POST("v3/carts/{cartId}/pot")
    fun applyPot(@Path("cartId") cartId: Long): Call<ResponseBody>

    @DELETE("v3/carts/{cartId}/pot")
    fun deletePot(@Path("cartId") cartId: Long): Call<ResponseBody>

    @GET("v4/user/bank-cards")
    fun getUserBankCards(): Call<List<SavedCard>>

    @DELETE("v4/user/bank-cards/{cardId}")
    fun deleteUserBankCard(@Path("cardId") cardId: Int): Call<ResponseBody>

    /**
     * Fields left at their default are still sent, with empty values, because Retrofit omits only
     * null fields; createGuestCart follows the same rule on the guest path.
     */
    @FormUrlEncoded
    @POST("v3/carts")
    fun createCart(@Field("currency") currency: String, @Field("language") language: String = "",
                   @Field("deviceUdid") deviceUdid: String = "",
                   @Field("appVersion") appVersion: String = "",
                   @Field("appDevice") appDevice: String = "",
                   @Field("appOs") appOs: String = ""): Call<CartId>

    @FormUrlEncoded
    @POST("v3/carts/guest")
    fun createGuestCart(@Field("currency") currency: String, @Field("language") language: String = "",
                        @Field("deviceUdid") deviceUdid: String = "",
                        @Field("appVersion") appVersion: String = "",
                        @Field("appDevice") appDevice: String = "",
                        @Field("appOs") appOs: String = ""): Call<CartId>

    /**
     * Unlike the other cart methods, this one takes the cart id as a String, so a caller holding a
     * Long must convert it first.
     */
    @FormUrlEncoded
    @PUT("v5/carts/{cartId}/addresses")
    fun updateCartShippingAddress(@Path("cartId") cartId: String, @Field("shippingAddressId") shippingAddressId: Long): Call<ResponseBody>

    @FormUrlEncoded
    @PUT("v3/orders/{orderId}/address")
    fun updateOrderShippingAddress(@Path("orderId") orderId: String, @Field("addressId") addressId: Long): Call<ResponseBody>

    @get:GET("v3/user/me/crm")
    val userLoyaltyInfo: ApiCall<LoyaltyConfig>

    @FormUrlEncoded
    @PUT("v3/carts/{cartId}/promotion")
    fun addPromotion(@Path("cartId") cartId: Long, @Field("promotionCode") promotion: String): Call<ResponseBody>

    @GET("v3/user/optins")
    fun getGDPRInfo(): Call<GDPRInfo>

    @GET("v4/subscription")
    fun getSubscriptionInformation(): Call<MySubscriptionInfo>

    @FormUrlEncoded
    @POST("v4/subscription/{subscriptionId}")
    fun applySubscriptionOnPriceOfCart(@Path("subscriptionId") subscriptionId: Long, @Field("cartId") cartId: Long): Call<ResponseBody>

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "v4/subscription/{subscriptionId}", hasBody = true)
    fun removeSubscriptionFromCart(@Path("subscriptionId") subscriptionId: Long, @Field("cartId") cartId: Long): Call<ResponseBody>

    @FormUrlEncoded
    @PUT("v4/subscription/activate")
    fun activateSubscription(@Field("activationCode") activationCode: String): Call<ResponseBody>

    /**
     * Takes the same GDPRInfo type that getGDPRInfo returns and sends the whole object as the
     * body.
     */
    @PUT("v3/user/optins")
    fun updateGDPRInfo(@Body gdpr: GDPRInfo): Call<Boolean>

    @GET("v3/user/profile")
    fun getUserProfile(): Call<ProfileInfo>

    /**
     * A null field is left out of the form.
     */
    @FormUrlEncoded
    @PUT("v3/user/profile")
    fun updateProfile(@Field("firstName") firstName: String?, @Field("lastName") lastName: String?,
                      @Field("birthday") birthday: String?, @Field("gender") gender: String?,
                      @Field("facebookId") facebookid: String?, @Field("googlePlusId") googlePlusId: String?,
                      @Field("udid") deviceUDID: String?): Call<ProfileInfo>

    /**
     * The delivery point goes through the converter as a body here, whereas updateShippingMethod
     * and updateShippingTypeForCart send it as a form field.
     */
    @PUT("v5/carts/{cartId}/shipping/delivery-point")
    fun updateDeliveryPointForCart(@Path("cartId") cartId: Long, @Body updateDeliveryPoint: UpdateDeliveryPoint): Call<ResponseBody>

    /**
     * Same path as updateShippingMethod, but it sends shippingType as a string and parses the
     * reply as ShippingResponse; each of the three fields defaults to null and is then left out of
     * the form.
     */
    @FormUrlEncoded
    @PUT("v3/carts/{cartId}/shipping")
    fun updateShippingTypeForCart(@Path("cartId") cartId: Long, @Field("shippingType") shippingType: String? = null, @Field("deliveryPoint") deliveryPoint: String? = null, @Field("phoneNumber") phoneNumber: String? = null): Call<ShippingResponse>

    @POST("v3/orders/{orderId}/reorder-v2")
    fun reorder(@Path("orderId") orderId: String, @Body reorderProducts: ReorderProducts): Call<ReorderCart>
}
