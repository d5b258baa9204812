/*
 * Validates a JSON recommendation response and turns its user entries into VideoUserInfo objects,
 * reporting either an error or the next cursor with the list through the task's callback.
 */
package com.cyvolio.downloadprovider.download.taskdetails.userrecommend;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RecommendResponseListener implements Response.Listener {
    final RecommendRequestTask task;

    RecommendResponseListener(RecommendRequestTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        new StringBuilder("Cinecism--onResponse=").append(response);
        String result = response.optString("result", "");
        // A missing result field defaults to an empty string, which fails this case-insensitive
        // check and is reported as an error.
        if (!"ok".equalsIgnoreCase(result)) {
            task.callback.onError(result);
            return;
        }
        int cursor = response.optInt("cursor", 0);
        JSONArray users = response.optJSONArray("user_info_list");
        // Fewer entries than the page size count as failure; for example 3 entries with a page
        // size of 4 go to onError, while 4 or more are all parsed.
        if (users == null || users.length() < task.pageSize) {
            task.callback.onError("user_info_list is null or length > " + task.pageSize);
            return;
        }
        List<VideoUserInfo> userList = new ArrayList<>(task.pageSize);

        for (int i = 0; i < users.length(); i++) {
            try {
                VideoUserInfo info = VideoUserInfo.parseFrom(users.optJSONObject(i));
                userList.add(info);
            } catch (RuntimeException e) {
                task.callback.onError("JSONException");
            }
        }
        task.callback.onResult(cursor, userList);
    }
}
