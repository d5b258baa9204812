/*
 * Turns the user layer's real-name certification answer into a PaymentCallback result and records
 * the outcome flags on a LoginChecker. With a zero server error code it marks the check as done
 * and builds a RealNameAuthResult of ISAUTH or NOAUTH. When the user is not certified it also sets
 * needRealNameAuth. Any other code reports failure with an empty message.
 */
package com.cyvolio.downloadprovider.member.login.realname;

import com.cyvolio.downloadprovider.member.login.account.UserCallback;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem.PaymentCallback;

final class RealNameCertCallback2 extends UserCallback {
    final LoginChecker loginChecker;
    final PaymentCallback paymentCallback;

    RealNameCertCallback2(LoginChecker loginChecker, PaymentCallback paymentCallback) {
        this.loginChecker = loginChecker;
        this.paymentCallback = paymentCallback;
    }

    @Override
    public final boolean onUserIsRealNameCertificated(int serverErrCode, String realName, String cardId, boolean isCertification, Object object, int actionId) {
        // Only code 0 counts as an answer. For example, code 0 with isCertification false yields
        // NOAUTH and sets both realNameChecked and needRealNameAuth, while code 5 leaves both
        // flags untouched.
        if (serverErrCode == 0) {
            this.loginChecker.realNameChecked = true;
            LoginChecker.RealNameAuthResult realNameAuthResult = new LoginChecker.RealNameAuthResult();
            if (isCertification) {
                realNameAuthResult.authStatus = "ISAUTH";
            } else {
                realNameAuthResult.authStatus = "NOAUTH";
                this.loginChecker.needRealNameAuth = true;
            }
            // When paymentCallback is null, only the LoginChecker flags change.
            if (this.paymentCallback != null) {
                this.paymentCallback.onSuccess(realNameAuthResult);
            }
        } else if (this.paymentCallback != null) {
            this.paymentCallback.onFailure("");
        }
        // The superclass handler still runs on every path, and its return value is passed through.
        return super.onUserIsRealNameCertificated(serverErrCode, realName, cardId, isCertification, object, actionId);
    }
}
