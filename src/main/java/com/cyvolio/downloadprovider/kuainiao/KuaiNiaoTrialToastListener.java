/*
 * Shows the trial toast on its fragment when event 21 arrives with a non-empty message, then
 * reports a toast-shown analytics event.
 */
package com.cyvolio.downloadprovider.kuainiao;

import android.text.TextUtils;

final class KuaiNiaoTrialToastListener extends KuaiNiaoStateAdapter {
    final KuaiNiaoFragment fragment;

    KuaiNiaoTrialToastListener(KuaiNiaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(int event, int type, String message) {
        // The fragment's static trialText and the event message must both be non-empty; otherwise
        // nothing is shown or reported.
        if (event == 21 && !TextUtils.isEmpty(KuaiNiaoFragment.trialText) && !TextUtils.isEmpty(message)) {
            KuaiNiaoFragment.showTrialToast(this.fragment, message);
            // The report is built only after the toast call, with fixed event, status and source
            // values.
            KuaiNiaoReport.Builder builder = new KuaiNiaoReport.Builder();
            builder.event("try_speed_tost_show");
            builder.add("status", "vip_speed");
            builder.add("vip_from", "k_an_shoulei_hytq_knhb");
            builder.report();
        }
    }
}
