package com.cyvolio.downloadprovider.action.manager;

import com.cyvolio.downloadprovider.interaction.like.ActionManager;

/**
 * Sends the actions (likes) that could not reach the server again, off the broadcast thread, when
 * the network is back.
 */
public final class ActionManagerTask implements Runnable {
    final ActionManager actionManager;

    public ActionManagerTask(ActionManager actionManager) {
        this.actionManager = actionManager;
    }

    @Override
    public final void run() {
        this.actionManager.retryPending();
    }
}
