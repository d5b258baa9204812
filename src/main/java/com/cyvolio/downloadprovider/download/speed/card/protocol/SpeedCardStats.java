package com.cyvolio.downloadprovider.download.speed.card.protocol;

import com.cyvolio.downloadprovider.download.speed.card.SpeedCardManager;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the tasks eligible for the speed card (running, size known) to the speed-card server:
 * plain tasks by gcid, BT tasks by info hash with their files; the answer (the user's card count,
 * expiry and the tasks unlocked) goes into SpeedCardManager.
 */
public final class SpeedCardStats {
    public static final class BtTaskItem {
        public long taskId;
        public String infoHash;
        public String title;
        public List<BtFileItem> files = new ArrayList<>();
    }

    public static final class BtFileItem {
        public String gcid;
        public String cid;
        public int index;
        public String title;
        public long size;
    }

    static JSONObject toJson(List<SpeedCardReportData.SpeedTaskData> tasks, List<BtTaskItem> btTasks) throws JSONException {
        JSONObject body = new JSONObject();
        JSONArray plain = new JSONArray();
        if (tasks != null) {
            for (SpeedCardReportData.SpeedTaskData t : tasks) {
                if (t == null) {
                    continue;
                }
                plain.put(new JSONObject().put("task_id", t.taskId).put("gcid", t.gcid).put("cid", t.cid)
                        .put("title", t.title).put("filesize", t.fileSize));
            }
        }
        JSONArray bt = new JSONArray();
        if (btTasks != null) {
            for (BtTaskItem t : btTasks) {
                JSONArray files = new JSONArray();
                for (BtFileItem f : t.files) {
                    files.put(new JSONObject().put("gcid", f.gcid).put("cid", f.cid).put("index", f.index)
                            .put("title", f.title).put("filesize", f.size));
                }
                bt.put(new JSONObject().put("task_id", t.taskId).put("infohash", t.infoHash).put("title", t.title)
                        .put("files", files));
            }
        }
        body.put("tasks", plain);
        body.put("bt_tasks", bt);
        return body;
    }

    public void report(List<SpeedCardReportData.SpeedTaskData> tasks, List<BtTaskItem> btTasks) {
        try {
            SpeedCardHttp.post("/report", toJson(tasks, btTasks).put("userid", LoginHelper.getUserId()), new SpeedCardHttp.Answer() {
                @Override
                public void onAnswer(JSONObject answer) {
                    // the user's cards, their expiry and the reported tasks they unlocked
                    SpeedCardManager manager = SpeedCardManager.SingletonHolder.getInstance();
                    manager.speedCardCount = answer.optInt("card_count", manager.speedCardCount);
                    manager.expireTime = answer.optLong("expire_time", manager.expireTime);
                    JSONArray unlocked = answer.optJSONArray("unlocked");
                    for (int i = 0; unlocked != null && i < unlocked.length(); i++) {
                        manager.unlockedTaskKeys.add(unlocked.optString(i));
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
