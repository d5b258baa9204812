/*
 * After a successful login, reloads the curve and user points for the controller's current
 * videoId. The error code and extra flag are not used.
 */
package com.cyvolio.downloadprovider.download.player.anchor;

import com.cyvolio.downloadprovider.member.login.account.BooleanResultListener;

final class LoginStateListener implements BooleanResultListener {
    final AnchorController controller;

    LoginStateListener(AnchorController anchorController) {
        this.controller = anchorController;
    }

    @Override
    public final void onResult(boolean success, int errorCode, boolean extra) {
        if (success) {
            this.controller.loadAnchors(this.controller.videoId);
        }
    }
}
