/*
 * Reads the user's media in pages: getMediaPage follows the after cursor from the previous page,
 * and getMediaChildrenPage lists an item's children. When fields or after is null, it is left out
 * of the query.
 */
package com.altetec.polagram.service

import com.altetec.polagram.domain.facebook.Media
import com.altetec.polagram.domain.facebook.PageResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface InstagramMediaAPIProvider {

    @GET("me/media")
    fun getMediaPage(
        @Query("access_token") token: String,
        @Query("fields") fields: String? = null,
        @Query("after") after: String? = null
    ) : Call<PageResult<Media>>

    @GET("{mediaId}/children")
    fun getMediaChildrenPage(
        @Path("mediaId") mediaId: String,
        @Query("access_token") token: String,
        @Query("fields") fields: String? = null
    ) : Call<PageResult<Media>>

}
