/*
 * Runs a countdown on a SearchManager. Each tick of the handler-based timer lowers the owner's
 * remaining seconds, refreshes its view, notifies its listener and finishes it once the count
 * reaches zero.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.cache;

import android.os.Handler;

import com.cyvolio.downloadprovider.download.util.HandlerTimer;

public final class CountdownHandler extends HandlerTimer
{
    final SearchManager owner;

    public CountdownHandler(SearchManager owner, Handler handler)
    {
        super(handler);
        this.owner = owner;
    }

    @Override
    public final void tick()
    {
        // With no listener the tick returns early, so remainingSeconds stays unchanged.
        if(owner.listener == null)
            return;
        owner.remainingSeconds--;
        owner.updateView();
        owner.listener.onTick();
        // Uses <= so a count that starts at or below zero also finishes. For example, 1 drops to
        // 0, onTick runs, then onFinished.
        if(owner.remainingSeconds <= 0L)
            owner.onFinished();
    }
}
