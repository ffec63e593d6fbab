package com.dalsadex.exception

/**
 * Always carries HTTP code 401, with no cause or server message.
 */
class APIUnauthorizedException(message: String) : WebServiceException(401, message)
