package com.cyvolio.downloadprovider.member;

import static com.cyvolio.downloadprovider.personal.PersonalTestSupport.idleUntil;
import static com.cyvolio.downloadprovider.personal.PersonalTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.touch.MemberTouch;
import com.cyvolio.downloadprovider.member.touch.Scene;
import com.cyvolio.downloadprovider.member.touch.TouchManager;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CareOfferTest {
    @Rule
    public final PersonalTestSupport.SeedServer stub = new PersonalTestSupport.SeedServer();

    @Test
    public void careOfferIsLoadedShownOnceAndReported() throws Exception {
        // the queues of an earlier test's app may hold requests whose answers were lost with its
        // main thread: same-URL requests (the login's user info) would wait behind them for good
        AppHost.newProcess();
        // alice's VIP runs for a few more days (the test's own data)
        stub.server.table("accounts").stream().filter(a -> "alice".equals(a.get("account"))).findFirst().get().put("vip", StubServer.map("is_vip", 1.0, "vip_type", 3, "vip_level", 1,
                "expire_date", java.time.LocalDate.now().plusDays(3).toString()));
        signIn("alice", "alice-pass");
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
            idleUntil(() -> stub.server.log.contains("GET /touch-vip-ssl.cyvolio.com/sl/touchreport"));
            assertTrue(stub.server.log.contains("GET /touch-vip-ssl.cyvolio.com/sl/touchreport"));
            // shown: gone from the cache, and the server offers it no more
            assertNull(manager.getTouch(Scene.user_center, true));
        } finally {
            manager.removeListener(listener);
        }
    }

    @Test
    public void expiredMemberGetsNoRenewOfferOnTheUserTab() throws Exception {
        // the dialogs are looked at once the user tab's offers are answered (an answer still on its
        // way when the test ends is lost, and the manager would stay loading for the next test)
        final boolean[] answered = new boolean[1];
        TouchManager.TouchListener listener = new TouchManager.TouchListener() {
            @Override
            public void onTouchLoaded(Scene scene) {
            }

            @Override
            public void onTouchUpdated(Scene scene) {
                answered[0] = true;
            }
        };
        TouchManager.InstanceHolder.getInstance().addListener(listener);
        AppHost host = new AppHost(null);
        PersonalTestSupport.signInFromUserTab(host, "bob", "bob-pass");
        idleUntil(() -> answered[0]);
        TouchManager.InstanceHolder.getInstance().removeListener(listener);
        assertTrue(answered[0]);
        assertTrue(stub.server.log.contains("GET /touch-vip-ssl.cyvolio.com/sl/touch"));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing() && dialog.findViewById(R.id.touch_dlg_main_title_tv) != null);
        }
    }
}
