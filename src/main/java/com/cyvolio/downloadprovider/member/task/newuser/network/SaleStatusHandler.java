/*
 * Reads the sale status from the hascash field of a successful reply and passes it on; errors
 * report failure with -1.
 */
package com.cyvolio.downloadprovider.member.task.newuser.network;

import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;

import org.json.JSONObject;

final class SaleStatusHandler implements JsonResponseListener {
    final SaleStatusRequest.SaleStatusCallback callback;
    final SaleStatusRequest request;

    SaleStatusHandler(SaleStatusRequest saleStatusRequest, SaleStatusRequest.SaleStatusCallback saleStatusCallback) {
        this.request = saleStatusRequest;
        this.callback = saleStatusCallback;
    }

    @Override // com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener
    public final void onError(int code, String message) {
        if (this.callback != null) {
            this.callback.onSaleStatus(false, -1);
        }
    }

    @Override // com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener
    public final void onSuccess(JSONObject json) {
        // A missing field reads as 0 here, and SaleStatusListener stores that 0, unlike the -1
        // sent on error, which it skips.
        int optInt = json.optInt("hascash");
        if (this.callback != null) {
            this.callback.onSaleStatus(true, optInt);
        }
    }
}
