// Stand-in for the UnionPay SDK's UPPayAssistEx: no UnionPay app or phone-pay service is on this device, so
// starting a payment answers PLUGIN_NOT_FOUND (nothing is paid) and the phone-pay check reports it unsupported.
package com.unionpay;

import android.app.Activity;
import android.content.Context;

public final class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    private UPPayAssistEx() {
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        return PLUGIN_NOT_FOUND;
    }

    public static int startSEPay(Activity activity, String spId, String sysProvider, String tn, String mode, String seType) {
        return PLUGIN_NOT_FOUND;
    }

    public static int getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        if (callback != null) {
            callback.onError("", "", "-1", "phone pay not supported on this device");
        }
        return PLUGIN_VALID;
    }
}
