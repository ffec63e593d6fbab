/*
 * Instagram authorization failure that carries only an optional message.
 */
package com.dalsadex.exception

class InstagramAuthorizationException(message: String?) : Exception(message)
