/*
 * Holds one media item decoded by Jackson: only id is required, while type, url and publish time
 * stay null when absent, and unknown fields are skipped.
 */
package com.altetec.polagram.domain.facebook

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class Media(
    @JsonProperty(FIELD_ID, required = true)
    val id: String,

    @JsonProperty(FIELD_MEDIA_TYPE)
    val type: String? = null,

    @JsonProperty(FIELD_MEDIA_URL)
    val url: String? = null,

    @JsonProperty(FIELD_PUBLISH_DATE)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ssZ", locale = "en")
    val publishDate: Date? = null
) {
    companion object {
        const val FIELD_ID = "id"
        const val FIELD_MEDIA_TYPE = "media_type"
        const val FIELD_MEDIA_URL = "media_url"
        /**
         * The timestamp string is parsed with the pattern on publishDate, where Z expects a
         * numeric offset such as +0000.
         */
        const val FIELD_PUBLISH_DATE = "timestamp"

        /**
         * Known values of type; it is a plain String, so other values decode unchanged.
         */
        const val MEDIA_TYPE_ALBUM = "CAROUSEL_ALBUM"
        const val MEDIA_TYPE_IMAGE = "IMAGE"
    }
}
