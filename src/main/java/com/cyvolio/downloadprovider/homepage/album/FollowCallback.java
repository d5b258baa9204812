/*
 * Follow-button callbacks that turn follow events into album-page stats and name the login origin
 * used when following requires a login. onFollowStart reports a success result with an empty error
 * code, onFollowFailed reports a failure with its code, and onFollowClick reports a follow click.
 */
package com.cyvolio.downloadprovider.homepage.album;

import com.cyvolio.downloadprovider.homepage.choiceness.ui.widget.FollowBtnView;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;

final class FollowCallback implements FollowBtnView.FollowListener {
    final AlbumDetailActivity activity;

    FollowCallback(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFollowStart() {
        if (activity.isDataMissing()) {
            return;
        }

        activity.statData.reportFollowResult(true, "");
    }

    @Override
    public final void onFollowFailed(String errorCode) {
        if (activity.isDataMissing()) {
            return;
        }

        activity.statData.reportFollowResult(false, errorCode);
    }

    /**
     * Unlike the two result callbacks, this click is logged even when album data is missing.
     */
    @Override
    public final void onFollowClick() {
        activity.statData.reportClick("follow");
    }

    @Override
    public final LoginFrom getLoginFrom() {
        return LoginFrom.ALBUM_DETAIL_FOLLOW;
    }
}
