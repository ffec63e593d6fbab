/*
 * Status strings an error may carry, matched to JSON by constant name.
 */
package com.dalsadex.data.api.google

enum class GoogleApiStatus {
    RESOURCE_EXHAUSTED,
    FAILED_PRECONDITION,
    PERMISSION_DENIED,
    UNAUTHENTICATED,
    NOT_FOUND,
}
