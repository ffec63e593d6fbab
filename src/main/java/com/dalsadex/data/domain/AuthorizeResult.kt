/*
 * Holds an authorization outcome: the sign-in flag, email, an optional navigate page and a token.
 */
package com.dalsadex.data.domain

import com.dalsadex.data.api.local.APIToken

class AuthorizeResult(val signIn: Boolean, val email: String, val navigatePage: String?, val token: APIToken?)
