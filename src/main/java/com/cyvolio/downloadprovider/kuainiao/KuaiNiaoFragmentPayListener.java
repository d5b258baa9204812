/*
 * Boolean-result callback tied to a KuaiNiaoFragment. onResult ignores its result, its request
 * code and its cancel flag, and keeps no other state.
 */
package com.cyvolio.downloadprovider.kuainiao;

import com.cyvolio.downloadprovider.member.login.account.BooleanResultListener;

final class KuaiNiaoFragmentPayListener implements BooleanResultListener {
    final KuaiNiaoFragment fragment;

    KuaiNiaoFragmentPayListener(KuaiNiaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(boolean result, int requestCode, boolean shouldCancel) {
    }
}
