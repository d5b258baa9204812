package com.cyvolio.downloadprovider.download.privatespace;

import android.content.Context;

import com.cyvolio.downloadprovider.download.privatespace.ui.PrivateSpaceTipDialog;

/** Asks the user to verify the bound phone again before the private space opens ("去验证" / "取消"). */
public final class ReVerifyDialog extends PrivateSpaceTipDialog {

    public ReVerifyDialog(Context context) {
        super(context, "账号状态已变化，为保护您的隐私，请先验证手机号后再进入私密空间", "取消", "去验证");
    }
}
