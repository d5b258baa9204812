package com.cyvolio.vip.speed.network;

/** The HTTP method of an ApiRequest. */
public enum RequestMethod {
    GET, POST
}
