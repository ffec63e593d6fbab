/*
 * Declares Retrofit calls to HERE geocoding services: address autocomplete, forward geocoding of
 * free text and reverse geocoding of a position. Each call has an absolute URL that overrides any
 * base URL, takes the API key as a query parameter and returns an unexecuted Call. The companion
 * holds a format string for a static map image URL.
 */
package com.altetec.polagram.service

import com.altetec.polagram.domain.here.HereAutocompleteSuggestions
import com.altetec.polagram.domain.here.HereGeocode
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface HereApi {

    /* Autocomplete */
    @Headers("Cache-Control: public, max-age=640000, s-maxage=640000 , max-stale=2419200")
    @GET("https://autocomplete.geocoder.ls.hereapi.com/6.2/suggest.json")
    fun getAutocompleteSuggestions(@Query("query") address: String, @Query("apikey") apiKey: String, @Query("maxresults") maxResults: Int = 20): Call<HereAutocompleteSuggestions>

    /* Geocode */
    @Headers("Cache-Control: public, max-age=640000, s-maxage=640000 , max-stale=2419200")
    @GET("https://geocoder.ls.hereapi.com/6.2/geocode.json")
    fun getGeoCoordinatesForAddress(@Query("searchtext") address: String, @Query("apikey") apiKey: String): Call<HereGeocode>

    /* Reverse Geocode */
    @Headers("Cache-Control: public, max-age=640000, s-maxage=640000 , max-stale=2419200")
    @GET("https://reverse.geocoder.ls.hereapi.com/6.2/reversegeocode.json?mode=retrieveAddresses")
    fun getAddressesAtLocation(@Query("prox") location: String, @Query("apikey") apiKey: String): Call<HereGeocode>

    companion object {
        /* Map Image */
        const val ADDRESS_MAP_PREVIEW_IMAGE_URL = "https://image.maps.ls.hereapi.com/mia/1.6/mapview?apiKey=%s&style=mini&w=300&h=300&z=%s&c=%s,%s&nodot"
    }

}
