package com.cyvolio.common.net;

/**
 * The one setting that points the app's requests at a server of this machine: when the system property
 * "cyvolio.server" holds a base URL (such as http://127.0.0.1:8080), https://HOST[:PORT]/PATH becomes
 * BASE/HOST/PATH. Every network stack of the app passes its URLs through here once.
 */
public final class HostRedirect {
    public static final String PROPERTY = "cyvolio.server";

    private HostRedirect() {
    }

    public static String apply(String url) {
        String base = System.getProperty(PROPERTY);
        if (base == null || base.isEmpty() || url == null || url.startsWith(base)) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        String rest = url.substring(scheme + 3);
        // a loopback URL names this machine already
        if (rest.matches("(127\\.0\\.0\\.1|localhost)([:/?#].*)?")) {
            return url;
        }
        int colon = rest.indexOf(':');
        int slash = rest.indexOf('/');
        if (colon >= 0 && (slash < 0 || colon < slash)) {
            rest = rest.substring(0, colon) + (slash < 0 ? "" : rest.substring(slash));
        }
        return base + "/" + rest;
    }
}
