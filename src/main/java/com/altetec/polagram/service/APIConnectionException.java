package com.altetec.polagram.service;

import com.altetec.polagram.App;
import com.altetec.polagram.R;

/**
 * Error that indicates there is no connection or dead due time
 *
 */
public class APIConnectionException extends WebServiceException {

    /**
     * Status 0 marks a failure with no HTTP response to take a code from.
     */
    public APIConnectionException(Throwable t) {
        super(0, App.getResourceString(R.string.webservice_internet_unavailable), t);
    }
}
