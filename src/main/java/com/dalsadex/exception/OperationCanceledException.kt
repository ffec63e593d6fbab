/*
 * Runtime cancellation signal with an operation id, default NO_ID_OPERATION, and an optional
 * Bundle.
 */
package com.dalsadex.exception

import android.os.Bundle

class OperationCanceledException(val id: Int = NO_ID_OPERATION, val arguments: Bundle? = null) : RuntimeException() {
    companion object {
        const val NO_ID_OPERATION = 0
    }
}
