/*
 * Maps the three newsletter choices to integer codes; Jackson writes each choice as its number
 * through toCode and reads it back through fromCode.
 */
package com.dalsadex.data.api.remote

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class NewsletterOptIn(val code: Int) {
    No(0),
    Yes(1),
    Later(2);

    @JsonValue
    fun toCode(): Int = code

    companion object {
        @JsonCreator
        @JvmStatic
        fun fromCode(code: Int): NewsletterOptIn? = values().find {
            it.code == code
        }
    }
}
