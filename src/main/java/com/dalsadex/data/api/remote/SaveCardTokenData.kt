/*
 * Wraps a card token; the field annotation names it paymentToken.
 */
package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonProperty

data class SaveCardTokenData(
    @field:JsonProperty("paymentToken")
    val token: String
)
