/*
 * Jackson writes the media and title values straight into the backing fields, so other code can
 * read them but not set them.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ProductData {
    @field:JsonProperty("media", required = true)
    var media: String? = null
        private set

    @field:JsonProperty("title_i18n", required = true)
    var title: String? = null
        private set
}
