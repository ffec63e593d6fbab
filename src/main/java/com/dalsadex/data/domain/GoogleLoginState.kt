/*
 * Represents the outcome of a Google sign-in and, because the constructor is private, is built
 * only through two factories. A success carries a non-null token and email with optional names,
 * and an error carries only the throwable.
 */
package com.dalsadex.data.domain

class GoogleLoginState private constructor(
    val idToken: String? = null,
    val email: String? = null,
    val givenName: String? = null,
    val familyName: String? = null,
    val error: Throwable? = null
) {

    companion object {

        fun createSuccessInstance(
            idToken: String,
            email: String,
            givenName: String?,
            familyName: String?
        ) = GoogleLoginState(
            idToken = idToken,
            email = email,
            givenName = givenName,
            familyName = familyName
        )

        fun createErrorInstance(error: Throwable) = GoogleLoginState(error = error)
    }
}
