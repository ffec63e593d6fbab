/*
 * Web service error that can name the input target a validation failure refers to. The target
 * constructor fixes the code at 422; the code constructor leaves the target null.
 */
package com.altetec.polagram.service;

public class ValidationWebServiceException extends WebServiceException {

    private final String target;

    public ValidationWebServiceException(int code, String serverMessage) {
        super(code, serverMessage);
        target = null;
    }

    public ValidationWebServiceException(String target, String serverMessage) {
        super(422, serverMessage);
        this.target = target;
    }

    public String getTarget() {
        return target;
    }
}
