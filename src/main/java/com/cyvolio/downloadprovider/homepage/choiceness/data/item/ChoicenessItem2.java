package com.cyvolio.downloadprovider.homepage.choiceness.data.item;

import com.cyvolio.downloadprovider.homepage.choiceness.feed.model.ChoicenessFeedItem;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import org.json.JSONObject;

/**
 * A card of the home feed as the adapter shows it: its view type (video 7/8/18/22, short video 12,
 * image 13, article 47/49, voice room 48, card 50, ads 0/5/6/9/16/512), its publisher and title, and
 * the server's action text (sent back with "not interested" feedback).
 */
public class ChoicenessItem2 extends ChoicenessFeedItem {
    public int viewType;
    public String title;
    public String actionText;
    public VideoUserInfo itemType = new VideoUserInfo();
    public String publisherId = "0";
    public String publisherName;
    public String publisherAvatar;
    public String roomInfoJson;

    public boolean isArticle() {
        return viewType == 47 || viewType == 49;
    }

    /** Reads the fields every card has; subclasses read their own. */
    public void readCommon(JSONObject json) {
        id = json.optString("id");
        itemId = json.optString("item_id", id);
        resourceId = json.optString("res_id", id);
        resType = json.optString("res_type");
        viewType = json.optInt("view_type");
        title = json.optString("title");
        actionText = json.optString("action_text", null);
        JSONObject user = json.optJSONObject("user_info");
        if (user != null) {
            itemType = VideoUserInfo.parseFrom(user);
            publisherId = user.optString("uid", "0");
            publisherName = user.optString("nickname");
            publisherAvatar = user.optString("portrait_url");
        }
        JSONObject room = json.optJSONObject("room_info");
        roomInfoJson = room == null ? null : room.toString();
    }
}
