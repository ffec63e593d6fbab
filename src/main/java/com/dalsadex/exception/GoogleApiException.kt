/*
 * Wraps a Google API error and uses its message as the exception message.
 */
package com.dalsadex.exception

import com.dalsadex.data.api.google.GoogleApiError
import com.dalsadex.data.api.google.GoogleApiStatus

class GoogleApiException(val error: GoogleApiError) : Exception(error.message) {

    /**
     * True only for the NOT_FOUND, UNAUTHENTICATED and PERMISSION_DENIED statuses.
     */
    val isAuthorizationError get() =
        arrayOf(
            GoogleApiStatus.NOT_FOUND,
            GoogleApiStatus.UNAUTHENTICATED,
            GoogleApiStatus.PERMISSION_DENIED
        ).contains(error.status)
}
