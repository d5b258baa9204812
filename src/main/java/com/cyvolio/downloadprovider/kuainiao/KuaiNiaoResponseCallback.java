/*
 * Handles the trial-info reply for the controller. It clears the querying flag and reads the
 * remaining trial count. The count is then either reported to the manager's listeners or leads to
 * a controller reset.
 */
package com.cyvolio.downloadprovider.kuainiao;

import com.cyvolio.common.accelerator.bean.TryInfoResponse;
import com.cyvolio.common.accelerator.network.RequestCallback;

import java.util.Iterator;

public final class KuaiNiaoResponseCallback implements RequestCallback {
    final KuaiNiaoController controller;

    public KuaiNiaoResponseCallback(KuaiNiaoController controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(Object sender, int method, String urlStr, Object data) {
        int numOfTry;
        TryInfoResponse result = (TryInfoResponse) data;
        KuaiNiaoController controller = this.controller;
        controller.querying = false;
        // A null response or a missing tryInfo counts as zero tries, which leads to the reset
        // below.
        if (result == null || result.tryInfo == null) {
            numOfTry = 0;
        } else {
            numOfTry = result.tryInfo.numOfTry;
        }
        KuaiNiaoController controller2 = this.controller;
        // When KuaiNiaoController.isEnabled() is false, the count is not stored and the controller
        // is reset even if tries remain.
        if (KuaiNiaoController.isEnabled()) {
            controller2.numOfTry = numOfTry;
            if (numOfTry > 0) {
                // The count is stored regardless of isActive; only the notification depends on it.
                // For example, numOfTry 3 on an active controller sends onTrialCount(3) to each
                // listener and returns without a reset.
                if (controller2.isActive()) {
                    Iterator it = controller2.manager.listeners.iterator();
                    while (it.hasNext()) {
                        ((KuaiNiaoStateListener) it.next()).onTrialCount(numOfTry);
                    }
                }
                return;
            }
        }
        // Reached when the count is zero or negative, or when the feature is disabled.
        controller2.reset();
    }
}
