package com.cyvolio.downloadprovider.comment.entity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of comments and the total count on the server.
 */
public class CommentListResult {
    public List<CommentInfo> comments = new ArrayList<>();
    public int totalCount;
    public boolean hasMore;

    public static CommentListResult fromJson(JSONObject json) {
        CommentListResult result = new CommentListResult();
        result.totalCount = json.optInt("total", json.optInt("total_count"));
        JSONArray list = json.optJSONArray("comments");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null) {
                    result.comments.add(CommentInfo.fromJson(item));
                }
            }
        }
        result.hasMore = json.optBoolean("has_more", result.comments.size() < result.totalCount);
        return result;
    }
}
