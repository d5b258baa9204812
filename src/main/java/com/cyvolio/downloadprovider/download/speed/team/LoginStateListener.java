/*
 * When login finishes, clears the manager's stored records of team tasks already shown, so the
 * next current task is recorded again.
 */
package com.cyvolio.downloadprovider.download.speed.team;

import com.cyvolio.downloadprovider.member.login.account.FinishListener;

final class LoginStateListener implements FinishListener {

    final TeamSpeedManager manager;

    LoginStateListener(TeamSpeedManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFinished() {
        //清除已展示过的加速队伍记录
        this.manager.records.clearRecords();
    }
}
