package com.cyvolio.downloadprovider.member;

import static com.cyvolio.downloadprovider.personal.PersonalTestSupport.idleUntil;
import static com.cyvolio.downloadprovider.personal.PersonalTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.member.advertisement.AdFacade;
import com.cyvolio.downloadprovider.member.advertisement.AdItem;
import com.cyvolio.downloadprovider.member.advertisement.AdManager;
import com.cyvolio.downloadprovider.member.advertisement.MemberAdConfigScene;
import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PaymentEntryActivity;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemberAdSlotsTest {
    @Rule
    public final PersonalTestSupport.SeedServer stub = new PersonalTestSupport.SeedServer();

    @Test
    public void memberAdSlotsComeFromTheServerAndOpenThePayPage() throws Exception {
        AppHost.newProcess();
        signIn("alice", "alice-pass");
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
        assertEquals("5", param.getExtra("vas_type"));
    }
}
