/*
 * Represents a validation message as either fixed text or a string resource with format arguments.
 * Resource text is resolved only when getString is called with a Context. The companion factories
 * are how the validators create these sources.
 */
package com.dalsadex.validation.validator

import android.content.Context
import androidx.annotation.StringRes

sealed class MessageSource {

    abstract fun getString(context: Context): String

    class ResourceMessageSource(
        @StringRes private val resId: Int,
        private vararg val arguments: Any
    ): MessageSource() {

        override fun getString(context: Context): String {
            // The stored arguments fill the format placeholders of the resource string.
            return context.getString(resId, *arguments)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ResourceMessageSource) return false

            // The argument arrays are compared element by element, because plain array equality
            // would compare identity.
            return resId == other.resId &&
                arguments.contentEquals(other.arguments)
        }
    }

    class StringMessageSource(private val message: String) : MessageSource() {

        override fun getString(context: Context): String {
            return message
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StringMessageSource) return false

            // Two sources holding the same text are equal.
            return message == other.message
        }
    }

    companion object {
        fun fromString(message: String): MessageSource {
            return StringMessageSource(message)
        }

        fun fromResource(
            @StringRes resId: Int,
            vararg args: Any
        ): MessageSource {
            return ResourceMessageSource(resId, *args)
        }
    }
}
