package com.cyvolio.downloadprovider.personal.user.account.address;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Response;
import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.StringResultCallback;

import org.json.JSONObject;

/**
 * The signed-in user's region (province and city): saved to the account service with the user's
 * session, and kept on this device per user once the service took it.
 */
public final class UserAddressManager {
    static final String PREFS = "user_account_address";
    /** The account service's answer to a request without a valid session. */
    public static final int ERR_NOT_LOGGED_IN = 401;
    public static final int ERR_NETWORK = -1;

    private static final UserAddressManager INSTANCE = new UserAddressManager();

    private UserAddressManager() {
    }

    public static UserAddressManager getInstance() {
        return INSTANCE;
    }

    /**
     * Saves the region; city may be empty (the whole province). The callback hears, on the main
     * thread, whether the service took it, its result code and the address as shown.
     */
    public void save(final String province, final String city, final StringResultCallback callback) {
        final long userId = LoginHelper.getUserId();
        final String sessionId = LoginHelper.getInstance().userInfo.getSessionId();
        if (!LoginHelper.isLoggedIn() || userId <= 0) {
            if (callback != null) {
                callback.onResult(false, ERR_NOT_LOGGED_IN, format(province, city));
            }
            return;
        }
        LoginHelper.request("setuserinfo", "userid=" + userId + "&sessionid=" + Uri.encode(sessionId)
                + "&province=" + Uri.encode(province == null ? "" : province)
                + "&city=" + Uri.encode(city == null ? "" : city), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                int result = json.optInt("result", ERR_NETWORK);
                if (result == 0) {
                    prefs().edit().putString("province_" + userId, province == null ? "" : province)
                            .putString("city_" + userId, city == null ? "" : city).apply();
                }
                if (callback != null) {
                    callback.onResult(result == 0, result, format(province, city));
                }
            }
        });
    }

    /** The saved region of the signed-in user as shown ("province city"), or "" when none. */
    public String getAddress() {
        if (!LoginHelper.isLoggedIn()) {
            return "";
        }
        long userId = LoginHelper.getUserId();
        SharedPreferences prefs = prefs();
        return format(prefs.getString("province_" + userId, ""), prefs.getString("city_" + userId, ""));
    }

    static String format(String province, String city) {
        if (TextUtils.isEmpty(province)) {
            return TextUtils.isEmpty(city) ? "" : city;
        }
        if (TextUtils.isEmpty(city) || city.equals(province)) {
            return province;
        }
        return province + " " + city;
    }

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
