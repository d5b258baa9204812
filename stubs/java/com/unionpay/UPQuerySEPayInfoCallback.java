// Stand-in for the UnionPay SDK's UPQuerySEPayInfoCallback: the answer of the phone-pay (SE) availability check.
package com.unionpay;

import android.os.Bundle;

public interface UPQuerySEPayInfoCallback {
    void onResult(String name, String type, int cardNumbers, Bundle extras);

    void onError(String name, String type, String errorCode, String errorDesc);
}
