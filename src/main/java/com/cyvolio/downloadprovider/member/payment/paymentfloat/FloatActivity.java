/*
 * Hosts the floating payment page: a loading overlay and a FloatFragment placed into fl_content,
 * with the inherited payEntryParam passed to the fragment as an argument. startFloatActivity
 * launches it, and init creates the fragment and a PayController keyed by the entry source. The
 * overrides read the fragment's meal area for the pay month and report data, and forward loading,
 * refresh, back handling and retry of a pending payment.
 */
package com.cyvolio.downloadprovider.member.payment.paymentfloat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.cyvolio.common.androidutil.XLIntent;
import com.cyvolio.common.commonview.SimpleLoadingPageView;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.PayController;
import com.cyvolio.downloadprovider.member.payment.PayEventReporter;
import com.cyvolio.downloadprovider.member.payment.activity.ActivityConfigMatcher;
import com.cyvolio.downloadprovider.member.payment.activity.ActivityInfo;
import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.member.payment.ui.BasePayActivity;

public class FloatActivity extends BasePayActivity {
    private SimpleLoadingPageView loadingView;
    private FloatFragment floatFragment;
    private PayController payController;

    @Override
    public final int getLayoutId() {
        return R.layout.payment_float_activity;
    }

    @Override
    public final void hideLoading() {
        if (this.loadingView != null) {
            this.loadingView.hide();
        }
    }

    @Override
    public final void init(View view) {
        // showLoading and hideLoading null-check this view, so they do nothing if called before
        // init.
        this.loadingView = (SimpleLoadingPageView) findViewById(R.id.pay_progress_dig);
        this.loadingView.setTip(getString(R.string.pay_loading_tip));
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // An existing fragment is reused if init runs again, so only its arguments are replaced.
        if (this.floatFragment == null) {
            this.floatFragment = new FloatFragment();
        }
        PayEntryParam payEntryParam = this.payEntryParam;
        // A null entry param gives the controller an empty source string, and the fragment bundle
        // then carries null.
        this.payController = new PayController(payEntryParam != null ? payEntryParam.from : "", this);
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("PayEntryParam", payEntryParam);
        this.floatFragment.setArguments(bundle);
        beginTransaction.replace(R.id.fl_content, this.floatFragment);
        // This commit still goes through if the activity state was already saved, at the cost of
        // the change not being part of that saved state.
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    public final boolean isCloseOnSuccess() {
        return false;
    }

    @Override
    public final PayEventReporter.PayParams getPayReportData() {
        PayEventReporter.PayParams payParams;
        if (this.floatFragment != null) {
            String str = this.entryActivityId;
            payParams = new PayEventReporter.PayParams();
            // Activity fields are filled only when the meal area holds a valid activity; otherwise
            // the params stay empty. activityMatch is 1 when the configured activity id equals the
            // entry id, for example both "a1", and 0 otherwise.
            if (this.floatFragment.payMealAreaView.isActivityValid()) {
                payParams.activityId = this.floatFragment.getActId();
                String activityId = this.floatFragment.payMealAreaView.getActivityId();
                boolean equals = TextUtils.equals(activityId, str);
                payParams.activityMatch = (equals ? 1 : 0);
                payParams.ext = this.floatFragment.payMealAreaView.getExt();
                payParams.configActivityId = activityId;
            }
        } else {
            payParams = null;
        }
        // This is null only without a fragment, so callers always receive a non-null object.
        if (payParams == null) {
            return new PayEventReporter.PayParams();
        }
        return payParams;
    }

    @Override
    public final int getPayMonth() {
        int i = 0;
        if (this.payInfo != null) {
            i = this.payInfo.month;
        }
        int realPayMonth;
        if (this.floatFragment != null) {
            realPayMonth = this.floatFragment.payMealAreaView.getRealPayMonth();
        } else {
            realPayMonth = i;
        }
        // The larger month wins: payInfo month 1 and meal area 12 give 12; with no payInfo and no
        // fragment the result is 0.
        return realPayMonth > i ? realPayMonth : i;
    }

    public static void startFloatActivity(Context context, PayEntryParam payEntryParam) {
        if (context != null) {
            Intent xLIntent = new XLIntent(context, FloatActivity.class);
            xLIntent.putExtra("PayEntryParam", payEntryParam);
            // A context that is not an Activity has no task of its own, so the intent gets an
            // extra flag before starting.
            if (!(context instanceof Activity)) {
                xLIntent.addFlags(268435456);
            }
            context.startActivity(xLIntent);
        }
    }

    @Override
    public final void refreshFragment(boolean z) {
        // The refresh runs only once the fragment's view exists; the boolean argument is ignored.
        if (this.floatFragment != null && this.floatFragment.getView() != null) {
            this.floatFragment.refreshMealArea();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zeros after finish turns off the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        boolean z;
        ActivityInfo activityInfo = this.floatFragment.getActivityInfo();
        // The flag is true only when the fragment's activity title is recognised as a new-user
        // activity; PayController then decides how to go back, and default back handling is used
        // only without a controller.
        if (activityInfo == null || !ActivityConfigMatcher.isNewUserActivity(activityInfo.getTitle())) {
            z = false;
        } else {
            z = true;
        }
        if (this.payController != null) {
            this.payController.handleBack(z);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void showLoading() {
        if (this.loadingView != null) {
            this.loadingView.show();
        }
    }

    @Override
    public final void retryPendingPay() {
        // A stored pending payment is retried once and then cleared, so a later call does not pay
        // it twice.
        if (this.floatFragment != null && !TextUtils.isEmpty(this.floatFragment.pendingPayInfo)) {
            pay(this.floatFragment.pendingPayInfo);
            this.floatFragment.pendingPayInfo = "";
        }
    }
}
