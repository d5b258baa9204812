/*
 * Resumes a card's follow request after a login attempt finishes.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;

final class CardLoginCallback extends LoginResultCallback {
    final TopicCardHolder card;
    CardLoginCallback(TopicCardHolder card) {
        this.card = card;
    }
    
    @Override
    public final void onResult(boolean success, int retCode, Object data) {
        // The current login state is checked instead of the success flag, so the follow runs only
        // while a user is signed in.
        if (LoginHelper.isLoggedIn()) {
            card.requestFollow();
        }
    }
}
