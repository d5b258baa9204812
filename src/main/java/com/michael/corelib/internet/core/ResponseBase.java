package com.michael.corelib.internet.core;

/** Base of response beans: keeps the answer they were parsed from. */
public class ResponseBase {
    public transient NetworkResponse networkResponse;
}
