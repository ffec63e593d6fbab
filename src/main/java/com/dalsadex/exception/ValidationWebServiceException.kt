/*
 * Validation error that adds an optional target to a web-service error.
 */
package com.dalsadex.exception

import com.dalsadex.API_STATUS_CODE_UNPROCESSABLE_ENTITY

class ValidationWebServiceException : WebServiceException {
    val target: String?

    constructor(httpCode: Int, responseMessage: String, target: String? = null) : super(httpCode, responseMessage) {
        this.target = target
    }

    /**
     * Target-first form that fixes the code to API_STATUS_CODE_UNPROCESSABLE_ENTITY.
     */
    constructor(target: String?, responseMessage: String) : this(API_STATUS_CODE_UNPROCESSABLE_ENTITY, responseMessage, target)
}
