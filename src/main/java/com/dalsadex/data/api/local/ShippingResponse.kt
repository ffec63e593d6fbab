/*
 * Holds a shipping reply's flags: whether the step is done, and whether a delivery point is still
 * needed.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonProperty

data class ShippingResponse(
    @JsonProperty("done")
    val isDone: Boolean,

    @JsonProperty("need_delivery_point")
    val isDeliveryPointRequired: Boolean
)
