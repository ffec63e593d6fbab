/*
 * Unchecked exception for a canceled operation, with an optional id (default 0) and argument
 * bundle.
 */
package com.altetec.polagram.exception

import android.os.Bundle

class OperationCanceledException(
    val id: Int = NO_ID_OPERATION,
    val arguments: Bundle? = null
) : RuntimeException() {

    companion object {
        const val NO_ID_OPERATION = 0
    }
}
