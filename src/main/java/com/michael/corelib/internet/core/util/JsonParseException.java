package com.michael.corelib.internet.core.util;

/** A response text that is no JSON of the expected shape. */
public class JsonParseException extends Exception {
    public JsonParseException(String message) {
        super(message);
    }

    public JsonParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
