/*
 * Carries paging counts from a JSON response and ignores unknown keys. Each field has a default of
 * zero, and only totalPages is nullable, so callers must handle null there.
 */
package com.dalsadex.data.api.local

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class Metadata(
    @JsonProperty("page_size")
    val pageSize: Int = 0,
    @JsonProperty("current_page")
    val currentPage: Int = 0,
    @JsonProperty("total_count")
    val totalCount: Int = 0,
    @JsonProperty("total_pages")
    val totalPages: Int? = 0
) : Parcelable
