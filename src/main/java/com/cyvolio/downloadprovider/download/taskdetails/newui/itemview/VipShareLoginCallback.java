/*
 * Login callback for the invite button that passes only the success flag to
 * ShareVipViewHolder.onLoginResult for its holder and ignores the member id and the extra object.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;

final class VipShareLoginCallback extends LoginResultCallback {
    final ShareVipViewHolder holder;

    VipShareLoginCallback(ShareVipViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onResult(boolean isLogin, int memberId, Object obj) {
        ShareVipViewHolder.onLoginResult(this.holder, isLogin);
    }
}
