/*
 * Jackson request body sending a device id and the field names to export, under snake_case keys.
 */
package com.dalsadex.service

import com.fasterxml.jackson.annotation.JsonProperty

data class UserExportRequest(
    @JsonProperty("device_id")
    @get:JsonProperty("device_id")
    val deviceId: String,
    @JsonProperty("fields_to_export")
    @get:JsonProperty("fields_to_export")
    val fieldsToExport: List<String>
)
