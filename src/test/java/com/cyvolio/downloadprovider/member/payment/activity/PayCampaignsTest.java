package com.cyvolio.downloadprovider.member.payment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.common.net.HostRedirect;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayCampaignsTest {

    private static void load(PayActivityManager manager, boolean[] loaded) throws InterruptedException {
        loaded[0] = false;
        manager.loadActivities(true);
        AppHost.waitUntil(() -> loaded[0], 30000);
    }

    @Test
    public void campaignsAreLoadedInPriorityOrderAndKeptForOfflineUse() throws Exception {
        PayActivityManager manager = PayActivityManager.SingletonHolder.getInstance();
        final boolean[] loaded = new boolean[1];
        ActivityListener listener = new ActivityListener() {
            @Override
            public void onLoaded() {
                loaded[0] = true;
            }
        };
        manager.addListener(listener);
        try {
            StubServer server = StubServer.start(StubServer.seed());
            String stopped = server.baseUrl();
            try {
                load(manager, loaded);
            } finally {
                server.stop();
            }
            assertTrue(loaded[0]);
            assertEquals(2, ActivityDataSource.getActivities().size());
            assertTrue(ActivityConfigMatcher.isNewUserActivity(ActivityDataSource.getActivities().get(0).configId));

            // the server is gone (its address refuses connections): the copy kept on disk is used
            System.setProperty(HostRedirect.PROPERTY, stopped);
            try {
                load(manager, loaded);
            } finally {
                System.clearProperty(HostRedirect.PROPERTY);
            }
            assertTrue(loaded[0]);
            assertEquals("新用户特惠", ActivityDataSource.getActivities().get(0).getTitle());
        } finally {
            manager.removeListener(listener);
        }
    }
}
