// Stand-in for Alipay's pay SDK PayTask: there is no Alipay app or Alipay server here, so every order is answered
// "not paid" (resultStatus 6001, the user cancelled). The call blocks as the SDK's does: make it off the main thread.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "not paid");
        return result;
    }
}
