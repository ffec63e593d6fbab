/*
 * Holds an error code and message read by Jackson, where the message can come from any of several
 * response keys that the any-setter maps onto the message field.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonProperty

data class OutdatedAPIError(@JsonProperty(value = "code") var code: String = "",
                            @JsonProperty(value = "message") var message: String = "") {

    @JsonAnySetter
    fun addUnknown(key: String, value: Any) {
        if (key.equals(other = "error_message", ignoreCase = true) || key.equals(other = "error", ignoreCase = true)) {
            message = value as String
        } else if (key.equals(other = "_attributes", ignoreCase = true)) {
            val attributes: Map<*, *> = value as Map<*, *>
            // Keys error_message and error always overwrite the message, but one nested under
            // _attributes is used only while no message is set yet.
            if (attributes.containsKey("message") && this.message.length==0) {
                message = attributes["message"]?.toString() ?: ""
            }
        }
    }
}
