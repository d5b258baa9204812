package com.cyvolio.common.net.manager;

/** The app's request manager (com.cyvolio.common.net.request.NetRequestManager) under the package some callers import. */
public final class NetRequestManager extends com.cyvolio.common.net.request.NetRequestManager {
    private NetRequestManager() {
    }
}
