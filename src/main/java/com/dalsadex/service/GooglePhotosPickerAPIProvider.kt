/*
 * Declares Retrofit calls for a Google Photos Picker session: create it, poll it by id, page
 * through the chosen media items, then delete it. Each call takes the complete Authorization
 * header value, such as the "Bearer <token>" string GoogleAccountConnection builds.
 */
package com.dalsadex.service

import com.dalsadex.data.api.google.GooglePhotosMediaItems
import com.dalsadex.data.api.google.GooglePhotosPickingSession

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GooglePhotosPickerAPIProvider {

    @POST("v1/sessions")
    fun createSession(@Header("Authorization") authorization: String): Call<GooglePhotosPickingSession>

    @GET("v1/sessions/{sessionId}")
    fun pollSession(
        @Header("Authorization") authorization: String,
        @Path("sessionId") sessionId: String
    ): Call<GooglePhotosPickingSession>

    /**
     * pageSize defaults to 100 and a null pageToken is left out of the query, so a call without a
     * token fetches the first page.
     */
    @GET("v1/mediaItems")
    fun getSelectedMediaItems(
        @Header("Authorization") authorization: String,
        @Query("sessionId") sessionId: String,
        @Query("pageSize") pageSize: Int = 100,
        @Query("pageToken") pageToken: String? = null
    ): Call<GooglePhotosMediaItems>

    @DELETE("v1/sessions/{sessionId}")
    fun deleteSession(
        @Header("Authorization") authorization: String,
        @Path("sessionId") sessionId: String
    ): Call<ResponseBody>
}
