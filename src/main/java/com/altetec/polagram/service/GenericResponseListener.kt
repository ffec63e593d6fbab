/*
 * Receives either the decoded result of a request or the exception that ended it.
 */
package com.altetec.polagram.service

interface GenericResponseListener<T> {

    fun onSuccess(value: T)

    fun onFailure(error: Exception)
}
