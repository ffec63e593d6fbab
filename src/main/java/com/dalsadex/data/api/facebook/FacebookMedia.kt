/*
 * Holds one media item read from a Graph API response by Jackson. Only id is required, missing
 * fields stay null, and the companion constants serve as the JSON keys.
 */
package com.dalsadex.data.api.facebook

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class FacebookMedia (

    @JsonProperty(value = FIELD_ID, required = true)
    val id: String,

    @JsonProperty(value = FIELD_MEDIA_TYPE)
    val type: String? = null,

    @JsonProperty(value = FIELD_MEDIA_URL)
    val url: String? = null,

    @JsonProperty(value = FIELD_PUBLISH_DATE)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ssZ", locale = "en")
    val publishDate: Date? = null

) {

    companion object {

        const val FIELD_ID = "id"
        const val FIELD_MEDIA_TYPE = "media_type"
        const val FIELD_MEDIA_URL = "media_url"
        /**
         * The publish time arrives under the key "timestamp" as a string with a numeric zone
         * offset such as +0000, parsed in an English locale.
         */
        const val FIELD_PUBLISH_DATE = "timestamp"

        /**
         * Known values of type, used to tell single images from albums.
         */
        const val MEDIA_TYPE_IMAGE = "IMAGE"
        const val MEDIA_TYPE_ALBUM = "CAROUSEL_ALBUM"
    }

}
