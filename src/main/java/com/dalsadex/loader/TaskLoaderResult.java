/*
 * Holds the outcome of a background load as either data or an exception. Success depends only on
 * the error being null, so a null data value still counts as success.
 */
package com.dalsadex.loader;

public class TaskLoaderResult<T> {

    private final T data;
    private final Exception error;

    public TaskLoaderResult(final T data) {
        this(data, null);
    }

    public TaskLoaderResult(final Exception error) {
        this(null, error);
    }

    protected TaskLoaderResult(final T data, final Exception error) {
        this.data = data;
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }

    public boolean isError() {
        return error != null;
    }

    public Exception getError() {
        return error;
    }

    public String getErrorMessage() {
        if (error == null) {
            return null;
        } else {
            String message = error.getMessage();

            // Falls back to toString when the message is null or empty; e.g. an IOException
            // without a message yields "java.io.IOException".
            if (message == null || message.length() <= 0) {
                message = error.toString();
            }

            return message;
        }
    }

    public T getData() {
        return data;
    }

}
