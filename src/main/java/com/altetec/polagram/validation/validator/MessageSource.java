/*
 * Holds a message until a Context is available to resolve it. A source is either a fixed string
 * returned as is, or a string resource formatted with stored arguments at lookup time. getString
 * is package-private, so only code in this package resolves messages.
 */
package com.altetec.polagram.validation.validator;

import android.content.Context;

public abstract class MessageSource {

    public static MessageSource fromString(String text) {
        return new StringMessageSource(text);
    }

    public static MessageSource fromResource(int resId, Object... args) {
        return new ResourceMessageSource(resId, args);
    }

    abstract String getString(Context context);

    private static class StringMessageSource extends MessageSource {
        private final String message;

        public StringMessageSource(String message) {
            this.message = message;
        }

        @Override
        String getString(Context context) {
            return message;
        }
    }

    private static class ResourceMessageSource extends MessageSource {
        private final int resId;
        private final Object[] args;

        public ResourceMessageSource(int resId, Object[] args) {
            this.resId = resId;
            this.args = args;
        }

        @Override
        String getString(Context context) {
            // The stored arguments are passed as format arguments: for example, a resource "At
            // most %1$d" with args {5} yields "At most 5".
            return context.getString(resId, args);
        }
    }
}
