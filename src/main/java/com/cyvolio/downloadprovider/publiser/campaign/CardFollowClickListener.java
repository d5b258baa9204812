/*
 * Handles the follow button on a topic card: a logged-out user is sent to login first, and a
 * logged-in user goes straight to the card's follow request.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.view.View;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;

final class CardFollowClickListener implements View.OnClickListener {
    final TopicCardHolder card;
    CardFollowClickListener(TopicCardHolder card) {
        this.card = card;
    }
    
    @Override
    public final void onClick(View v) {
        if (!LoginHelper.isLoggedIn()) {
            // The login callback calls requestFollow after login ends, so the tap still leads to a
            // follow.
            card.loginHelper.startLogin(card.context, new CardLoginCallback(card), LoginFrom.PERSONAL_FOLLOW, null);
        } else {
            card.requestFollow();
        }
    }
}
