/*
 * Base web-service error holding a numeric code and an optional serverMessage kept apart from the
 * exception message. The other constructors delegate to the first, and the cause-only form passes
 * a null serverMessage.
 */
package com.dalsadex.exception

open class WebServiceException : Exception {
    val code: Int
    val serverMessage: String?

    constructor(httpCode: Int, message: String?, serverMessage: String?, cause: Throwable? = null) : super(message, cause) {
        code = httpCode
        this.serverMessage = serverMessage
    }

    constructor(httpCode: Int, message: String?, cause: Throwable? = null) : this(httpCode, message, null, cause)

    constructor(httpCode: Int, message: String?, serverMessage: String?) : this(httpCode, message, serverMessage, null)
}
