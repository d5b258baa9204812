/*
 * Verification-code send button built on CountDownView, with a 60-step countdown and a fixed
 * initial label.
 */
package com.cyvolio.downloadprovider.download.privatespace.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public final class VerifyCodeSendView extends CountDownView {
    public VerifyCodeSendView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public VerifyCodeSendView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setMaxCountDown(60);
        setText("获取验证码");
        // The callback keeps a reference to this view and rewrites its text on every tick.
        setICountDownCallback(new VerifyCodeCountDownListener(this));
    }
}
