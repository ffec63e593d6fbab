/*
 * Pairs a deep link's navigation type and URI with an optional action that is run with the link.
 */
package com.dalsadex.data.config

import android.content.Context
import android.net.Uri

class DeepLinkNavigationConfig(
    val type: DeepLinkNavigationType,
    val link: Uri,
    private val staticTarget: ((context: Context, link: Uri) -> Unit)? = null
) {

    /**
     * Does nothing when no static target was given.
     */
    fun navigateStatic(context: Context) {
        staticTarget?.invoke(context, link)
    }
}
