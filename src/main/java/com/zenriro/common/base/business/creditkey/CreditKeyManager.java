/*
 * Keeps a credit key and a device identify string in a private SharedPreferences file and mirrors
 * each one in a field. The constructor loads both values. The getters reload from storage before
 * returning. The update methods ignore empty input, set the field and persist it with apply.
 */
package com.zenriro.common.base.business.creditkey;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zenriro.common.base.XLLog;

import org.json.JSONObject;

public class CreditKeyManager {
    private static final String TAG = "CreditKeyManager";
    private static final String CK_KEY_NAME = "device-credit-key";
    private static final String CK_XANTIS_NAME = "device-xantis-identify";
    private static final String CK_VERSION_NAME = "credit-key-version";
    /**
     * Written alongside each credit key save; nothing here reads it back.
     */
    private static final int CK_VERSION = 100;

    private static final String CK_FILE_NAME = "xl-acc-credit-key";
    private Context mContext;
    private SharedPreferences mCreditKeySp;
    private String mCreditKey = "";
    private String mXantisIdentify = "";

    public CreditKeyManager(@NonNull Context context) {
        mContext = context;
        // With a null context mCreditKeySp stays null, so every load and save does nothing and the
        // getters return the empty defaults.
        if (mContext != null) {
            mCreditKeySp = mContext.getSharedPreferences(CK_FILE_NAME, Context.MODE_PRIVATE);
            loadCreditKey();
            loadXantisIdentify();
        }
    }

    private void loadCreditKey() {
        if (mCreditKeySp != null) {
            mCreditKey = mCreditKeySp.getString(CK_KEY_NAME, "");
            XLLog.v(TAG, "loadCreditKey = " + mCreditKey);
        }
    }

    private void loadXantisIdentify() {
        if (mCreditKeySp != null) {
            mXantisIdentify = mCreditKeySp.getString(CK_XANTIS_NAME, "");
            XLLog.v(TAG, "loadXantisIdentify = " + mXantisIdentify);
        }
    }

    /**
     * Writes the identify string and the version in the same edit as the key. The save is skipped
     * when the key is empty, so an empty key never overwrites a stored one.
     */
    private void saveCreditKey() {
        if (mCreditKeySp != null && !TextUtils.isEmpty(mCreditKey)) {
            SharedPreferences.Editor editor = mCreditKeySp.edit();
            editor.putString(CK_KEY_NAME, mCreditKey);
            editor.putString(CK_XANTIS_NAME, mXantisIdentify);
            editor.putInt(CK_VERSION_NAME, CK_VERSION);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a following getCreditKey already sees the new value.
            editor.apply();
            XLLog.v(TAG, "saveCreditKey = " + mCreditKey);
        }
    }

    private void saveXantisIdentify() {
        if (mCreditKeySp != null && !TextUtils.isEmpty(mXantisIdentify)) {
            SharedPreferences.Editor editor = mCreditKeySp.edit();
            editor.putString(CK_XANTIS_NAME, mXantisIdentify);
            editor.apply();
            XLLog.v(TAG, "mXantisIdentify = " + mXantisIdentify);
        }
    }

    @NonNull
    public String getCreditKey() {
        // Reloading means the returned value is the stored one rather than only this instance's
        // field.
        loadCreditKey();
        return mCreditKey;
    }

    @NonNull
    public String getXantisIdentify() {
        loadXantisIdentify();
        return mXantisIdentify;
    }

    public boolean updateCreditKey(String creditKey) {
        boolean ret = false;
        if (!TextUtils.isEmpty(creditKey)) {
            mCreditKey = creditKey;
            XLLog.v(TAG, "updateCreditKey = " + mCreditKey);
            saveCreditKey();
            ret = true;
        }
        return ret;
    }

    /**
     * Returns false when the object is null or has no creditkey. A present but empty value is
     * rejected by the string overload, so that case also gives false.
     */
    public boolean updateCreditKey(JSONObject object) {
        boolean ret = false;
        if(object != null && object.has("creditkey")){
            String creditKey = object.optString("creditkey");
            ret = updateCreditKey(creditKey);
        }
        return ret;

    }

    /**
     * Follows the same rule as updateCreditKey: empty input returns false and leaves both the
     * field and storage unchanged.
     */
    public boolean updateXantisIdentify(String indentify) {
        boolean ret = false;
        if (!TextUtils.isEmpty(indentify)) {
            mXantisIdentify = indentify;
            XLLog.v(TAG, "updateXantisIdentify = " + indentify);
            saveXantisIdentify();
            ret = true;
        }

        return ret;
    }
}
