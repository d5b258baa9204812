package com.cyvolio.downloadprovider.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cyvolio.downloadprovider.member.advertisement.AdFacade;
import com.cyvolio.downloadprovider.member.advertisement.AdItem;
import com.cyvolio.downloadprovider.member.advertisement.AdManager;
import com.cyvolio.downloadprovider.member.advertisement.MemberAdConfigScene;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PaymentEntryActivity;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MemberAdSlotsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
        LoginHelper.getInstance().logout(null);
        idleUntil(() -> !LoginHelper.isLoggedIn());
    }

    @After
    public void tearDown() {
        LoginHelper.getInstance().logout(null);
        server.stop();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void login(String account, String password) throws InterruptedException {
        LoginHelper.getInstance().loginWithPassword(account, password, null);
        idleUntil(LoginHelper::isLoggedIn);
        assertTrue(LoginHelper.isLoggedIn());
    }

    @Test
    public void memberAdSlotsComeFromTheServerAndOpenThePayPage() throws Exception {
        login("alice", "alice-pass");
        AdManager.InstanceHolder.getInstance().loadConfigs();
        idleUntil(() -> AdFacade.getTopLinkAd() != null);
        AdItem topLink = AdFacade.getTopLinkAd();
        assertNotNull(topLink);
        assertEquals("开通会员，下载更快", topLink.getTitle());
        assertTrue(topLink.getWebUrl().startsWith("https://m.app.example/vip/open"));
        assertTrue(topLink.getWebUrl().contains("referfrom=v_an_shoulei_ggong_xzlb"));

        // the user-center button leads to the pay page, with its pay parameter
        AdItem button = AdManager.InstanceHolder.getInstance().getConfig(MemberAdConfigScene.user_center_open_vip_btn);
        assertNotNull(button);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdFacade.openAd(host, PayFrom.USERCENTER_YELLOW_BAR, button);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PaymentEntryActivity.class.getName(), started.getComponent().getClassName());
        PayEntryParam param = started.getParcelableExtra(PayEntryParam.KEY);
        assertEquals(PayFrom.USERCENTER_YELLOW_BAR, param.payFrom);
        assertEquals("{\"vas_type\":5}", param.from);
    }
}
