/*
 * Unauthorized web-service error, fixed to the API unauthorized status code.
 */
package com.dalsadex.exception

import com.dalsadex.API_STATUS_CODE_UNAUTHORIZED

class APIUnauthorizedException(message: String) : WebServiceException(API_STATUS_CODE_UNAUTHORIZED, message)
