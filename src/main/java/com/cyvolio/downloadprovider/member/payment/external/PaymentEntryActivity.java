package com.cyvolio.downloadprovider.member.payment.external;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Router to the pay pages: every pay entry of the app starts this screen with a PayEntryParam, and it
 * opens the payment page (named by class, so that entries do not depend on the page) with that param,
 * then closes.
 */
public class PaymentEntryActivity extends Activity {
    static final String PAYMENT_PAGE = "com.cyvolio.downloadprovider.member.payment.new_style.PaymentActivity";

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
        Intent intent = new Intent().setClassName(this, PAYMENT_PAGE);
        intent.putExtra(PayEntryParam.KEY, param);
        startActivity(intent);
        finish();
    }
}
