/*
 * When LoginHelper reports finish and the trying trial was started while the user was VIP (per its
 * record), forces that trial over, sends onTrialEnded and onTrialStopped to listeners, and shuts
 * down the handler thread. Afterwards it refreshes tasks without a trial record if the manager had
 * memberActive set, then clears that flag.
 */
package com.cyvolio.downloadprovider.download.freetrial;

import com.cyvolio.downloadprovider.download.speed.SpeedStatusStore;
import com.cyvolio.downloadprovider.member.login.account.FinishListener;

import java.util.Iterator;

final class TrialLoginListener implements FinishListener {
    final TrialManager trialManager;

    TrialLoginListener(TrialManager trialManager) {
        this.trialManager = trialManager;
    }

    @Override
    public final void onFinished() {
        long tryingTaskId = this.trialManager.getTryingTaskId();
        // isMember was captured by TrialHelper.startTrial when the record was created.
        if (tryingTaskId != -1 && ((TrialManager.TrialRecord) this.trialManager.records.get(tryingTaskId)).isMember) {
            if (this.trialManager.hasRecord(tryingTaskId) && !this.trialManager.isTryOver(tryingTaskId)) {
                TrialManager.TrialRecord trialRecord = (TrialManager.TrialRecord) this.trialManager.records.get(tryingTaskId);
                // Unlike stopSpeedupTry, this path sets no end size or duration and does not reset
                // the engine task state, so getTrialAverageSpeed gives 0 for the task.
                trialRecord.state = SpeedupTryState.try_over;
                this.trialManager.records.put(tryingTaskId, trialRecord);
                this.trialManager.notifyTrialEnded(tryingTaskId);
                if (this.trialManager.trialLooper != null) {
                    this.trialManager.trialHandler.removeCallbacksAndMessages(null);
                    // Quitting the looper does not stop a poll already running;
                    // TrialMessageHandler's loop leaves on its own once it sees try_over.
                    this.trialManager.trialLooper.quit();
                    this.trialManager.trialLooper = null;
                }
            }
            if (tryingTaskId != -1 && this.trialManager.hasRecord(tryingTaskId)) {
                Iterator it = this.trialManager.listeners.listeners.iterator();
                while (it.hasNext()) {
                    TrialManager.TrialListener trialListener = (TrialManager.TrialListener) it.next();
                    boolean z = ((TrialManager.TrialRecord) this.trialManager.records.get(tryingTaskId)).isMember;
                    trialListener.onTrialStopped(z, tryingTaskId, SpeedStatusStore.isUnlimited(tryingTaskId));
                }
            }
        }
        if (this.trialManager.memberActive) {
            this.trialManager.notifyUntrackedTasks();
        }
        // Cleared even when no trial was running.
        this.trialManager.memberActive = false;
    }
}
