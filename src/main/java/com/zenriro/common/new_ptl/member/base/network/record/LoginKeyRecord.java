package com.zenriro.common.new_ptl.member.base.network.record;

import android.content.Context;

/** The key that lets a user sign in again without a password, kept per connection type in preferences. */
public class LoginKeyRecord {
    static final String PREFS = "xl_login_key";
    public final long userId;
    public final String account;
    public final String password;
    public final String loginKey;

    public LoginKeyRecord(long userId, String account, String password, String loginKey) {
        this.userId = userId;
        this.account = account;
        this.password = password;
        this.loginKey = loginKey;
    }

    public static void save(LoginKeyRecord record, Context context, int connectionType) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong("user_" + connectionType, record.userId)
                .putString("key_" + connectionType, record.loginKey)
                .apply();
    }
}
