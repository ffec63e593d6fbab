/*
 * Declares Retrofit calls to three HERE search endpoints by absolute URL, which overrides any
 * Retrofit base URL. They cover reverse geocoding at a location, autocomplete suggestions for a
 * query and geocoding an address into coordinates, each parsed into HereV7Results and authorized
 * by an apikey query parameter. Each call carries the same Cache-Control request header, and the
 * companion holds templates for static map preview images.
 */
package com.dalsadex.service

import com.dalsadex.data.api.herev7.HereV7Results

import java.util.Locale

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface HereAPIProvider {

    /**
     * max-age=640000 seconds is about 7.4 days, and max-stale=2419200 seconds lets a cache serve a
     * stored response up to 28 days past expiry.
     */
    @Headers("Cache-Control: public, max-age=640000, s-maxage=640000 , max-stale=2419200")
    @GET("https://revgeocode.search.hereapi.com/v1/revgeocode")
    fun getAddressesAtLocation(
        @Query("at") location: String,
        @Query("apikey") apiKey: String,
        @Query("limit") limit: Int = 20,
        @Query("lang") language: String = Locale.getDefault().language
    ): Call<HereV7Results>

    @Headers("Cache-Control: public, max-age=640000, s-maxage=640000 , max-stale=2419200")
    @GET("https://autocomplete.search.hereapi.com/v1/autocomplete")
    fun getAutocompleteSuggestions(
        @Query("q") query: String,
        @Query("apikey") apiKey: String,
        @Query("limit") limit: Int = 20
    ): Call<HereV7Results>

    @Headers("Cache-Control: public, max-age=640000, s-maxage=640000 , max-stale=2419200")
    @GET("https://geocode.search.hereapi.com/v1/geocode")
    fun getGeoCoordinatesForAddress(
        @Query("q") query: String,
        @Query("apikey") apiKey: String
    ): Call<HereV7Results>

    companion object {
        // The four %s slots take two center coordinate values, a zoom level and the API key, in
        // that order; the larger variant differs only in its 760x380 image size.
        const val ADDRESS_MAP_PREVIEW_IMAGE_URL_HERE_V3: String = "https://image.maps.hereapi.com/mia/v3/base/mc/center:%s,%s;zoom=%s/380x380/png?apiKey=%s"
        const val LARGER_ADDRESS_MAP_PREVIEW_IMAGE_URL_HERE_V3: String = "https://image.maps.hereapi.com/mia/v3/base/mc/center:%s,%s;zoom=%s/760x380/png?apiKey=%s"
    }

}
