package com.cyvolio.downloadprovider.download.tasklist.list.banner.vipredpacket;

import android.os.Handler;

/**
 * Ticks the VIP red packet countdown once a second on the given handler.
 */
public final class VipRedPacketTimer implements Runnable {
    private final VipRedPacketManager manager;
    private final Handler handler;
    private boolean running;

    public VipRedPacketTimer(VipRedPacketManager manager, Handler handler) {
        this.manager = manager;
        this.handler = handler;
    }

    /** fromStart: the countdown begins again from the offer's full time. */
    public void start(boolean fromStart) {
        if (fromStart) {
            manager.remainTime = manager.countDown;
        }
        handler.removeCallbacks(this);
        running = true;
        handler.postDelayed(this, 1000L);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        manager.onTick();
        if (running) {
            handler.postDelayed(this, 1000L);
        }
    }
}
