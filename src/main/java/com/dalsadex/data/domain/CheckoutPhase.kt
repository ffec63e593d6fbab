/*
 * Checkout steps: address, upload and summary, declared in that order.
 */
package com.dalsadex.data.domain

enum class CheckoutPhase {
    ADDRESS,
    UPLOAD,
    SUMMARY,
}
