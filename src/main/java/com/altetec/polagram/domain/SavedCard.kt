/*
 * Holds a stored payment card read from JSON by Jackson, mapping snake_case keys onto properties,
 * skipping unknown keys and parsing the creation date from a fixed string pattern.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class SavedCard(
    @JsonProperty("card_id")
    var cardId: Int,

    @JsonProperty("last4")
    var last4Digits: String,

    @JsonProperty("type")
    var type: String,

    @JsonProperty("expiry_month")
    var expirationMonth: Int,

    @JsonProperty("expiry_year")
    var expirationYear: Int,

    @JsonProperty("status")
    private var status: String,

    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
    @JsonProperty("datecreation")
    var createDate: Date
) {

    /**
     * The match is exact, so a status that differs from "approved" in case or spacing counts as
     * not approved.
     */
    fun isApproved(): Boolean {
        return status == STATUS_APPROVED
    }

    companion object {
        private const val STATUS_APPROVED = "approved"
    }
}
