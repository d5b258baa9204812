/*
 * Empties both id sets of its CollectedTaskIds each time LoginHelper calls onFinished, which drops
 * every recorded collected and failed id.
 */
package com.cyvolio.downloadprovider.personal.lixianspace.data;

import com.cyvolio.downloadprovider.member.login.account.FinishListener;

final class LoginLogoutListener implements FinishListener {
    final CollectedTaskIds owner;

    LoginLogoutListener(CollectedTaskIds collectedTaskIds) {
        this.owner = collectedTaskIds;
    }

    @Override
    public final void onFinished() {
        this.owner.collectedIds.clear();
        this.owner.failedIds.clear();
    }
}
