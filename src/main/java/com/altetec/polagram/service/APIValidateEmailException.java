/*
 * Failure with status 0 and fixed text asking to check email, keeping the email address.
 */
package com.altetec.polagram.service;

public class APIValidateEmailException extends WebServiceException {

    private final String email;

    public APIValidateEmailException(String email) {
        super(0, "Please check email to validate login");
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
