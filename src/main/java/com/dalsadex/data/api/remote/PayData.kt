/*
 * JSON body pairing a cart id with an optional card id and an optional map of browser details.
 */
package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

data class PayData(
        @JsonProperty("cartId")
        val cartId: Long,
        @JsonProperty("cardId")
        @JsonInclude(JsonInclude.Include.NON_NULL)
        val cardId: String?,
        @JsonProperty("browserInfo")
        val browserInfo: Map<String, Any?>?
)
