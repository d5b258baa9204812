package com.cyvolio.downloadprovider.personal.user.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

/**
 * Bind state of the signed-in user's third-party accounts (21 = WeChat), per user:
 * -1 = not bound, otherwise the state the bind call answered.
 */
public final class AccountBindManager {
    public static final int NOT_BOUND = -1;
    private static final AccountBindManager INSTANCE = new AccountBindManager();

    private AccountBindManager() {
    }

    public static AccountBindManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences("account_bind", Context.MODE_PRIVATE);
    }

    private static String key(int type) {
        return LoginHelper.getUserId() + "_" + type;
    }

    public final int getBindState(int type) {
        if (!LoginHelper.isLoggedIn()) {
            return NOT_BOUND;
        }
        return prefs().getInt(key(type), NOT_BOUND);
    }
}
