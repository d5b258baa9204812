package com.cyvolio.downloadprovider.member.login.account;

import com.zenriro.common.new_ptl.member.XLOnUserListener;

/**
 * Base of the account service's user callbacks; each subclass overrides the answers it waits for.
 * The return value tells whether the answer was consumed.
 */
public abstract class UserCallback extends XLOnUserListener {
    /** Whether the user has passed real-name certification (errorCode 0 when the query worked). */
    public boolean onUserIsRealNameCertificated(int errorCode, String realName, String cardId, boolean certified, Object userData,
            int actionId) {
        return false;
    }
}
