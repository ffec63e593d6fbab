/*
 * Outcome of getting an Instagram access token, holding either the token or the exception.
 */
package com.dalsadex.event

import com.dalsadex.data.api.instagram.InstagramAccessToken
import com.dalsadex.loader.TaskLoaderResult

/**
 * The constructor is private, so instances come only from the two factories, and each sets exactly
 * one value.
 */
class InstagramStateEvent private constructor(token: InstagramAccessToken? = null, e: Exception? = null) : TaskLoaderResult<InstagramAccessToken>(token, e) {
    companion object {
        fun createSuccessInstance(token: InstagramAccessToken) = InstagramStateEvent(token = token)
        fun createErrorInstance(e: Exception) = InstagramStateEvent(e = e)
    }
}
