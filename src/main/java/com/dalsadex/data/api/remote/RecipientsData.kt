/*
 * Wraps a list of ProductRecipient entries under the key recipients.
 */
package com.dalsadex.data.api.remote

data class RecipientsData(
    val recipients: List<ProductRecipient>
)
