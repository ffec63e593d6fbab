package com.altetec.polagram.service

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface LogMobileAPIProvider {
    /**
     * Write to mobile log
     * @param level level of event
     * @param device device info
     * @param category main category
     */
    @POST("{level}/{platform}/{type}")
    @Headers("Content-Type: application/json")
    abstract fun writeLog(@Path("level") level: String,
                          @Path("platform") device: String,
                          @Path("type") category: String,
                          @Body event: Parameters): Call<ResponseBody>
}
