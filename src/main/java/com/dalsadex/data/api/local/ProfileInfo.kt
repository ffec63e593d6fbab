/*
 * Holds a user profile read from JSON, with snake_case keys mapped onto camelCase properties and
 * unknown keys ignored. Setters are private, so Kotlin callers can only read values, while Jackson
 * fills the annotated backing fields directly.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
class ProfileInfo {
    /**
     * Every field except clientType is nullable, so a key missing from the JSON leaves that
     * property null.
     */
    @field:JsonProperty("user_id") var id: String? = null
        private set

    @field:JsonProperty("first_name") var firstName: String? = null
        private set

    @field:JsonProperty("last_name") var lastName: String? = null
        private set

    @field:JsonProperty("udid") var udid: String? = null
        private set

    /**
     * Starts as "visitor" and is written out under "client_type".
     */
    @field:JsonProperty("client_type") val clientType = "visitor"

    /**
     * Both T and Z are quoted literals, so the trailing Z is matched as text rather than parsed as
     * a zone offset.
     */
    @field:JsonFormat(pattern = "yyyy-MM-dd\'T\'HH:mm:ss'Z'", shape = JsonFormat.Shape.STRING)
    @field:JsonProperty("last_order_date")
    var lastOrderDate: Date? = null
        private set

    @field:JsonFormat(pattern = "yyyy-MM-dd\'T\'HH:mm:ss'Z'", shape = JsonFormat.Shape.STRING)
    @field:JsonProperty("first_order_date")
    var firstOrderDate: Date? = null
        private set

    @field:JsonProperty("subscription")
    var subscription: Subscription? = null
        private set

    @field:JsonProperty("advantages")
    var advantages: List<UserAdvantage>? = null
        private set
}
