/*
 * Caches the private-space password of the logged-in user. It loads the password lazily from
 * preferences, where it is kept AES-encrypted and Base64-encoded under the user id. loadPassword
 * resets the cache whenever the user id changes, so hasPassword answers for the current account.
 * The presenter and LogoutListener write password and verified directly.
 */
package com.cyvolio.downloadprovider.download.privatespace.password;

import android.text.TextUtils;

import com.zenriro.common.encrypt.AES;
import com.zenriro.common.encrypt.Base64;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.util.prefs.PrivateSpacePrefs;

public final class PrivateSpacePwdManager {
    /**
     * The presenter encrypts with this key and the same padding and mode; both sides must match or
     * stored passwords no longer decrypt.
     */
    static String aesKey = "12345abcdef67890";
    private static String prefName = "private_space_pwd";
    private static PrivateSpacePwdManager instance;
    String password;
    /**
     * Set by the presenter after a correct PIN, and reset here when the user id changes.
     */
    public boolean verified;
    private long passwordUid;

    private PrivateSpacePwdManager() {
    }

    public synchronized static PrivateSpacePwdManager getInstance() {
        if (instance == null) {
            instance = new PrivateSpacePwdManager();
        }
        return instance;
    }

    private void loadPassword() {
        long uid = LoginHelper.getUserId();
        if (uid != passwordUid) {
            password = null;
            verified = false;
            passwordUid = uid;
        }
        // A user id of 0 never reads preferences. A failed Base64 decode or decrypt returns early
        // and leaves password empty.
        if (TextUtils.isEmpty(password)) {
            if (uid != 0) {
                String pwd = PrivateSpacePrefs.getPrefs().getString(String.valueOf(uid), "");
                if (!TextUtils.isEmpty(pwd)) {
                    byte[] bytes = Base64.decode(pwd);
                    if (bytes == null || bytes.length == 0) {
                        return;
                    }
                    byte[] dencryptedBytes = AES.decrypt(bytes, aesKey.getBytes(), "PKCS5Padding", "CBC");
                    if (dencryptedBytes == null) {
                        return;
                    }
                    password = new String(dencryptedBytes);
                }
            }
        }
    }

    /**
     * 当前用户是否已经设置了 隐私空间密码
     */
    public final boolean hasPassword() {
        loadPassword();
        return !TextUtils.isEmpty(password);
    }
}
