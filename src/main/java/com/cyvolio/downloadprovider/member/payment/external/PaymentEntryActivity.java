package com.cyvolio.downloadprovider.member.payment.external;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyvolio.downloadprovider.member.payment.PaymentChecker;

/**
 * Router to the pay pages: every pay entry of the app starts this screen with a PayEntryParam, and it
 * opens a pay page (named by class, so that entries do not depend on the page) with that param, then
 * closes: the upgrade page for a KuaiNiao member (whom the payment page sends here), and for an upgrade, or
 * a member when the entry names no action, unless he is a super member, who has no type to upgrade to;
 * else the payment page.
 */
public class PaymentEntryActivity extends Activity {
    static final String PAYMENT_PAGE = "com.cyvolio.downloadprovider.member.payment.new_style.PaymentActivity";
    static final String UPGRADE_PAGE = "com.cyvolio.downloadprovider.member.payment.ui.PayActivity";

    public static Intent createIntent(Context context, PayEntryParam param) {
        Intent intent = new Intent(context, PaymentEntryActivity.class);
        intent.putExtra(PayEntryParam.KEY, param);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void start(Context context, PayEntryParam param) {
        if (context != null) {
            context.startActivity(createIntent(context, param));
        }
    }

    public static void start(Context context, PayFrom from) {
        start(context, new PayEntryParam(from));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayEntryParam param = getIntent().getParcelableExtra(PayEntryParam.KEY);
        if (param == null) {
            param = new PayEntryParam(PayFrom.DOWNLOAD_TASK_LIST);
        }
        boolean upgrade = PaymentChecker.isKuainiaoVip() || !PaymentChecker.isSuperVip() && (param.payAction != null
                ? param.payAction.orderType == PayUtil.OrderType.UPGRADE : PaymentChecker.isVip());
        Intent intent = new Intent().setClassName(this, upgrade ? UPGRADE_PAGE : PAYMENT_PAGE);
        intent.putExtra(PayEntryParam.KEY, param);
        startActivity(intent);
        finish();
    }
}
