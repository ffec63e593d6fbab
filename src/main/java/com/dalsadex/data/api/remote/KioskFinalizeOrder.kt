/*
 * JSON body holding a store id, a price and a list of file entries.
 */
package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonProperty

class KioskFinalizeOrder(
    @field:JsonProperty("storeId") val storeId: String,
    @field:JsonProperty("price") val price: Double,
    @field:JsonProperty("files") val files: List<KioskFinalizeOrderFile>
)
