package com.cyvolio.common.accelerator;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cyvolio.common.AppContext;
import com.cyvolio.common.accelerator.base.TimerManager;
import com.cyvolio.common.accelerator.impl.AcceleratorImpl;
import com.cyvolio.common.accelerator.user.KNUserMemberType;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27: the broadband speed-up client against the stand-in accelerator servers. */
@RunWith(RobolectricTestRunner.class)
public class AcceleratorTest {
    private StubServer server;
    private final List<Integer> events = new ArrayList<>();
    private AcceleratorImpl accelerator;

    @Before
    public void setUp() throws Exception {
        // Robolectric makes a new Application per test but keeps statics: the alarm timer is set back to a new
        // process's state, so it registers its receiver with this test's application.
        java.lang.reflect.Field initialized = TimerManager.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
        AppContext.init(RuntimeEnvironment.getApplication());
        server = StubServer.start(StubServer.seed());
        accelerator = new AcceleratorImpl();
        accelerator.init(RuntimeEnvironment.getApplication(), null);
        accelerator.addListener(new AcceleratorListener() {
            @Override
            public void onEvent(int event, int type, String message) {
                events.add(event);
            }
        });
    }

    @After
    public void tearDown() {
        accelerator.release();
        server.stop();
    }

    private void awaitEvent(int event) throws InterruptedException {
        AppHost.waitUntil(() -> events.contains(event), 30000);
    }

    @Test
    public void speedUpRunsAndUsesOneTrial() throws Exception {
        accelerator.start("1001", "peer", false, KNUserMemberType.NONE);
        awaitEvent(AcceleratorImpl.EVENT_READY);
        assertEquals(AcceleratorImpl.STATE_RUNNING, accelerator.getState());
        assertEquals(102400L, accelerator.getBandwidthInfo().currentBandwidth.downstreamKb);
        assertEquals("http://kn-node.example", accelerator.getServerUrl());
        assertTrue(server.log.contains("GET /kn-node.example/v2/upgrade"));
        assertEquals(1L, AccountLines.trials(server, "1001"));
    }

    @Test
    public void keepAliveTimerReachesTheServer() throws Exception {
        accelerator.start("1001", "peer", true, KNUserMemberType.SUPER_VIP);
        awaitEvent(AcceleratorImpl.EVENT_READY);
        Intent alarm = new Intent(TimerManager.TimerTask2.timerActionBase)
                .addCategory(TimerManager.TimerTask2.timerCategory).putExtra("alarm_timer_id", 0x1010);
        RuntimeEnvironment.getApplication().sendBroadcast(alarm);
        long keepalives = 0;
        for (long end = System.currentTimeMillis() + 30000; keepalives == 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            for (Map<String, Object> m : server.table("kn_sessions")) {
                keepalives = ((Number) m.get("keepalives")).longValue();
            }
        }
        assertEquals(1L, keepalives);
        assertEquals(2L, AccountLines.trials(server, "1001"));
    }

    /** A keep-alive the server answers is no keep-alive error for the listeners. */
    @Test
    public void answeredKeepAliveRaisesNoError() throws Exception {
        accelerator.start("1001", "peer", true, KNUserMemberType.SUPER_VIP);
        awaitEvent(AcceleratorImpl.EVENT_READY);
        Intent alarm = new Intent(TimerManager.TimerTask2.timerActionBase)
                .addCategory(TimerManager.TimerTask2.timerCategory).putExtra("alarm_timer_id", 0x1010);
        RuntimeEnvironment.getApplication().sendBroadcast(alarm);
        assertTrue(AppHost.waitUntil(() -> server.table("kn_sessions").stream()
                .anyMatch(m -> ((Number) m.get("keepalives")).longValue() == 1), 30000));
        assertFalse(AppHost.waitUntil(() -> events.contains(AcceleratorImpl.EVENT_KEEPALIVE_ERROR), 5000));
    }

    @Test
    public void lineWithoutTrialsIsRefused() throws Exception {
        accelerator.start("", "peer", false, KNUserMemberType.NONE);
        awaitEvent(AcceleratorImpl.EVENT_UPGRADE_ERROR);
        assertTrue(events.contains(AcceleratorImpl.EVENT_UPGRADE_ERROR));
        assertEquals(AcceleratorImpl.STATE_IDLE, accelerator.getState());
        assertFalse(events.contains(AcceleratorImpl.EVENT_READY));
    }

    static final class AccountLines {
        static long trials(StubServer s, String user) {
            for (Map<String, Object> m : s.table("kn_lines")) {
                if (user.equals(m.get("userid"))) {
                    return ((Number) m.get("trials")).longValue();
                }
            }
            return -1;
        }
    }
}
