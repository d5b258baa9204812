package com.cyvolio.video.home.modle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.stubserver.StubServer;
import com.cyvolio.video.common.modle.net.NetManager;
import com.cyvolio.video.common.modle.net.NetManager2;
import com.cyvolio.video.common.modle.net.ResponseCallback;
import com.cyvolio.video.home.modle.bean.HotListResp;
import com.cyvolio.video.home.modle.net.HotListChecker;
import com.cyvolio.video.home.modle.net.request.HotListRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 32: the home keeps the last cards and serves them from its cache when the server is gone. */
@RunWith(RobolectricTestRunner.class)
public class HomeCacheManagerTest {
    private final Object[] result = new Object[1];
    private final int[] failure = {0};

    private final ResponseCallback<HotListResp> callback = new ResponseCallback<HotListResp>() {
        @Override
        public void onSuccess(HotListResp data) {
            result[0] = data;
        }

        @Override
        public void onFailure(int code) {
            failure[0] = code;
        }
    };

    private void await() throws InterruptedException {
        AppHost.waitUntil(() -> result[0] != null || failure[0] != 0, 30000);
    }

    private void run(HomeCacheManager.RequestTask<HotListResp> task) throws InterruptedException {
        result[0] = null;
        failure[0] = 0;
        task.request = new HotListRequest(3);
        task.callback = callback;
        task.checker = new HotListChecker();
        task.execute();
        await();
    }

    @Test
    public void networkAnswerIsStoredAndLaterServedFromCache() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        NetManager.getInstance(RuntimeEnvironment.getApplication());
        NetManager2.init(RuntimeEnvironment.getApplication());
        assertFalse(HomeCacheManager.getInstance().isCacheValid("video.home.category"));

        run(new HomeCacheManager.RequestTask<HotListResp>().forceRefresh());
        assertNotNull(result[0]);
        assertEquals(3, ((HotListResp) result[0]).getHomeCategory().size());
        Thread.sleep(5);
        assertTrue(HomeCacheManager.getInstance().isCacheValid("video.home.category"));

        String closed = server.baseUrl();
        server.stop();
        System.setProperty("cyvolio.server", closed);
        run(new HomeCacheManager.RequestTask<HotListResp>().loadCache());
        assertNotNull("the stored copy answers without the server", result[0]);
        assertEquals("热播电影", ((HotListResp) result[0]).getHomeCategory().get(0).getName());

        run(new HomeCacheManager.RequestTask<HotListResp>().forceRefresh());
        assertTrue("a network load without the server fails", failure[0] != 0 && failure[0] != 200);
        System.clearProperty("cyvolio.server");
    }
}
