/*
 * Ends the running trial when a membership result arrives and the user is now a super VIP. A
 * trying record is forced to try_over, listeners get onTrialEnded and then onTrialStopped with the
 * record's isMember flag, and the handler thread is shut down. The callback's own arguments are
 * not used.
 */
package com.cyvolio.downloadprovider.download.freetrial;

import com.cyvolio.downloadprovider.download.speed.SpeedStatusStore;
import com.cyvolio.downloadprovider.member.login.account.BoolIntListener;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;

import java.util.Iterator;

final class TrialMemberListener implements BoolIntListener {
    final TrialManager trialManager;

    TrialMemberListener(TrialManager trialManager) {
        this.trialManager = trialManager;
    }

    @Override
    public final void onResult(boolean z, int i) {
        long tryingTaskId = this.trialManager.getTryingTaskId();
        // Only trying trials are affected; one still in ready state continues.
        if (tryingTaskId != -1 && PaymentChecker.isSuperVip()) {
            if (this.trialManager.hasRecord(tryingTaskId) && !this.trialManager.isTryOver(tryingTaskId)) {
                TrialManager.TrialRecord trialRecord = (TrialManager.TrialRecord) this.trialManager.records.get(tryingTaskId);
                // No end snapshots or engine reset are done here, unlike stopSpeedupTry.
                trialRecord.state = SpeedupTryState.try_over;
                this.trialManager.records.put(tryingTaskId, trialRecord);
                this.trialManager.notifyTrialEnded(tryingTaskId);
                if (this.trialManager.trialLooper != null) {
                    this.trialManager.trialHandler.removeCallbacksAndMessages(null);
                    this.trialManager.trialLooper.quit();
                    this.trialManager.trialLooper = null;
                }
            }
            // onTrialStopped is sent whenever the record exists, even if the trial was already
            // over before this call.
            if (tryingTaskId != -1 && this.trialManager.hasRecord(tryingTaskId)) {
                Iterator it = this.trialManager.listeners.listeners.iterator();
                while (it.hasNext()) {
                    TrialManager.TrialListener trialListener = (TrialManager.TrialListener) it.next();
                    boolean z2 = ((TrialManager.TrialRecord) this.trialManager.records.get(tryingTaskId)).isMember;
                    trialListener.onTrialStopped(z2, tryingTaskId, SpeedStatusStore.isUnlimited(tryingTaskId));
                }
            }
        }
    }
}
