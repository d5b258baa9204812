package com.cyvolio.downloadprovider.personal;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvolio.downloadprovider.member.login.LoginHelper;

import java.util.function.BooleanSupplier;

/**
 * Waiting for the app's background work and signing in through the app's own login, for the
 * personal and publisher tests.
 */
public final class PersonalTestSupport {
    private PersonalTestSupport() {
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void signIn(String account, String password) throws InterruptedException {
        LoginHelper.getInstance().loginWithPassword(account, password, null);
        idleUntil(LoginHelper::isLoggedIn);
    }

    public static void signOut() throws InterruptedException {
        LoginHelper.getInstance().logout(null);
        idleUntil(() -> !LoginHelper.isLoggedIn());
    }
}
