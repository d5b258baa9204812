package com.cyvolio.downloadprovider.member.login.operation;

/**
 * Callbacks of one login operation (password, stored session or third party).
 */
public final class LoginOperationCallbacks {
    private LoginOperationCallbacks() {
    }

    public interface LoginOperationListener {
        void onSuccess();
    }
}
