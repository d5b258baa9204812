/*
 * Runs on a pool thread and queues the resource-info query for one download URL. Its Volley
 * response and error listeners report back to the stored callback.
 */
package com.cyvolio.downloadprovider.download.taskdetails.adapter;

import com.cyvolio.common.net.thunderserver.request.ServerRequest;
import com.cyvolio.common.util.UrlEncoder;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

final class GcidRequestTask implements Runnable {
    final GcidFetcher fetcher;
    final String downloadUrl;
    final PaymentBaseItem.PaymentCallback listener;

    GcidRequestTask(GcidFetcher fetcher, String downloadUrl, PaymentBaseItem.PaymentCallback listener) {
        this.fetcher = fetcher;
        this.downloadUrl = downloadUrl;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Decoding an already encoded URL first means it is encoded exactly once below. For
        // example, a%20b becomes a b, then a%20b again rather than a%2520b.
        String url = UrlEncoder.isEncoded(this.downloadUrl) ? UrlEncoder.decode(this.downloadUrl) : this.downloadUrl;
        this.fetcher.addRequest(new ServerRequest(new StringBuilder("https://api.resinfo.example/xlppc.resinfo.api/v1/queryresinfo?type=url&res=").append(UrlEncoder.encode(url)).toString(), new GcidResponseListener(this), new GcidErrorListener(this), (byte) 0));
    }
}
