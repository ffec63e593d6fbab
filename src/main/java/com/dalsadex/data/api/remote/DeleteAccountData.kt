/*
 * Holds a reasonId and comments for serialization; comments is left out of the JSON when empty.
 */
package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

data class DeleteAccountData(
    @get:JsonProperty("reasonId")
    val reasonId: Int,

    @get:JsonProperty("comments")
    @get:JsonInclude(JsonInclude.Include.NON_EMPTY)
    val comments: String
)
