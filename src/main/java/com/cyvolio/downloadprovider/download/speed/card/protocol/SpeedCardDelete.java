package com.cyvolio.downloadprovider.download.speed.card.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the speed-card server to drop the card of a deleted task (key: gcid, or info hash for BT).
 */
public final class SpeedCardDelete {
    public final String caller;

    public SpeedCardDelete(String caller) {
        this.caller = caller;
    }

    public static final class DeleteRequest {
        public String key;
        /** 0 a plain task (gcid), 1 a BT task (info hash). */
        public int type;
        public long fileSize;
    }

    public void delete(final DeleteRequest request, final SpeedCardReportData.ReportCallback callback) {
        try {
            JSONObject body = new JSONObject().put("key", request.key).put("type", request.type)
                    .put("filesize", request.fileSize).put("caller", caller);
            SpeedCardHttp.post("/delete", body, new SpeedCardHttp.Answer() {
                @Override
                public void onAnswer(JSONObject answer) {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
