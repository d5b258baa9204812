package com.cyvolio.downloadprovider.search;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicInfo;
import com.cyvolio.downloadprovider.search.data.HotTopicLoader;
import com.cyvolio.downloadprovider.search.manager.SearchConfigManager;
import com.cyvolio.downloadprovider.search.manager.SearchDataCallback;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** J14: the search page's hot topics come from the topic server, in rank order. */
@RunWith(RobolectricTestRunner.class)
public class HotTopicTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void hotTopicsLoadIntoTheSearchPage() throws Exception {
        SearchConfigManager manager = SearchConfigManager.getInstance();
        ThreadPools.execute(new HotTopicLoader(manager.dataSource, new SearchDataCallback(manager)));
        AppHost.waitUntil(() -> manager.hotTopics.getValue() != null, 30000);
        List<TopicInfo> topics = manager.hotTopics.getValue();
        assertEquals(3, topics.size());
        assertEquals("周末看什么", topics.get(0).topicName);
        assertEquals(12800L, topics.get(0).viewCount);
    }
}
