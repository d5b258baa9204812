package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import com.cyvolio.downloadprovider.member.login.realname.AuthStatus;
import com.cyvolio.downloadprovider.member.login.realname.LoginResultCallback;

/**
 * The invite waited for the account check (real name); once it passed the invite goes on.
 */
final class LoginCheckCallback extends LoginResultCallback {
    final ShareVipViewHolder holder;

    LoginCheckCallback(ShareVipViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(AuthStatus authStatus) {
        if (authStatus != null && (authStatus.isAuthed || authStatus.isCertified)) {
            ShareVipViewHolder.showInvitingDialog(holder);
        }
    }
}
