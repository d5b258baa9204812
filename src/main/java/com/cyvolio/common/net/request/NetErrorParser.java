package com.cyvolio.common.net.request;

/** The error parser (com.cyvolio.common.net.error.NetErrorParser) under the package some callers import. */
public final class NetErrorParser extends com.cyvolio.common.net.error.NetErrorParser {
    private NetErrorParser() {
    }
}
