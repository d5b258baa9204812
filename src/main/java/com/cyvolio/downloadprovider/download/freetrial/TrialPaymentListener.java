/*
 * Handles a boolean result from LoginHelper, and only when its first argument is true. It ends a
 * trying trial if the user is now VIP or super VIP: the record is marked try_over, listeners get
 * onTrialEnded and onTrialStopped, and the handler thread is shut down. It then refreshes the
 * manager's memberActive flag from PaymentChecker.isVip and, if the flag is set, refreshes the
 * speed samplers of tasks without a trial record.
 */
package com.cyvolio.downloadprovider.download.freetrial;

import com.cyvolio.downloadprovider.download.speed.SpeedStatusStore;
import com.cyvolio.downloadprovider.member.login.account.BooleanResultListener;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.paycenter.PayCenterHelper;

import java.util.Iterator;

final class TrialPaymentListener implements BooleanResultListener {
    final TrialManager trialManager;

    TrialPaymentListener(TrialManager trialManager) {
        this.trialManager = trialManager;
    }

    @Override
    public final void onResult(boolean z, int i, boolean z2) {
        if (z) {
            long tryingTaskId = this.trialManager.getTryingTaskId();
            // Plain VIP is enough here, while TrialMemberListener requires super VIP.
            if (tryingTaskId != -1 && (PaymentChecker.isVip() || PaymentChecker.isSuperVip())) {
                if (this.trialManager.hasRecord(tryingTaskId) && !this.trialManager.isTryOver(tryingTaskId)) {
                    // No end snapshots or engine reset are done here, unlike stopSpeedupTry.
                    TrialManager.TrialRecord trialRecord = (TrialManager.TrialRecord) this.trialManager.records.get(tryingTaskId);
                    trialRecord.state = SpeedupTryState.try_over;
                    this.trialManager.records.put(tryingTaskId, trialRecord);
                    this.trialManager.notifyTrialEnded(tryingTaskId);
                    if (this.trialManager.trialLooper != null) {
                        this.trialManager.trialHandler.removeCallbacksAndMessages(null);
                        this.trialManager.trialLooper.quit();
                        this.trialManager.trialLooper = null;
                    }
                }
                if (tryingTaskId != -1 && this.trialManager.hasRecord(tryingTaskId)) {
                    Iterator it = this.trialManager.listeners.listeners.iterator();
                    while (it.hasNext()) {
                        TrialManager.TrialListener trialListener = (TrialManager.TrialListener) it.next();
                        boolean z3 = ((TrialManager.TrialRecord) this.trialManager.records.get(tryingTaskId)).isMember;
                        trialListener.onTrialStopped(z3, tryingTaskId, SpeedStatusStore.isUnlimited(tryingTaskId));
                    }
                }
            }
            // The PayCenterHelper singleton is obtained before the VIP status is read, as in the
            // TrialManager constructor.
            PayCenterHelper.InstanceHolder.getInstance();
            this.trialManager.memberActive = PaymentChecker.isVip();
            if (this.trialManager.memberActive) {
                this.trialManager.notifyUntrackedTasks();
            }
        }
    }
}
