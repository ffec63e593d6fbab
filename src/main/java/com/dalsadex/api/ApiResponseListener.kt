/*
 * Receives either the decoded value or the exception for one API call.
 */
package com.dalsadex.api

interface ApiResponseListener<T> {

    fun onSuccess(value: T)

    fun onFailure(exception: Exception)
}
