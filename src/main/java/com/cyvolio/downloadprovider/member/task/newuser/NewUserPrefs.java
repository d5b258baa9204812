/*
 * Stores per-account new-user state in the "new_user_task" preference store. Every key ends with
 * the current user id, so each account reads its own set of entries. The manager and the listener
 * classes read and write these entries, and each write is applied at once.
 */
package com.cyvolio.downloadprovider.member.task.newuser;

import com.cyvolio.common.androidutil.PreferenceStore;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.paycenter.PayCenterHelper;

public final class NewUserPrefs {
    PreferenceStore store = new PreferenceStore("new_user_task");

    static String getPrizeKey() {
        PayCenterHelper.getInstance();
        return "key_user_has_task_prize_" + LoginHelper.getUserId();
    }

    private static String getNewUserKey() {
        PayCenterHelper.getInstance();
        return "new_user_" + LoginHelper.getUserId();
    }

    static String getSaleStatusKey() {
        PayCenterHelper.getInstance();
        return "sale_status_" + LoginHelper.getUserId();
    }

    NewUserPrefs() {
    }

    // Stored as 1 for a new user and 2 otherwise, so a missing entry means "not checked yet".
    final void setNewUser(boolean is_new_user) {
        this.store.putInt(getNewUserKey(), is_new_user ? 1 : 2);
        this.store.apply();
    }

    public final boolean isNewUser() {
        // A missing entry reads as not new, and so does the stored value 2.
        return hasNewUserRecord() && this.store.getInt(getNewUserKey(), 0) == 1;
    }

    final void setPrizeReceived(boolean prize_received) {
        this.store.putBoolean(getPrizeKey(), prize_received);
        this.store.apply();
    }

    public final boolean hasNewUserRecord() {
        return this.store.contains(getNewUserKey());
    }

    public final int getSaleStatus() {
        // Returns -1 when no sale status has been stored for this account.
        return this.store.getInt(getSaleStatusKey(), -1);
    }
}
