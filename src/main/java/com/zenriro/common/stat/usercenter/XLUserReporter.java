package com.zenriro.common.stat.usercenter;

import org.json.JSONException;
import org.json.JSONObject;

/** Report events of the account pages, built field by field. */
public final class XLUserReporter {
    private XLUserReporter() {
    }

    public static final class Builder {
        private final JSONObject event = new JSONObject();

        private Builder put(String key, Object value) {
            try {
                event.put(key, value);
            } catch (JSONException ignored) {
            }
            return this;
        }

        public Builder action(String action) {
            return put("action", action);
        }

        public Builder extdata(String data) {
            return put("extdata", data);
        }

        public Builder category(String category) {
            return put("category", category);
        }

        public Builder bussiness(String business) {
            return put("business", business);
        }

        public Builder flowId(String flowId) {
            return put("flowid", flowId);
        }

        public JSONObject build() {
            return event;
        }
    }
}
