/*
 * Resets TrialTextBuilder's shared state on TrialManager callbacks: every end or failure clears
 * cachedTipText, and an end that was not forced also clears pendingCountdown.
 */
package com.cyvolio.downloadprovider.download.freetrial.helper;

import com.cyvolio.downloadprovider.download.freetrial.TrialManager;
import com.cyvolio.downloadprovider.member.payment.activity.PayActivityManager;

final class TrialTextCacheListener extends TrialManager.TrialListener {
    @Override
    public final void onTrialEnded(long taskId, boolean forceEnd) {
        TrialTextBuilder.cachedTipText = null;
        if (!forceEnd) {
            PayActivityManager.SingletonHolder.getInstance();
            TrialTextBuilder.pendingCountdown = null;
        }
    }

    @Override
    public final void onTrialFailed(long taskId, boolean forceEnd) {
        TrialTextBuilder.cachedTipText = null;
    }
}
