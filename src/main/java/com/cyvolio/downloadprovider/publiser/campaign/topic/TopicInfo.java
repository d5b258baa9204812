/*
 * Holds one topic's display data read from a JSON object and gives value equality over the parsed
 * fields. fromJson fills every field except rank, which UpdatedTopicListResponseListener sets from
 * list position. equals and hashCode leave rank out, so two entries that differ only in rank
 * compare equal and hash alike.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import java.util.Objects;

import org.json.JSONObject;

public final class TopicInfo implements Cloneable{

    /**
     * One-based position in a list; fromJson leaves it at 0.
     */
    public int rank;

    // 话题名
    public String topicName;
    // 浏览数
    public long viewCount;
    // 参与数
    public long participationCount;

    // 是否已关注
    public  boolean isFollow;

    public  String poster;


    public static TopicInfo fromJson(JSONObject jsonObject)
    {
        TopicInfo topicInfo = new TopicInfo();
        // A null object yields an instance with null strings, zero counts and isFollow false
        // instead of throwing.
        if (null == jsonObject)
        {
            return topicInfo;
        }

        // The opt getters return defaults for absent keys rather than throwing, so partial objects
        // still parse.
        topicInfo.topicName = jsonObject.optString("topic_name");
        topicInfo.viewCount = jsonObject.optLong("view_count");
        topicInfo.participationCount = jsonObject.optLong("participation_count");
        topicInfo.poster = jsonObject.optString("topic_poster");
        topicInfo.isFollow = jsonObject.optBoolean("is_follow",false);

        return topicInfo;
    }

    public final TopicInfo copy() throws CloneNotSupportedException {
        // Field-by-field copy from Object.clone, including rank; the String fields are shared
        // between original and copy.
        return (TopicInfo) super.clone();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TopicInfo topicInfo = (TopicInfo) o;

        if (viewCount != topicInfo.viewCount) return false;
        if (participationCount != topicInfo.participationCount) return false;
        if (isFollow != topicInfo.isFollow) return false;
        if (!Objects.equals(topicName, topicInfo.topicName)) return false;
        return Objects.equals(poster, topicInfo.poster);
    }

    @Override
    public final int hashCode() {
        int result = topicName != null ? topicName.hashCode() : 0;
        // Folds each long into an int by XORing its high and low 32 bits, the same mix
        // Long.hashCode uses.
        result = 31 * result + (int) (viewCount ^ (viewCount >>> 32));
        result = 31 * result + (int) (participationCount ^ (participationCount >>> 32));
        result = 31 * result + (isFollow ? 1 : 0);
        result = 31 * result + (poster != null ? poster.hashCode() : 0);
        return result;
    }
}
