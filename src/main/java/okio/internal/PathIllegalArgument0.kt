/*
 * Throws IllegalArgumentException with a message made of the text followed directly by the
 * integer.
 */
package okio.internal

class PathIllegalArgument0 {
    companion object {
        @JvmStatic
        fun fail(message: String, value: Int) {
            throw IllegalArgumentException(StringBuilder(message).append(value).toString())
        }
    }
}
