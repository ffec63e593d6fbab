/*
 * Groups an order's uploads and folder with mutable stage flags; retrying corrupted uploads starts
 * enabled.
 */
package com.altetec.polagram.domain

import java.io.File

class UploadSession(val orderId: String, val products: List<UploadProduct>, val uploadFolder: File) {
    var isAssembled: Boolean = false
    var isLocked: Boolean = false
    var isVerified: Boolean = false
    var isFinalized: Boolean = false
    var isRetryCorruptedUpload: Boolean = true
}
