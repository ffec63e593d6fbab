/*
 * Builds a request body that pairs app and device details with the reorder items.
 */
package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Several JSON keys differ from the property names: deviceOSVersion is written as appOS, deviceId
 * as deviceUdid and products as items.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ReorderProducts(
        @get:JsonProperty("appVersion")
        val appVersion: String,
        @get:JsonProperty("appDevice")
        val appDevice: String,
        @get:JsonProperty("appOS")
        val deviceOSVersion: String,
        @get:JsonProperty("language")
        val language: String,
        @get:JsonProperty("deviceUdid")
        val deviceId: String,
        @get:JsonProperty("items")
        val products: List<ReorderProduct>
)
