package com.cyvolio.downloadprovider.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.touch.MemberTouch;
import com.cyvolio.downloadprovider.member.touch.Scene;
import com.cyvolio.downloadprovider.member.touch.TouchManager;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CareOfferTest {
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
    public void careOfferIsLoadedShownOnceAndReported() throws Exception {
        // alice's VIP runs for a few more days (the test's own data)
        server.table("accounts").stream().filter(a -> "alice".equals(a.get("account"))).findFirst().get().put("vip", StubServer.map("is_vip", 1.0, "vip_type", 3, "vip_level", 1,
                "expire_date", java.time.LocalDate.now().plusDays(3).toString()));
        login("alice", "alice-pass");
        TouchManager manager = TouchManager.InstanceHolder.getInstance();
        final Scene[] updated = new Scene[1];
        TouchManager.TouchListener listener = new TouchManager.TouchListener() {
            @Override
            public void onTouchLoaded(Scene scene) {
            }

            @Override
            public void onTouchUpdated(Scene scene) {
                updated[0] = scene;
            }
        };
        manager.addListener(listener);
        try {
            manager.requestTouch(Scene.user_center);
            idleUntil(() -> updated[0] != null || manager.getTouch(Scene.user_center, true) != null);
            MemberTouch touch = manager.getTouch(Scene.user_center, true);
            assertNotNull(touch);
            assertEquals("t1", touch.msgId);
            manager.markTouchShown(touch);
            idleUntil(() -> server.log.contains("GET /touch-vip-ssl.cyvolio.com/sl/touchreport"));
            assertTrue(server.log.contains("GET /touch-vip-ssl.cyvolio.com/sl/touchreport"));
            // shown: gone from the cache, and the server offers it no more
            assertNull(manager.getTouch(Scene.user_center, true));
        } finally {
            manager.removeListener(listener);
        }
    }

    @Test
    public void expiredMemberGetsNoRenewOfferOnTheUserTab() throws Exception {
        AppHost host = new AppHost(null);
        PersonalTestSupport.signInFromUserTab(host, "bob", "bob-pass");
        idleUntil(() -> server.log.contains("GET /touch-vip-ssl.cyvolio.com/sl/touch"));
        assertTrue(server.log.contains("GET /touch-vip-ssl.cyvolio.com/sl/touch"));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing() && dialog.findViewById(R.id.touch_dlg_main_title_tv) != null);
        }
    }
}
