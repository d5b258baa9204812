package com.cyvolio.common.net.volley;

/** The app's request manager under the name some callers use. */
public final class VolleyRequestManager extends com.cyvolio.common.net.request.NetRequestManager {
    private VolleyRequestManager() {
    }
}
