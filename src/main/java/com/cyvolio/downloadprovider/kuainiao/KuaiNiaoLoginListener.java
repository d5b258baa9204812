/*
 * Starts the controller's trial after a successful login, but only if an action was pending.
 */
package com.cyvolio.downloadprovider.kuainiao;

import com.cyvolio.downloadprovider.member.login.account.BoolIntListener;

final class KuaiNiaoLoginListener implements BoolIntListener {
    final KuaiNiaoController controller;

    KuaiNiaoLoginListener(KuaiNiaoController controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(boolean result, int type) {
        // The flag is cleared before startTrial, so a repeated login result cannot start the trial
        // twice. A failed login leaves the flag set.
        if (result && this.controller.pendingAction) {
            this.controller.pendingAction = false;
            this.controller.startTrial();
        }
    }
}
