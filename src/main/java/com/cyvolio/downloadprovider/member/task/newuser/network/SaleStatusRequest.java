/*
 * Sends a GET request for the account's sale status. fetchSaleStatus routes the reply through
 * SaleStatusHandler, which reads the hascash field for the callback.
 */
package com.cyvolio.downloadprovider.member.task.newuser.network;

import com.cyvolio.downloadprovider.member.payment.network.IMethod;

public final class SaleStatusRequest extends NewUserRequest {

    public interface SaleStatusCallback {
        void onSaleStatus(boolean success, int saleStatus);
    }

    public SaleStatusRequest() {
        super(IMethod.GET, "https://vip-api.example/act/SaleStatus");
    }

    public final void fetchSaleStatus(SaleStatusCallback saleStatusCallback) {
        execute(new SaleStatusHandler(this, saleStatusCallback));
    }
}
