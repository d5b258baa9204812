package com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One red-packet offer of the conditions file (redpacket_conditions.json): which users it is for,
 * the red-packet types it gives, the texts and images of the list banner and the detail page, and
 * the countdown of the banner in seconds.
 */
public class RedPacketConditionsInfo {
    public String user_type = "";
    public List<String> redpack_type = new ArrayList<>();
    public String list_page_title = "";
    public String list_page_image = "";
    public String detatil_page_image = "";
    public String count_down = "0";

    public static RedPacketConditionsInfo fromJson(JSONObject json) {
        RedPacketConditionsInfo info = new RedPacketConditionsInfo();
        info.user_type = json.optString("user_type", "");
        JSONArray types = json.optJSONArray("redpack_type");
        if (types != null) {
            for (int i = 0; i < types.length(); i++) {
                info.redpack_type.add(String.valueOf(types.opt(i)));
            }
        }
        info.list_page_title = json.optString("list_page_title", "");
        info.list_page_image = json.optString("list_page_image", "");
        info.detatil_page_image = json.optString("detatil_page_image", "");
        info.count_down = json.optString("count_down", "0");
        return info;
    }
}
