package com.dalsadex.util

import java.io.Closeable
import java.io.IOException

object IOUtils {

    /**
     * Closes the stream, if any, ignoring a failure to close.
     */
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
        }
    }
}
