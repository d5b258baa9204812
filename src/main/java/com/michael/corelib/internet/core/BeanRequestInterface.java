package com.michael.corelib.internet.core;

/** Sends a request and parses its answer into the request's response type (blocking). */
public interface BeanRequestInterface {
    <T> T request(RequestBase<T> request) throws NetWorkException;
}
