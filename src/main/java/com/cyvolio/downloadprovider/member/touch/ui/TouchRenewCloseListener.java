/*
 * Handles closing the renewal bar: reports the close against the holder's message id when one is
 * set, then finishes the hosting screen.
 */
package com.cyvolio.downloadprovider.member.touch.ui;

import android.app.Activity;

import com.cyvolio.downloadprovider.member.payment.PayEventReporter;

/**
 * 续费条关闭监听器
 */
final class TouchRenewCloseListener implements TouchRenewView.TouchRenewListener {
    final TouchRenewHolder controller;

    TouchRenewCloseListener(TouchRenewHolder controller) {
        this.controller = controller;
    }

    @Override
    public final void onClose() {
        if (controller.msgId != null) {
            PayEventReporter.reportTouchClose(controller.msgId);
        }
        // Only an Activity context can be finished; with any other context the close is reported
        // but nothing is closed.
        if (controller.view.getContext() instanceof Activity) {
            ((Activity) controller.view.getContext()).finish();
        }
    }

}
