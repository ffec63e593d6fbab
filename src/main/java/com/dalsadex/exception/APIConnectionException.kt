/*
 * Connection failure error carrying code 0 and an optional cause.
 */
package com.dalsadex.exception

class APIConnectionException(message: String, cause: Throwable? = null) : WebServiceException(0, message, cause)
