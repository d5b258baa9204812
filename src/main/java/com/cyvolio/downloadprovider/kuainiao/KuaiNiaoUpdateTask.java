/*
 * Runnable that makes the manager check trial status using the manager's trialTask field as it
 * stands when run executes.
 */
package com.cyvolio.downloadprovider.kuainiao;

final class KuaiNiaoUpdateTask implements Runnable {
    final KuaiNiaoManager owner;

    KuaiNiaoUpdateTask(KuaiNiaoManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        KuaiNiaoManager.checkTrial(this.owner.trialTask);
    }
}
