package com.cyvolio.downloadprovider.member.payment.ui;

import android.content.Context;

import com.cyvolio.downloadprovider.web.base.CustomWebViewActivity;

/**
 * The common questions of buying VIP, opened from the pay page for the VIP type of its tab.
 */
public class PayProblemActivity extends CustomWebViewActivity {
    static final String FAQ_URL = "https://help.example/ios_page/publish/vip_help/faq.html";

    public static void start(Context context, int vasType) {
        CustomWebViewActivity.start(context, "pay_problem", FAQ_URL + "?vas_type=" + vasType, "常见问题",
                PayProblemActivity.class);
    }
}
