package com.cyvolio.common.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.cyvolio.common.AppContext;

/**
 * The app's Volley request queues. Every URL leaving them passes HostRedirect once, in the HTTP stack.
 */
public final class VolleyQueues {
    private static RequestQueue main;
    private static RequestQueue secondary;

    private VolleyQueues() {
    }

    private static RequestQueue create() {
        Context context = AppContext.get();
        return Volley.newRequestQueue(context, new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String url) {
                return HostRedirect.apply(url);
            }
        }));
    }

    public static synchronized RequestQueue main() {
        if (main == null) {
            main = create();
        }
        return main;
    }

    /** A second queue for the slower, less urgent requests (configuration, grids). */
    public static synchronized RequestQueue secondary() {
        if (secondary == null) {
            secondary = create();
        }
        return secondary;
    }
}
