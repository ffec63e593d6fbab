/*
 * Declares the Retrofit endpoints, all GET requests under v5/backoffice, through which the app
 * reads server-side catalog, product and other configuration. Retrofit builds the implementation
 * from the annotations: each argument becomes a query parameter or a request header, and Kotlin
 * defaults fill in the platform and header values that callers leave out. Most endpoints decode
 * into model types, while three return the raw ResponseBody for the caller to parse.
 */
package com.dalsadex.service

import com.dalsadex.api.ApiCall
import com.dalsadex.data.api.local.CalendarAssetsConfig
import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.PatternColorsConfig
import com.dalsadex.data.api.local.UpdateConfig
import com.dalsadex.data.api.local.WarmZone
import com.dalsadex.data.api.local.v5.CatalogConfig
import com.dalsadex.data.api.local.v5.CatalogContentConfig
import com.dalsadex.data.api.local.v5.ProductConfig
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface PublicConfigAPIProvider {
    /**
     * A null name or cacheControl leaves that parameter or header out of the request, because
     * Retrofit skips null query and header values. When both stay null, only lang and platform are
     * sent.
     */
    @GET("v5/backoffice/catalog")
    fun getCatalogConfig(
            @Query("lang") lang: String,
            @Query("name") name:String? = null,
            @Query("platform") platform:String = "android",
            @Header("Cache-control") cacheControl:String? = null ): ApiCall<List<CatalogConfig>>

    /**
     * Looks content up by id. getCatalogContentConfigByDeepLink uses the same path but sends
     * deeplink in place of catalog_content_id.
     */
    @GET("v5/backoffice/catalog-content")
    fun getCatalogContentConfig(
            @Query("catalog_content_id")contentId: String,
            @Query("lang") lang: String,
            @Query("platform") platform: String = "android",
            @Header("Cache-control") cacheControl: String? = null
    ): ApiCall<List<CatalogContentConfig>>

    /**
     * Unlike the id lookup, this sends no Cache-control header. It always sends
     * x-dalsadex-no-repeats, set to "true" unless the caller passes another value.
     */
    @GET("v5/backoffice/catalog-content")
    fun getCatalogContentConfigByDeepLink(
            @Query("deeplink") deepLink: String,
            @Query("lang") lang: String,
            @Query("platform") platform: String = "android",
            @Header("x-dalsadex-no-repeats") noRepeats:String = "true"
    ): ApiCall<List<CatalogContentConfig>>

    /**
     * Shares its path with getProductConfigByDeepLink. Neither product call sends a platform
     * parameter.
     */
    @GET("v5/backoffice/products")
    fun getProductConfig(
            @Query("sku") sku: String,
            @Query("lang") lang: String,
            @Header("Cache-control") cacheControl: String? = null
    ): ApiCall<List<ProductConfig>>

    @GET("v5/backoffice/products")
    fun getProductConfigByDeepLink(
            @Query("deeplink") deepLink: String,
            @Query("lang") lang: String,
            @Header("x-dalsadex-no-repeats") noRepeats:String = "true"
    ): ApiCall<List<ProductConfig>>

    /**
     * cacheControl comes first, so a Kotlin caller that relies on its default must pass sku and
     * lang as named arguments.
     */
    @GET("v5/backoffice/accessories")
    fun getAccessoriesConfig(
        @Header("Cache-control") cacheControl: String? = null,
        @Query("sku") sku: String,
        @Query("lang") lang: String
    ): ApiCall<List<ProductConfig>>

    /**
     * Returns the unparsed body, so the caller owns decoding and must close the ResponseBody.
     */
    @GET("v5/backoffice/products/prices")
    fun getPricesConfig(): Call<ResponseBody>

    @GET("v5/backoffice/assets-calendar")
    fun getCalendarAssetsConfig(
            @Query("sku") sku: String,
            @Query("lang") lang: String
    ): ApiCall<CalendarAssetsConfig>

    @GET("v5/backoffice/promotions")
    fun getPromotionsConfig(): Call<ResponseBody>

    @GET("v5/backoffice/countries")
    fun getCountriesConfig(): Call<ResponseBody>

    @GET("v5/backoffice/client-update")
    fun getUpdateConfig(): Call<UpdateConfig>

    /**
     * As with accessories, the optional header comes before sku, so sku needs a named argument
     * when the header is omitted.
     */
    @GET("v5/backoffice/layout-setting")
    fun getLayoutsConfig(
            @Header("Cache-control") cacheControl:String? = null,
            @Query("sku") sku: String
    ): ApiCall<LayoutsConfig>

    @GET("v5/backoffice/pattern-colors")
    fun getPatternColorsConfigs(
            @Header("Cache-control") cacheControl:String? = null,
            @Query("sku") sku: String
    ): ApiCall<List<PatternColorsConfig>>

    /**
     * None of these parameters is nullable, so all four always appear in the query.
     */
    @GET("v5/backoffice/warmzones")
    fun getWarmZones(
            @Query("lang") lang: String,
            @Query("currency") currency: String,
            @Query("client_type") clientType: String,
            @Query("platform") platform: String = "android"
    ): ApiCall<List<WarmZone>>
}
