package com.cyvolio.downloadprovider.publiser.per.dynamic.request;

import com.cyvolio.downloadprovider.member.payment.network.IMethod;
import com.cyvolio.downloadprovider.publiser.per.dynamic.ItemData;

import java.util.List;

/**
 * Fetches the dynamic list. The body goes through JsonDataListener, then
 * DynamicListResponseParser; transport errors go through VolleyErrorListener to the same parser.
 */
public final class DynamicListRequest extends BaseDynamicRequest {

    /**
     * resultCode 0 means success; data is null on any error.
     */
    public interface DynamicListCallback {
        void onResult(int resultCode, List<ItemData> data);
    }

    public DynamicListRequest() {
        super(IMethod.GET, "https://api.example/sl/dynamic");
    }

    public final void fetch(DynamicListCallback listener) {
        DynamicListResponseParser responseListener = new DynamicListResponseParser(this, listener);
        executeJson(null, new JsonDataListener(this, responseListener), new VolleyErrorListener(this, responseListener));
    }
}
