/*
 * Wraps a single delivery point string, which Jackson maps through the field to the deliveryPoint
 * key.
 */
package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonProperty

class UpdateDeliveryPoint(@field:JsonProperty("deliveryPoint")
val deliveryPoint : String)
