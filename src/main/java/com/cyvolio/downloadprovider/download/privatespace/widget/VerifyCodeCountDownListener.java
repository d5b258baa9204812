/*
 * Countdown callback that drives the label and enabled state of a VerifyCodeSendView.
 */
package com.cyvolio.downloadprovider.download.privatespace.widget;

import com.cyvolio.downloadprovider.member.payment.CountDownHelper;

final class VerifyCodeCountDownListener implements CountDownHelper.CountDownCallback {
    final VerifyCodeSendView view;

    VerifyCodeCountDownListener(VerifyCodeSendView verifyCodeSendView) {
        this.view = verifyCodeSendView;
    }

    @Override
    public final void onCountDownTick(int i) {
        // Each tick puts the remaining seconds into the format string, so a tick of 42 inserts 42
        // in place of %s.
        this.view.setText(String.format("%s秒后重新获取", new Object[]{Integer.valueOf(i)}));
    }

    @Override
    public final void onCountDownFinished() {
        // On finish it restores the initial label and re-enables the view so a new code can be
        // requested.
        this.view.setText("获取验证码");
        this.view.setEnabled(true);
    }
}
