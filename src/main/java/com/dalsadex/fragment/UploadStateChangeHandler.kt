/*
 * Passes each OrderUploadState update to the fragment's onUploadStateChange and holds only the
 * fragment reference.
 */
package com.dalsadex.fragment

import com.dalsadex.data.domain.OrderUploadState

internal class UploadStateChangeHandler(private val receiver:CheckoutPaymentFragment) : (OrderUploadState) -> Unit {
    override fun invoke(p1: OrderUploadState) = receiver.onUploadStateChange(p1)
}
