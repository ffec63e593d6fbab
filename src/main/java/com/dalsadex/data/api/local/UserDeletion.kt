/*
 * Response flag that tells whether a deletion happened, with false as its default.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonProperty

data class UserDeletion (
    @JsonProperty("deleted")     val deleted: Boolean = false,
)
