/*
 * Lists the shipping kinds and maps each one to its lowercase JSON string.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonCreator

enum class ShippingType(val value: String) {
    STANDARD("standard"),
    EXPRESS("express"),
    RELAY("relay"),
    STORE("store"),
    UNKNOWN("unknown");

    companion object {
        @JsonCreator
        @JvmStatic
        fun fromString(value: String): ShippingType? {
            // Jackson uses this when decoding; a string that matches no constant gives null, not
            // UNKNOWN.
            return values().find { it.value == value }
        }
    }
}
