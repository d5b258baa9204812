package com.cyvolio.downloadprovider.search.data;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Requests of the search page (the hot topics), sent through the app's request client.
 */
public final class SearchDataSource extends PaymentBaseItem {
    /**
     * Reads data.topic_list; entries that cannot be read are skipped, the rest sorted by rank.
     */
    public static List<TopicInfo> parseHotTopicList(JSONObject json) {
        List<TopicInfo> topics = new ArrayList<>();
        JSONObject data = json.optJSONObject("data");
        JSONArray array = data != null ? data.optJSONArray("topic_list") : json.optJSONArray("topic_list");
        if (array == null) {
            return topics;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            try {
                TopicInfo topic = TopicInfo.fromJson(item);
                if (topic != null) {
                    topics.add(topic);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Collections.sort(topics, (a, b) -> Integer.compare(a.rank, b.rank));
        return topics;
    }
}
