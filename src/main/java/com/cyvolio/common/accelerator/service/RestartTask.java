/*
 * Creates and starts the countdown on the main looper when startCountdown was called from another
 * thread, using the manager's duration at the moment it runs.
 */
package com.cyvolio.common.accelerator.service;

final class RestartTask implements Runnable {

    final KeepAliveManager manager;

    RestartTask(KeepAliveManager keepAliceHandler) {
        manager = keepAliceHandler;
    }

    @Override
    public final void run() {
        manager.timer = manager.new CountdownTimer(manager.duration * 1000);
        manager.timer.start();
    }
}
