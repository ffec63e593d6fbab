/*
 * Holds the outcome of authorization: sign-in flag, email, optional page and optional token; only
 * this module can construct it.
 */
package com.altetec.polagram.domain

class AuthorizeResult internal constructor(val signIn: Boolean, val email: String, val navigatePage: String?, val token: APIToken?)
