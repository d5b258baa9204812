package com.cyvolio.downloadprovider.publiser.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicInfo;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The topic tabs load their lists through FollowManager2 from the topic service.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicListRequestTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Object await(java.util.function.Consumer<PaymentBaseItem.PaymentCallback> request) throws InterruptedException {
        Object[] result = {null};
        request.accept(new PaymentBaseItem.PaymentCallback() {
            @Override
            public void onSuccess(Object data) {
                result[0] = data;
            }

            @Override
            public void onFailure(String error) {
                result[0] = "failed: " + error;
            }
        });
        PersonalTestSupport.idleUntil(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void hotTabListsEveryTopicRankedInOrder() throws Exception {
        List<?> topics = (List<?>) await(cb -> FollowManager2.getInstance().requestTopics("hot", cb));
        assertEquals(2, topics.size());
        assertEquals("Summer films", ((TopicInfo) topics.get(0)).topicName);
        assertEquals(2, ((TopicInfo) topics.get(1)).rank);
    }

    @Test
    public void followTabListsOnlyTheUsersTopicsAndPagesByOffset() throws Exception {
        List<?> first = (List<?>) await(cb -> FollowManager2.getInstance().requestFollowTopics(100002, 0, cb));
        assertEquals(1, first.size());
        assertEquals("Sci-fi classics", ((TopicInfo) first.get(0)).topicName);
        List<?> next = (List<?>) await(cb -> FollowManager2.getInstance().requestFollowTopics(100002, 1, cb));
        assertTrue(next.isEmpty());
    }
}
