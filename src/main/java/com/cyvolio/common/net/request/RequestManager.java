package com.cyvolio.common.net.request;

/** The app's request manager under the name some callers use. */
public final class RequestManager extends NetRequestManager {
    private RequestManager() {
    }
}
