/*
 * Groups the callback interfaces used by the account code: success and failure signals,
 * third-party binding status and user info, bound-account lists, login info with space quota,
 * progress, string results and user operations. The final class holds no state and only namespaces
 * the nested interfaces, which callers implement and hand to the operations that report back
 * through them.
 */
package com.cyvolio.downloadprovider.member.login.account;

import com.zenriro.common.new_ptl.member.XLBindedOtherAccountItem;
import com.zenriro.common.new_ptl.member.XLThirdUserInfo;
import com.cyvolio.downloadprovider.member.login.SpaceQuotaInfo;

public final class LoginCallbacks {

    public interface AccountActionListener {
        void onFailure();

        void onSuccess();
    }

    public interface AccountOpListener {
        void onSuccess();

        void onFailure(int errorCode);
    }

    public interface BindStatusListener {
        /**
         * Reports a status code and an error code separately, plus a message, so a caller can tell
         * the binding state apart from a request failure.
         */
        void onStatus(int statusCode, int errorCode, String message);

        void onUserInfo(int errorCode, XLThirdUserInfo userInfo);
    }

    public interface BindedAccountListener {
        /**
         * Receives the bound accounts as an array; onStart is declared separately so a caller can
         * react before results arrive.
         */
        void onBindedAccounts(XLBindedOtherAccountItem[] accounts);

        void onStart();
    }

    /**
     * Declares no methods, so implementing it only adds a type marker.
     */
    public interface EmptyListener {
    }

    public interface LoginCompleteListener {
        void onSuccess();

        /**
         * Besides the plain success signal, this variant carries the access token and open id.
         */
        void onSuccessWithToken(String accessToken, String openId);
    }

    /**
     * Told (onFinished) when a logout has finished.
     */
    public interface LogoutListener extends FinishListener {
    }

    public interface LoginInfoListener {
        void onLoginInfo(int errorCode, SpaceQuotaInfo spaceQuotaInfo);
    }

    public interface ProgressListener {
        void onProgress(int width, long progress, long total);
    }

    public interface SimpleActionListener {
        void onSuccess();
    }

    public interface StringResultListener {
        void onResult(int errorCode, String result);
    }

    public interface ThirdPartyAuthListener {
        void onAuthResult(int type, String errorMsg, byte[] result);
    }

    public interface ThirdUserInfoListener {

        void onThirdUserInfo(XLThirdUserInfo userInfo);
    }

    public interface UserOperationListener {
        void onResult(int errorCode, String message);

        /**
         * Unlike onResult, this method carries a type code and an extra string alongside the
         * message.
         */
        void onResultWithExtra(int type, String message, String extra);

        void onFailure(int errorCode, String message);
    }

}
