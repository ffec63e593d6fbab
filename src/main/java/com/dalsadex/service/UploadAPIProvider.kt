/*
 * Sends one file to a full URL with HTTP PUT, such as a pre-signed upload URL.
 */
package com.dalsadex.service

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

interface UploadAPIProvider {
    @PUT
    fun uploadFile(@Url url: String, @Body body: RequestBody): Call<ResponseBody>
}
