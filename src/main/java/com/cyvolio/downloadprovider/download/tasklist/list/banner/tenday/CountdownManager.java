/*
 * Process-wide store of keyed countdowns in seconds, driven on the main looper. remainingSeconds
 * holds each key's count. listeners holds weak references grouped by the key's hashCode, and
 * finishActions holds one runnable per hash. handler delivers per-key messages to
 * CountdownHandlerCallback, which ticks and reschedules. Keys are scoped to the logged-in user by
 * buildUserKey. getCountDownDigits and matchesUserKey take a raw key and add that prefix
 * themselves, and the shared instance comes from InstanceHolder.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.tenday;

import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.cyvolio.common.androidutil.HandlerHelper;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class CountdownManager {
    public SparseArray<Runnable> finishActions = new SparseArray<>();
    private HandlerHelper.HandlerCallback handlerCallback = new CountdownHandlerCallback(this);
    /**
     * Declared after handlerCallback, so field initialization order gives the handler a non-null
     * callback.
     */
    public HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(Looper.getMainLooper(), this.handlerCallback);
    public SparseArray<ArrayList<WeakReference<CountdownListener>>> listeners = new SparseArray<>();
    public Map<String, Integer> remainingSeconds = new HashMap<>();

    public interface CountdownListener {
        void onCountDownFinished(String str);

        void onCountDownTick(String str);
    }

    public static final class InstanceHolder {
        private static final CountdownManager INSTANCE = new CountdownManager();

        public static CountdownManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Compares referents by identity. A null listener therefore also matches any cleared
     * reference.
     */
    public final boolean hasListener(int hashCode, CountdownListener listener) {
        ArrayList<WeakReference<CountdownListener>> listeners = this.listeners.get(hashCode);
        if (listeners != null) {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                if (listeners.get(i).get() == listener) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Joins the current user id and the raw key with "#"; for example, user id 42 and key "abc"
     * give "42#abc".
     */
    public static String buildUserKey(String str) {
        LoginHelper.getInstance();
        return LoginHelper.getUserId() + "#" + str;
    }

    /**
     * The first argument must already be user-scoped, and the second is raw and gets prefixed
     * here.
     */
    public static boolean matchesUserKey(String str, String str2) {
        return TextUtils.equals(str, buildUserKey(str2));
    }

    // Returns {minute tens, minute ones, second tens, second ones}
    public final int[] getCountDownDigits(String str) {
        Integer num = this.remainingSeconds.get(buildUserKey(str));
        if (num == null) {
            return null;
        }
        // Returns null when no countdown exists for the key. For 3725 seconds, the minutes are 62
        // and the seconds 5, giving {6,2,0,5}. Minutes wrap at 100, so 6000 seconds shows 00:00.
        int intValue = (num.intValue() / 60) % 100;
        int intValue2 = num.intValue() % 60;
        return new int[]{intValue / 10, intValue % 10, intValue2 / 10, intValue2 % 10};
    }
}
