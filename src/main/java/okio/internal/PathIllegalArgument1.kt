/*
 * Throws IllegalArgumentException with a message made of the text followed by the value's string
 * form, "null" for null.
 */
package okio.internal

class PathIllegalArgument1 {
    companion object {
        @JvmStatic
        fun fail(message: String, value: Any?) {
            throw IllegalArgumentException(StringBuilder(message).append(value).toString())
        }
    }
}
