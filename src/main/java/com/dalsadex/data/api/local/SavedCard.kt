/*
 * Maps a saved payment card from JSON and turns its private status string into an approval flag.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Unknown keys are ignored, and datecreation must match the given pattern, for example
 * 2021-03-04T10:15:00.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SavedCard(
  @JsonProperty("card_id") var cardId: Int,
  @JsonProperty("last4") var last4Digits: String,
  @JsonProperty("type") var type: String,
  @JsonProperty("expiry_month") var expirationMonth: String,
  @JsonProperty("expiry_year") var expirationYear: String,
  @JsonProperty("status") private val status: String?,
  @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
  @JsonProperty("datecreation") var createDate: Date?
) {
  /**
   * True only for an exact, case-sensitive "approved"; a null or any other status gives false.
   */
  val isApproved: Boolean
      get() = status == STATUS_APPROVED

  companion object {
    private const val STATUS_APPROVED = "approved"
  }
}
