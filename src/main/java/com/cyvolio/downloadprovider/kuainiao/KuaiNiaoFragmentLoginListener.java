/*
 * Login-finished callback bound to a KuaiNiaoFragment. onFinished takes no action, and the class
 * only keeps the fragment reference.
 */
package com.cyvolio.downloadprovider.kuainiao;

import com.cyvolio.downloadprovider.member.login.account.FinishListener;

final class KuaiNiaoFragmentLoginListener implements FinishListener {
    final KuaiNiaoFragment fragment;

    KuaiNiaoFragmentLoginListener(KuaiNiaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFinished() {
    }
}
