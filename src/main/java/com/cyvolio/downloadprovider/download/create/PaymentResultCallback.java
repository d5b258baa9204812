/*
 * Turns a result, cast to WebsiteInfo, into a WebsitePublisher.startPublish call for url with
 * source "bho". Both success and failure end in a publish.
 */
package com.cyvolio.downloadprovider.download.create;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.contentpublish.website.WebsiteInfo;
import com.cyvolio.downloadprovider.member.payment.network.PaymentRequest;
import com.cyvolio.downloadprovider.web.website.publish.WebsitePublisher;

final class PaymentResultCallback implements PaymentRequest.PaymentCallback {
    final ThunderTaskActivity activity;
    final String url;

    PaymentResultCallback(ThunderTaskActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onSuccess(Object orderInfo) {
        String newUrl = "";
        WebsiteInfo paymentResultData = (WebsiteInfo) orderInfo;
        // newOrderId carries the title to publish and defaults to url; newUrl carries the icon url
        // and defaults to empty. Only a valid result with non-empty fields overrides them. For
        // example, a valid result with title "News" and an empty iconUrl publishes "News" with no
        // icon.
        String newOrderId = this.url;
        if (paymentResultData != null) {
            if (paymentResultData.isValid()) {
                if (!TextUtils.isEmpty(paymentResultData.title)) {
                    newOrderId = paymentResultData.title;
                }
                if (!TextUtils.isEmpty(paymentResultData.iconUrl)) {
                    newUrl = paymentResultData.iconUrl;
                }
            } else {
                newUrl = "";
                newOrderId = this.url;
            }
        } else {
            newUrl = "";
            newOrderId = this.url;
        }
        WebsitePublisher.getInstance();
        WebsitePublisher.startPublish(this.activity, this.url, newOrderId, newUrl, "bho", null);
    }

    @Override
    public final void onFailure(String orderId) {
        // On failure, the url is published as its own title with no icon.
        WebsitePublisher.getInstance();
        WebsitePublisher.startPublish(this.activity, this.url, this.url, "", "bho", null);
    }
}
