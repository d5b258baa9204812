/*
 * Turns a Volley network error into a failure report: it prints the stack trace, then passes the
 * code from AdRequest.getErrorCode, as a decimal string, to the owning loader's callback.
 */
package com.cyvolio.downloadprovider.search.data;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.ad.common.AdRequest;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

final class HotTopicErrorListener
        implements Response.ErrorListener {
    final HotTopicLoader loader;

    HotTopicErrorListener(HotTopicLoader hotTopicLoader) {
        loader = hotTopicLoader;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        PaymentBaseItem.PaymentCallback callback = loader.callback;
        // String.valueOf gives onFailure a String, the same type the response listener passes for
        // server-side failures.
        String str = String.valueOf(AdRequest.getErrorCode(error));
        callback.onFailure(str);
    }
}
