/*
 * Retrofit interface that posts a JSON UserExportRequest to the Braze user export-by-ids endpoint.
 * The caller passes the full Authorization header value.
 */
package com.dalsadex.service

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface BrazeApiProvider {
    @Headers("Content-Type: application/json")
    @POST("/users/export/ids")
    fun exportUserIds(
        @Header("Authorization") authorization: String,
        @Body request: UserExportRequest
    ): Call<BrazeResponse>
}
