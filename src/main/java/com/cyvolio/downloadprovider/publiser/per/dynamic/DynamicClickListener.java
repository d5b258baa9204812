/*
 * Handles taps on a member dynamic card by reading the ItemData that MemberDynamicViewHolder.bind
 * stored as the card's tag. An http or https link opens in the in-app web page, and any other
 * value opens the payment entry screen. A click stat event is then reported.
 */
package com.cyvolio.downloadprovider.publiser.per.dynamic;

import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PaymentEntryActivity;
import com.cyvolio.downloadprovider.web.WebLauncher;

final class DynamicClickListener implements View.OnClickListener {
    final MemberDynamicViewHolder holder;

    DynamicClickListener(MemberDynamicViewHolder viewHolder) {
        holder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        // The tag is the card's current ItemData, set in bind; a null tag skips navigation but the
        // click is still reported below.
        ItemData item = (ItemData) v.getTag();
        if (item != null) {
            String url = "";
            if (URLUtil.isHttpsUrl(item.url) || URLUtil.isHttpUrl(item.url)) {
                url = item.url;
            }
            if (!TextUtils.isEmpty(url)) {
                WebLauncher.getInstance().openWebPage(v.getContext(), url, "", "");
            } else {
                PaymentEntryActivity.start(v.getContext(), PayFrom.USER_PROFILE_DYNAMIC_MSG);
            }
        }
        // Runs outside the null check, so every tap is reported; DynamicStatHelper.report drops it
        // when the feature config disables dynamics.
        DynamicStatHelper.report(DynamicStatHelper.createEvent("channelflow_dynamic_marketing_position_click"));
    }
}
