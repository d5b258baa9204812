package com.cyvolio.downloadprovider.comment.entity;

import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One comment on a resource (video, album, article, website, task): the base fields plus the
 * resource it belongs to, the comments it replies to and, for a featured ("god") comment, its rank.
 */
public class CommentInfo extends BaseCommentInfo {
    private String sourceId;
    private String gcid;
    private String relateGcid;
    private int type;
    private String downloadSpeed;
    private long publisher;
    private long replyCount;
    private boolean preview;
    private boolean godComment;
    private int rn;
    private VideoUserInfo relatedUserInfo;
    private BaseVideoInfo relatedVideoInfo;
    private Object websiteInfo;
    private List<TargetCommentInfo> targetCommentList;
    /** Row state of a comment list: text measured, shows the expand toggle, expanded. */
    private boolean hasMeasure;
    private boolean showToggle;
    private boolean expanded;

    public BaseCommentInfo getBaseCommentInfo() { return this; }
    public boolean isHasMeasure() { return hasMeasure; }
    public void setHasMeasure(boolean hasMeasure) { this.hasMeasure = hasMeasure; }
    public boolean isShowToggle() { return showToggle; }
    public void setShowToggle(boolean showToggle) { this.showToggle = showToggle; }
    public boolean isExpanded() { return expanded; }
    public void setExpanded(boolean expanded) { this.expanded = expanded; }
    public String getSourceId() { return sourceId; }
    public void setSourceId(String sourceId) { this.sourceId = sourceId; }
    public String getRelateGcid() { return relateGcid; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public void setDownloadSpeed(String downloadSpeed) { this.downloadSpeed = downloadSpeed; }
    public String getDevie() { return getDevice(); }
    public void setDevie(String device) { setDevice(device); }
    public void setPublisher(long publisher) { this.publisher = publisher; }
    public void setReplyCount(long replyCount) { this.replyCount = replyCount; }
    public boolean isPreview() { return preview; }
    public void setPreview(boolean preview) { this.preview = preview; }
    public boolean isGodComment() { return godComment; }
    public int getRn() { return rn; }
    public VideoUserInfo getRelatedUserInfo() { return relatedUserInfo; }
    public void setRelatedUserInfo(VideoUserInfo relatedUserInfo) { this.relatedUserInfo = relatedUserInfo; }
    public BaseVideoInfo getRelatedVideoInfo() { return relatedVideoInfo; }
    public void setRelatedVideoInfo(BaseVideoInfo relatedVideoInfo) { this.relatedVideoInfo = relatedVideoInfo; }
    public Object getWebsiteInfo() { return websiteInfo; }
    public void setWebsiteInfo(Object websiteInfo) { this.websiteInfo = websiteInfo; }
    public List<TargetCommentInfo> getTargetCommentList() { return targetCommentList; }
    public void setReplyCommentList(List<TargetCommentInfo> list) { this.targetCommentList = list; }

    /** Parses one comment of a list answer; replies carry the quoted comments in "target_comments". */
    public static CommentInfo fromJson(JSONObject json) {
        CommentInfo info = new CommentInfo();
        info.readBase(json);
        info.sourceId = json.optString("source_id", json.optString("res_id"));
        info.gcid = json.optString("gcid");
        info.relateGcid = json.optString("relate_gcid", info.gcid);
        info.type = json.optInt("type");
        info.downloadSpeed = json.optString("download_speed");
        info.publisher = json.optLong("publisher");
        info.replyCount = json.optLong("reply_count");
        info.godComment = json.optInt("is_god", 0) == 1;
        info.rn = json.optInt("rn");
        JSONArray targets = json.optJSONArray("target_comments");
        if (targets != null && targets.length() > 0) {
            info.targetCommentList = new ArrayList<>(targets.length());
            for (int i = 0; i < targets.length(); i++) {
                JSONObject t = targets.optJSONObject(i);
                if (t != null) {
                    info.targetCommentList.add(TargetCommentInfo.fromJson(t));
                }
            }
        }
        return info;
    }
}
