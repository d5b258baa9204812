package com.cyvolio.downloadprovider.comment.entity;

import org.json.JSONObject;

/**
 * The comment a reply answers, as shown quoted under the reply.
 */
public class TargetCommentInfo extends BaseCommentInfo {

    public static TargetCommentInfo fromJson(JSONObject json) {
        TargetCommentInfo info = new TargetCommentInfo();
        info.readBase(json);
        return info;
    }
}
