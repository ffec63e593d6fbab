package com.dalsadex.util

import android.content.Context

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.dalsadex.api.R
import com.dalsadex.data.api.local.APIError
import com.dalsadex.data.api.local.OutdatedAPIError
import com.dalsadex.exception.APIUnauthorizedException
import com.dalsadex.exception.ValidationWebServiceException
import com.dalsadex.exception.WebServiceException
import com.dalsadex.service.AppService
import com.dalsadex.service.AuthService
import com.dalsadex.service.PropertiesService

import java.io.File
import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Locale

import retrofit2.Call
import retrofit2.Response

object ApiHelper {

/**
 * Return the api cache folder.
 *
 * @param context   the Android context.
 * @param config    the properties service.
 * @param cacheName the name of cached resource directory.
 * @return the api cache folder.
 */
fun getAPICacheFolder(context: Context, config: PropertiesService, cacheName: String): File {
    val apiCacheFolder = File(context.cacheDir, cacheName)
    // Version 2 is the current cache model, and a folder from another version is wiped first. The
    // version is saved only when the folder is absent or fully deleted, so a partial delete is
    // retried on the next call.
    if (config.getApiModelVersion(cacheName) != 2) {
        if (!apiCacheFolder.exists() || apiCacheFolder.deleteRecursively()) {
            config.setApiModelVersion(cacheName, 2)
        }
    }
    return apiCacheFolder
}

/**
 * Create a configured jackson object mapper for data binding of API models.
 *
 * @return the jackson object mapper to parse the API data objects.
 */
fun createAPIObjectMapper(): ObjectMapper {
    return ObjectMapper().apply {
        // Set basic date format
        dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        // Do not crash if unknown properties
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        // Accept case insensitive enum values, read them with toString and map unknown values to null
        enable(MapperFeature.ACCEPT_CASE_INSENSITIVE_ENUMS)
        // Together with the next line, matching uses each constant's toString, ignoring case. An
        // unrecognized enum string becomes null instead of failing the whole parse.
        enable(DeserializationFeature.READ_ENUMS_USING_TO_STRING)
        enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL)
    }
}


/**
 * Perform an API synchronous call.
 * For authentication, the call will renew the expired token and retry if Web Unauthorized error is received.
 *
 * @param call the API call to execute.
 * @return the data object of the call response.
 * @throws Exception if error
 */
@Throws(WebServiceException::class)
fun <T> executeProtectedApiCall(call: Call<T>): T {
    // Synchronous: this blocks the calling thread until the response arrives.
    val response = call.execute()
    val data = if (response.isSuccessful) {
        response.body()
    } else {
        // For Unauthorized responses, we will retry to renew the token and perform the call again.
        val responseError = getApiResponseError(response)
        // Only one refresh-and-retry is attempted. A failed refresh, an exception, or a retry that
        // fails again all surface the original unauthorized error.
        if (responseError is APIUnauthorizedException) {
            try {
                // Renew the authentication token
                val authCall = AuthService.refreshAuthorizationTokenCall
                val authResponse = authCall.execute()
                if (authResponse.isSuccessful) {
                    // Save the new authentication token
                    AuthService.setToken(authResponse.body())
                    // Retry the call
                    val result = call.clone().execute()
                    if (result.isSuccessful) {
                        result.body()
                    } else {
                        throw responseError
                    }
                } else {
                    throw responseError
                }
            } catch (e: Exception) {
                throw responseError
            }
        } else {
            throw responseError
        }
    }
    // A successful response with a null body is still turned into an exception.
    return data ?: throw Exception("No data")
}

/**
 * Extract the error response of the API call.
 * It will deserialize the given response, and map to a WebServiceException.
 *
 * @param response the API call response.
 * @return an exception instance for the given call response.
 */
fun getApiResponseError(response: Response<*>): WebServiceException {
    val errorResponse = response.errorBody()
    if (errorResponse != null) {
        // The error body stream is consumed here and cannot be read a second time.
        val jsonError = errorResponse.string()
        if (jsonError != null) {
            val objectMapper = createAPIObjectMapper()
            try {
                val error = objectMapper.readValue(jsonError, APIError::class.java)
                // The key is used as the message unless it is null or empty, or forceMessage is
                // true.
                val message = if (error.key?.isNotEmpty() != true || error.forceMessage == true) {
                    error.message ?: error.error ?: "Unknown error"
                } else {
                    error.key
                }
                // The code from the error body, not the HTTP status, picks the exception type.
                return getApiResponseFallbackError(error.code, message)
            } catch (e: Exception) {
                try {
                    // When the body does not parse as APIError, it is retried in the older error
                    // shape.
                    val outdatedApiError = objectMapper.readValue(jsonError, OutdatedAPIError::class.java)
                    if (outdatedApiError.message.isNotEmpty()) {
                        return if (outdatedApiError.code.isNotEmpty()) {
                            // A non-empty code in the older shape always gives a validation error.
                            ValidationWebServiceException(outdatedApiError.code, outdatedApiError.message)
                        } else {
                            getApiResponseFallbackError(response.code(), outdatedApiError.message)
                        }
                    }
                } catch (e2: Exception) {
                    // Nothing to do
                }
            }
        }
    }
    // Reached when there is no body, when neither format parses, or when the older shape has an
    // empty message.
    return getApiResponseFallbackError(response)
}

/**
 * Get a fallback API exception for the given call response.
 *
 * @param response the API call response.
 * @return an exception instance for the given call response.
 */
private fun getApiResponseFallbackError(response: Response<*>): WebServiceException {
    return getApiResponseFallbackError(response.code(), response.message())
}

/**
 * Get a fallback API exception for the given HTTP status code and message.
 *
 * @param code    the HTTP status code.
 * @param message the HTTP status message.
 * @return an exception instance.
 */
private fun getApiResponseFallbackError(code: Int, message: String): WebServiceException {
    return when (code) {
        // An unauthorized status maps to APIUnauthorizedException, which is what makes
        // executeProtectedApiCall refresh the token and retry.
        HttpURLConnection.HTTP_UNAUTHORIZED -> APIUnauthorizedException(message)
        HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_INTERNAL_ERROR -> {
            // Display a 'service unavailable' error to the user
            WebServiceException(code, AppService.context.getString(R.string.webservice_unavailable), message)
        }
        else -> WebServiceException(code, message, message)
    }
}
}
