/*
 * Retrofit interface for reading the signed-in user's media. Both calls return an
 * InstagramPageResult of FacebookMedia.
 */
package com.dalsadex.service

import com.dalsadex.data.api.facebook.FacebookMedia
import com.dalsadex.data.api.instagram.InstagramPageResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface InstagramMediaAPIProvider {

    @GET("me/media")
    fun getMediaPage(
        @Query("access_token") accessToken: String,
        @Query("fields") fields: String? = null,
        @Query("after") after: String? = null
    ): Call<InstagramPageResult<FacebookMedia>>

    /**
     * Lists the items nested under one media id, such as the entries of an album.
     */
    @GET("{mediaId}/children")
    fun getMediaChildrenPage(
        @Path("mediaId") mediaId: String,
        @Query("access_token") accessToken: String,
        @Query("fields") fields: String? = null
    ): Call<InstagramPageResult<FacebookMedia>>
}
