package com.cyvolio.downloadprovider.publiser.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicInfo;
import com.cyvolio.downloadprovider.search.ui.adapter.SearchListAdapterBase;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;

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

    /** A topic opened from a search hot word: its latest feed's only page, once, and no loading row. */
    @Test
    @SuppressWarnings("unchecked")
    public void lastFeedPageHasNoLoadingRow() throws Exception {
        Map<String, Object> settings = (Map<String, Object>) server.object("configuration").get("settings");
        ((Map<String, Object>) settings.get("search")).put("new_search_box_hint_list", Collections.singletonList(
                StubServer.map("word", "#Summer films#", "type", "recommend_word_type_topic", "id", "", "position", 0)));
        AppHost host = new AppHost(null);
        host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("xunleiapp://cyvolio.com/search")), 8);
        ViewGroup words = (ViewGroup) host.current().findViewById(R.id.search_hot_word_flow_layout);
        assertTrue(AppHost.waitUntil(() -> words.getChildCount() == 1, 30000));
        words.getChildAt(0).performClick();
        host.follow(host.current(), 2);
        TopicDetailActivity topic = (TopicDetailActivity) host.current();
        ((ViewPager) topic.findViewById(R.id.topic_detail_pager)).setCurrentItem(1);
        SearchListAdapterBase<?> feed = (SearchListAdapterBase<?>)
                ((RecyclerView) ((ViewGroup) topic.latestFragment.getView()).getChildAt(0)).getAdapter();
        assertTrue(AppHost.waitUntil(() -> feed.getData().size() >= 2, 30000));
        assertEquals(2, feed.getItemCount());
    }
}
