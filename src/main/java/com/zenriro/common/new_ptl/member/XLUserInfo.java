package com.zenriro.common.new_ptl.member;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.EnumMap;
import java.util.Map;

/** The signed-in user as the account server describes it; kept in the "xl_user_info" preferences. */
public class XLUserInfo {
    public enum USERINFOKEY {
        UserID("userID"),
        SessionID("sessionID"),
        NickName("nickName"),
        UserName("userName"),
        ImgURL("imgURL"),
        VipLevel("vipLevel"),
        IsVip("isVip"),
        Phone("phone"),
        Mail("mail");

        public final String jsonKey;

        USERINFOKEY(String jsonKey) {
            this.jsonKey = jsonKey;
        }
    }

    static final String PREFS = "xl_user_info";
    private final Map<USERINFOKEY, String> values = new EnumMap<>(USERINFOKEY.class);

    public synchronized void parseUserInfo(JSONObject json) {
        for (USERINFOKEY k : USERINFOKEY.values()) {
            if (json.has(k.jsonKey)) {
                values.put(k, json.optString(k.jsonKey));
            }
        }
    }

    public synchronized String getStringValue(USERINFOKEY key) {
        String v = values.get(key);
        return v == null ? "" : v;
    }

    public synchronized long getLongValue(USERINFOKEY key) {
        try {
            return Long.parseLong(getStringValue(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public synchronized boolean isLogined() {
        return getLongValue(USERINFOKEY.UserID) != 0 && !getStringValue(USERINFOKEY.SessionID).isEmpty();
    }

    public synchronized void clearUserData() {
        values.clear();
    }

    public synchronized void saveUserInfo(Context context) {
        SharedPreferences.Editor e = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear();
        for (Map.Entry<USERINFOKEY, String> v : values.entrySet()) {
            e.putString(v.getKey().jsonKey, v.getValue());
        }
        e.apply();
    }

    public synchronized void loadUserInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        values.clear();
        for (USERINFOKEY k : USERINFOKEY.values()) {
            String v = sp.getString(k.jsonKey, null);
            if (v != null) {
                values.put(k, v);
            }
        }
    }
}
