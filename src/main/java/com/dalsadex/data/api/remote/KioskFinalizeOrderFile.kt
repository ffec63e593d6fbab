/*
 * One file entry of a kiosk order: its path and quantity.
 */
package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonProperty

class KioskFinalizeOrderFile(
    @field:JsonProperty("quantity") val quantity: Int,
    @field:JsonProperty("path") val path: String
)
