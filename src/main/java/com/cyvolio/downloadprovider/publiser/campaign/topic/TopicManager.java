package com.cyvolio.downloadprovider.publiser.campaign.topic;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.common.util.UrlEncoder;
import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem.PaymentCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.publiser.campaign.CampaignItemListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of the topics server: topic feeds (square and featured videos), topic info, follow and
 * unfollow, the followed-topic list and the topics updated since the last look.
 * Every call builds its request on a pool thread and queues it on the app's Volley queue.
 */
public class TopicManager {
    public static final String TAG = "TopicManager";
    static final int PAGE_SIZE = 8;
    private static final String PREFS = "topic_prefs";
    private static final String KEY_LAST_UPDATE = "last_update_time";

    public TopicManager() {
    }

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Seconds of the last look at the followed topics, as text; "0" before the first one.
     */
    public static String getLastUpdateTime() {
        return String.valueOf(prefs().getLong(KEY_LAST_UPDATE, 0L));
    }

    public final void addRequest(Request<?> request) {
        request.setShouldCache(false);
        NetRequestManager.getRequestQueue().add(request);
    }

    public final void get(Request<?> request) {
        addRequest(request);
    }

    public final void post(Request<?> request) {
        addRequest(request);
    }

    /**
     * One page of a topic's square. Type 1 is the mixed feed (videos, sites, albums) that pages by
     * offsets; other types page by cursor. A null last page starts from the top.
     */
    public final void loadTopicFeeds(final int topicType, final FeedPage lastPage, final String topicName, final boolean firstPage,
                                     final TopicCallback callback, final CampaignItemListener listener) {
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                StringBuilder url = new StringBuilder("https://api.topics.example/xlppc.topicfollow.api/topic_square?topic_name=")
                        .append(UrlEncoder.encode(topicName, "UTF-8"))
                        .append("&type=").append(topicType)
                        .append("&page_size=").append(PAGE_SIZE);
                FeedPage page = firstPage ? null : lastPage;
                Request<JSONObject> request;
                if (topicType == 1) {
                    if (page != null) {
                        url.append("&start_time=").append(page.startTime)
                                .append("&offset_short_video=").append(page.offsetShortVideo)
                                .append("&offset_site=").append(page.offsetSite)
                                .append("&offset_album=").append(page.offsetAlbum);
                    }
                    request = new JsonPostRequest(url.toString(), new TopicSquareChoicenessResponseListener(TopicManager.this, callback, listener),
                            new TopicSquareFlaggedErrorListener(TopicManager.this, callback, firstPage, listener));
                } else {
                    if (page != null && page.cursor != null) {
                        url.append("&cursor=").append(UrlEncoder.encode(page.cursor, "UTF-8"));
                    }
                    request = new JsonPostRequest(url.toString(), new TopicSquareResponseListener(TopicManager.this, callback, listener),
                            new TopicSquareErrorListener(TopicManager.this, callback, listener));
                }
                get(request);
            }
        });
    }

    /**
     * One page of a topic's featured videos.
     */
    public final void loadTopicVideos(final int contentType, final FeedPage lastPage, final String topicName,
                                      final TopicCallback callback, final CampaignItemListener listener) {
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                StringBuilder url = new StringBuilder("https://api.topics.example/xlppc.topicfollow.api/topic_choiceness?topic_name=")
                        .append(UrlEncoder.encode(topicName, "UTF-8"))
                        .append("&type=").append(contentType)
                        .append("&page_size=").append(PAGE_SIZE);
                if (lastPage != null && lastPage.cursor != null) {
                    url.append("&cursor=").append(UrlEncoder.encode(lastPage.cursor, "UTF-8"));
                }
                get(new JsonPostRequest(url.toString(), new TopicChoicenessListener(TopicManager.this, callback),
                        new ErrorCallbackListener(TopicManager.this, callback, false, listener)));
            }
        });
    }

    private static JSONObject topicParams(String topicName) {
        JSONObject params = new JSONObject();
        try {
            params.put("topic_name", topicName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public final void followTopic(String topicName, ChatCallback<Boolean> callback) {
        ThreadPools.execute(new FollowTopicTask(this, topicParams(topicName), callback));
    }

    public final void unfollowTopic(String topicName, ChatCallback<Boolean> callback) {
        ThreadPools.execute(new UnfollowTopicTask(this, topicParams(topicName), callback));
    }

    public final void getTopicInfo(String topicName, PaymentBaseItem.PaymentCallback callback) {
        ThreadPools.execute(new TopicInfoTask(this, topicName, callback));
    }

    public final void getFollowList(long userId, int offset, PaymentBaseItem.PaymentCallback callback) {
        ThreadPools.execute(new FollowListTask(this, userId, offset, callback));
    }

    public final void getTopicList(String type, PaymentBaseItem.PaymentCallback callback) {
        ThreadPools.execute(new TopicListTask(this, type, callback));
    }
}
