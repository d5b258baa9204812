package com.cyvolio.downloadprovider.util;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.util.prefs.InitPrefs;

/**
 * Remembers that an account was just registered on this device, so the first agreement confirm
 * after it can greet the new user once.
 */
final class SignupFlagChecker {
    static final String KEY_FIRST_REGISTER = "key_first_register";

    private SignupFlagChecker() {
    }

    /** True once after registration set KEY_FIRST_REGISTER: the flag is cleared as it is read. */
    static boolean isFirstRegister() {
        if (!InitPrefs.getBoolean(BrothersApplication.getInstance(), KEY_FIRST_REGISTER)) {
            return false;
        }
        InitPrefs.setBoolean(BrothersApplication.getInstance(), KEY_FIRST_REGISTER, false);
        return true;
    }
}
