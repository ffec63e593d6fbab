/*
 * Email-validation error with code 0, a fixed message and the email.
 */
package com.dalsadex.exception

class APIValidateEmailException(val email: String) : WebServiceException(0, "Please check email to validate login")
