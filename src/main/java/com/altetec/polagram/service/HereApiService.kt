/*
 * Builds the HERE Retrofit client once per instance: an OkHttp client with a disk cache and
 * request logging feeds a Jackson converter, and the result is exposed as api. Construction needs
 * the App instance to exist, since the cache directory, the debug flag and the base URL all come
 * from it.
 */
package com.altetec.polagram.service

import com.fasterxml.jackson.databind.ObjectMapper
import com.altetec.polagram.App
import com.altetec.polagram.R
import android.content.pm.ApplicationInfo
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

class HereApiService {

    val api: HereApi

    init {
        val cacheDir: File = App.getInstance().cacheDir
        // Up to 5 MiB of responses are stored under the app cache directory, and the Cache-Control
        // headers on HereApi calls decide what is reused.
        val cache = Cache(cacheDir, 5L * 1024 * 1024)

        val loggingInterceptor = HttpLoggingInterceptor()
        // BODY logs full URLs, headers and bodies of every request, so it is used only in debuggable builds.
        val debuggable = (App.getInstance().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        loggingInterceptor.level = if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .cache(cache)
            .build()

        val objectMapper = ObjectMapper()
        // Dates in JSON bodies are read and written as year-month-day with an English locale.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        objectMapper.setDateFormat(dateFormat)

        val retrofit = Retrofit.Builder()
            .addConverterFactory(JacksonConverterFactory.create(objectMapper))
            .client(okHttpClient)
            .baseUrl(App.getResourceString(R.string.here_url))
            .build()

        api = retrofit.create(HereApi::class.java)
    }

}
