/*
 * Reads a product's uuid and original_uuid from JSON and ignores any other keys.
 */
package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ReorderCartProduct (@JsonProperty("uuid") val uuid: String,
                          @JsonProperty("original_uuid") val originalUuid: String) {

    /**
     * Jackson skips this field, so it stays null until code assigns it.
     */
    @JsonIgnore
    var reorderProduct: ReorderProduct? = null

}
