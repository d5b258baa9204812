/*
 * Static wrappers that forward third-party account bind and unbind requests to the XLUserUtil
 * singleton, passing the caller's listener and null as the final argument. The class also offers a
 * lazily created singleton, although neither forwarding method uses instance state.
 */
package com.cyvolio.downloadprovider.member.login.account;

import com.zenriro.common.new_ptl.member.XLOnUserListener;
import com.zenriro.common.new_ptl.member.XLUserUtil;

public class ThirdPartyBinder {
    private static volatile ThirdPartyBinder instance = null;

    private ThirdPartyBinder() {
    }

    public static ThirdPartyBinder getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two racing threads from both constructing it.
        if (instance == null) {
            synchronized (ThirdPartyBinder.class) {
                if (instance == null) {
                    instance = new ThirdPartyBinder();
                }
            }
        }
        return instance;
    }

    public static void unbindOtherAccount(int thirdPartyType, XLOnUserListener listener) {
        XLUserUtil.getInstance().userUnBindOtherAccount(thirdPartyType, listener, null);
    }

    public static void bindOtherAccount(int thirdPartyType, String thirdPartyId, String thirdPartyToken, XLOnUserListener listener) {
        XLUserUtil.getInstance().userBindOtherAccount(thirdPartyType, thirdPartyId, thirdPartyToken, listener, null);
    }
}
