/*
 * Maps the current media permission state to one of three levels. It uses the Context extension
 * checks isFullMediaPermissionsGranted and isPartialMediaPermissionsGranted, testing full access
 * before partial access.
 */
package com.dalsadex.data.domain

import android.content.Context
import com.dalsadex.util.isFullMediaPermissionsGranted
import com.dalsadex.util.isPartialMediaPermissionsGranted

enum class MediaAccessPermissions {
    NONE,
    PARTIAL,
    FULL;

    companion object {
        fun get(context: Context): MediaAccessPermissions {
            // Full access is tested first, so a context that passes both checks reports FULL; NONE
            // is returned only when both checks fail.
            return when {
                context.isFullMediaPermissionsGranted -> FULL
                context.isPartialMediaPermissionsGranted -> PARTIAL
                else -> NONE
            }
        }
    }
}
