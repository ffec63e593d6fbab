/*
 * Wraps either an Instagram access token or an exception as a loader result; the private
 * constructor forces use of the two factories, each filling one side.
 */
package com.altetec.polagram.event

import com.altetec.polagram.domain.facebook.InstagramAccessToken
import com.altetec.polagram.loader.TaskLoaderResult

class InstagramStateEvent private constructor(
    token: InstagramAccessToken? = null,
    error: Exception? = null
) : TaskLoaderResult<InstagramAccessToken>(token, error) {

    companion object {
        fun createSuccessInstance(data: InstagramAccessToken) = InstagramStateEvent(data, null)
        fun createErrorInstance(error: Exception) = InstagramStateEvent(null, error)
    }
}
