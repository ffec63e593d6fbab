/*
 * Turns unsuccessful Google API responses into exceptions for BaseResponseCallback's listener. A
 * parseable error body becomes a GoogleApiException; anything else becomes a plain Exception with
 * the HTTP message.
 */
package com.dalsadex.service

import com.dalsadex.api.ApiResponseListener
import com.dalsadex.data.api.google.GoogleApiErrorResult
import com.dalsadex.exception.GoogleApiException
import com.dalsadex.util.ApiHelper
import com.dalsadex.util.Logger
import retrofit2.Call
import retrofit2.Response

/**
 * Retrofit callback that maps Google API error bodies to GoogleApiException
 */
class GoogleApiResponseCallback<T> (listener: ApiResponseListener<T>) : BaseResponseCallback<T> (listener) {

	companion object {
		private const val LOG_TAG = "GoogleApi"
	}

	override fun createError (call: Call<T>, response: Response<T>): Exception {
		// The body is read once. A missing or empty body skips parsing.
		response.errorBody()?.string()?.takeIf { it.isNotEmpty() }?.let { errorData ->
			val mapper = ApiHelper.createAPIObjectMapper()
			try {
				val errorResult = mapper.readValue(errorData, GoogleApiErrorResult::class.java)
				return GoogleApiException(errorResult.error)
			} catch (e: Exception) {
				// A parse failure is logged and falls through to the plain Exception.
				Logger.error(LOG_TAG, "Failed to process error response: "+ response.message(), e)
			}
		}
		return Exception(response.message())
	}
}
