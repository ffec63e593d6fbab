/*
 * Checked exception carrying a numeric code and the message returned by the server. The two
 * shorter constructors also use the server message as the exception message; the four-argument one
 * lets them differ and attaches a cause.
 */
package com.altetec.polagram.service;

public class WebServiceException extends Exception {
    private final int code;
    private final String serverMessage;

    public WebServiceException(int code, String serverMessage) {
        this(code, serverMessage, serverMessage, null);
    }

    public WebServiceException(int code, String serverMessage, Throwable e) {
        this(code, serverMessage, serverMessage, e);
    }

    public WebServiceException(int code, String message, String serverMessage, Throwable e) {
        super(message, e);
        this.code = code;
        this.serverMessage = serverMessage;
    }

    public int getCode() {
        return code;
    }

    public String getServerMessage() {
        return serverMessage;
    }
}
