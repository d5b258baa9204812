package com.cyvolio.downloadprovider.homepage.follow.model;

import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A card of recommended users: the ones shown now (at most SHOWN) and the candidates that replace a
 * user once followed.
 */
public class FollowGroup {
    public static final int SHOWN = 3;

    public String title;
    public final List<FollowItem> shownItems = new ArrayList<>();
    public final List<FollowItem> candidates = new ArrayList<>();

    public List<FollowItem> getShownItems() {
        return shownItems;
    }

    /** The shown users that are not followed yet. */
    public List<FollowItem> getUnfollowedItems() {
        List<FollowItem> result = new ArrayList<>();
        FollowManager2 manager = FollowManager2.getInstance();
        for (FollowItem item : shownItems) {
            if (!manager.isFollowing(item.userId)) {
                result.add(item);
            }
        }
        return result;
    }

    public static FollowGroup fromJson(JSONObject json) {
        FollowGroup group = new FollowGroup();
        group.title = json.optString("title");
        JSONArray users = json.optJSONArray("users");
        if (users != null) {
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.optJSONObject(i);
                if (user == null) {
                    continue;
                }
                FollowItem item = FollowItem.fromJson(user);
                if (group.shownItems.size() < SHOWN) {
                    group.shownItems.add(item);
                } else {
                    group.candidates.add(item);
                }
            }
        }
        return group;
    }
}
