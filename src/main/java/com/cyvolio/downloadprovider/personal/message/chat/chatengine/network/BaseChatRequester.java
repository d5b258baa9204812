package com.cyvolio.downloadprovider.personal.message.chat.chatengine.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;

import org.json.JSONObject;

/**
 * Base of the clients of the chat and message-report servers: queues requests on the app's Volley
 * queue and reads the servers' {"result": "ok" | code, ...} answers.
 */
public class BaseChatRequester {
    public static final int ERROR_NETWORK = -2;
    public static final int ERROR_TIMEOUT = -3;
    public static final int ERROR_UNKNOWN = -1;

    public void addRequest(Request<?> request) {
        request.setShouldCache(false);
        NetRequestManager.getRequestQueue().add(request);
    }

    /**
     * The HTTP status of the error, or a negative code for no connection, a timeout or no answer.
     */
    public static int getErrorCode(VolleyError error) {
        if (error == null) {
            return ERROR_UNKNOWN;
        }
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            return response.statusCode;
        }
        if (error instanceof TimeoutError) {
            return ERROR_TIMEOUT;
        }
        if (error instanceof NoConnectionError) {
            return ERROR_NETWORK;
        }
        return ERROR_UNKNOWN;
    }

    public static void notifyError(VolleyError error, ChatCallback callback) {
        if (callback != null) {
            callback.onFailure(ChatMessage.create(getErrorCode(error), error == null ? "" : String.valueOf(error.getMessage())));
        }
    }

    /**
     * Reads the common answer: success is result "ok" (or code 0); otherwise code, sub_code and
     * the error text are taken.
     */
    public static final class ResponseParser {
        private ResponseParser() {
        }

        public static final class Result {
            public int code = ERROR_UNKNOWN;
            public int subCode;
            public String errorMsg = "";
            public JSONObject data;
        }

        public static boolean parse(Result result, JSONObject body) {
            if (body == null) {
                result.code = ERROR_UNKNOWN;
                result.errorMsg = "empty response";
                return false;
            }
            String status = body.optString("result");
            result.code = body.optInt("code", "ok".equalsIgnoreCase(status) ? 0 : ERROR_UNKNOWN);
            result.subCode = body.optInt("sub_code");
            result.errorMsg = body.optString("msg", body.optString("info", body.optString("error")));
            result.data = body.optJSONObject("data");
            return "ok".equalsIgnoreCase(status) || (status.isEmpty() && result.code == 0);
        }
    }
}
