package com.cyvolio.downloadprovider.member.payment.paymentfloat;

import static com.cyvolio.downloadprovider.personal.PersonalTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.activity.PayActivityManager;
import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FloatPriceTest {
    @Rule
    public final PersonalTestSupport.SeedServer stub = new PersonalTestSupport.SeedServer();

    private org.robolectric.android.controller.ActivityController<FloatActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private FloatFragment open() throws InterruptedException {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), FloatActivity.class)
                .putExtra(PayEntryParam.KEY, new PayEntryParam(PayFrom.VIP_ROOM, "v_an_test"));
        controller = Robolectric.buildActivity(FloatActivity.class, intent).setup();
        FloatActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        return (FloatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    @Test
    public void floatPageShowsTheServersPricesWithThreeMonthsSelected() throws Exception {
        FloatFragment fragment = open();
        idleUntil(() -> fragment.bottomContentView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fragment.bottomContentView.getVisibility());
        assertTrue(stub.server.log.toString().contains("/slhw/openprice"));
        assertEquals(3, fragment.payMonth);
        assertEquals(43.5f, fragment.realPayPrice, 0.01f);
        // a voucher-free 3-month meal at 15 a month saves 45 - 43.5
        assertEquals("1.5", String.valueOf(fragment.payMealAreaView.getSaveAmount()));
    }

    @Test
    public void signedInUsersAccelerationCashShowsOnTheVoucherRow() throws Exception {
        AppHost.newProcess();
        com.cyvolio.downloadprovider.member.login.LoginHelper.getInstance().loginWithPassword("alice", "alice-pass", null);
        idleUntil(com.cyvolio.downloadprovider.member.login.LoginHelper::isLoggedIn);
        try {
            FloatFragment fragment = open();
            idleUntil(() -> fragment.voucherLayout.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, fragment.voucherLayout.getVisibility());
            assertEquals("使用代金券减3.0元", fragment.accelVoucherText.getText().toString());
        } finally {
            com.cyvolio.downloadprovider.member.login.LoginHelper.getInstance().logout(null);
        }
    }

    @Test
    public void missingPricesShowTheRetryLayoutAndRetryLoadsThem() throws Exception {
        java.util.List<java.util.Map<String, Object>> saved = new java.util.ArrayList<>(stub.server.table("open_prices"));
        stub.server.table("open_prices").clear();
        FloatFragment fragment = open();
        idleUntil(() -> fragment.failLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fragment.failLayout.getVisibility());
        assertEquals(View.GONE, fragment.bottomContentView.getVisibility());
        stub.server.table("open_prices").addAll(saved);
        fragment.getView().findViewById(R.id.tv_retry).performClick();
        idleUntil(() -> fragment.bottomContentView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fragment.bottomContentView.getVisibility());
    }

    /** Loads the pay campaigns as the app's start does, again until loaded holds. */
    private static boolean loadCampaigns(java.util.function.BooleanSupplier loaded) throws InterruptedException {
        return AppHost.waitUntil(() -> {
            PayActivityManager.SingletonHolder.getInstance().loadActivities(true);
            return loaded.getAsBoolean();
        }, 30000);
    }

    @Test
    public void aRunningPlatinumCampaignShowsItsCountdownOnTheFloatPage() throws Exception {
        PayActivityManager campaigns = PayActivityManager.SingletonHolder.getInstance();
        java.util.Map<String, Object> campaign = new java.util.HashMap<>();
        campaign.put("config_id", "vip_platinum_float");
        campaign.put("title", "白金特惠");
        campaign.put("type", 3);
        campaign.put("priority", 8);
        campaign.put("enabled", 1);
        stub.server.table("pay_activities").add(campaign);
        try {
            assertTrue(loadCampaigns(() -> campaigns.getActivityInfo(3) != null));
            FloatFragment fragment = open();
            assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.pay_activity_count_down_tip_view).getVisibility());
            assertEquals("白金特惠", fragment.getActivityInfo().getTitle());
        } finally {
            stub.server.table("pay_activities").remove(campaign);
            assertTrue(loadCampaigns(() -> campaigns.getActivityInfo(3) == null));
        }
    }
}
