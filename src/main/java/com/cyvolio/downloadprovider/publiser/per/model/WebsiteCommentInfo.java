package com.cyvolio.downloadprovider.publiser.per.model;

import com.cyvolio.downloadprovider.comment.entity.BaseCommentInfo;
import com.cyvolio.downloadprovider.contentpublish.website.WebsiteInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A comment the user wrote on a website; status -1 is under review, 0 not passed, 1 passed.
 */
public class WebsiteCommentInfo extends PersonalFeedInfo {
    public int status;
    public WebsiteInfo websiteInfo;
    private final BaseCommentInfo baseCommentInfo = new BaseCommentInfo();

    public final BaseCommentInfo getBaseCommentInfo() {
        return this.baseCommentInfo;
    }

    static WebsiteCommentInfo fromJson(JSONObject json) {
        WebsiteCommentInfo info = new WebsiteCommentInfo();
        info.status = json.optInt("status", 1);
        try {
            info.websiteInfo = WebsiteInfo.fromJson(json.optJSONObject("website_info"));
        } catch (JSONException e) {
            // a malformed website leaves websiteInfo null
            info.websiteInfo = null;
        }
        JSONObject comment = json.optJSONObject("comment");
        if (comment != null) {
            BaseCommentInfo base = info.baseCommentInfo;
            base.setId(comment.optLong("id"));
            base.setContent(comment.optString("content"));
            base.setUserId(comment.optLong("user_id"));
            base.setUserName(comment.optString("user_name"));
            base.setUserAvatar(comment.optString("user_avatar"));
            base.setTime(comment.optLong("time"));
            base.setLikeCount(comment.optLong("like_count"));
        }
        return info;
    }
}
