/*
 * On logout, drops any pending controller action and clears the accelerator core's user by passing
 * empty strings, false and null.
 */
package com.cyvolio.downloadprovider.kuainiao;

import com.cyvolio.common.accelerator.Accelerator;
import com.cyvolio.downloadprovider.member.login.account.FinishListener;

final class KuaiNiaoLogoutListener implements FinishListener {
    final KuaiNiaoController controller;

    KuaiNiaoLogoutListener(KuaiNiaoController controller) {
        this.controller = controller;
    }

    @Override
    public final void onFinished() {
        // Clearing the flag stops a later login result from starting a trial queued before this
        // logout.
        this.controller.pendingAction = false;
        Accelerator.getInstance().core.updateUser("", "", false, null);
    }
}
