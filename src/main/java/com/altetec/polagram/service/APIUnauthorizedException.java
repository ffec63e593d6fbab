/*
 * Failure with the 401 status code and the given server message.
 */
package com.altetec.polagram.service;

public class APIUnauthorizedException extends WebServiceException {

    public APIUnauthorizedException(String message) {
        super(APIService.RESPONSE_CODE_UNAUTHORIZED, message);
    }
}
