package com.cyvolio.downloadprovider.member.payment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.common.net.HostRedirect;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.stubserver.StubServer;

import java.io.File;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.lang.reflect.Field;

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
            // the app tells the listeners before it saves its copy and ends the loading: wait for both
            Field loader = PayActivityManager.class.getDeclaredField("loader");
            loader.setAccessible(true);
            ActivityDataSource source = (ActivityDataSource) loader.get(manager);
            VarHandle loading = MethodHandles.privateLookupIn(ActivityDataSource.class,
                    MethodHandles.lookup()).findVarHandle(ActivityDataSource.class, "loading", boolean.class);
            File copy = new File(PayActivityManager.getActivityDir(), "activity_data");
            assertTrue(AppHost.waitUntil(() -> !(boolean) loading.getVolatile(source) && copy.exists(), 30000));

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
