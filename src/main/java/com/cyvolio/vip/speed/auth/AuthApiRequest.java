package com.cyvolio.vip.speed.auth;

import com.cyvolio.vip.speed.network.EncryptedRequest;
import com.cyvolio.vip.speed.network.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The encrypted POST of an auth request to the speed-control server ("/auth", or "/team_auth"
 * for team tokens) and the reading of its answer.
 */
final class AuthApiRequest extends EncryptedRequest<AuthResult> {
    private final AuthRequest request;

    AuthApiRequest(Object owner, String path, AuthRequest request) {
        super(owner, "http://speedcontrol.example" + path);
        this.request = request;
        addQueryParam("verify_type", request.verifyType.getValue());
    }

    @Override
    protected AuthResult parseResponse(JSONObject json) {
        AuthResult result = new AuthResult();
        result.code = json.optInt("result", -1);
        result.message = json.optString("message", "");
        JSONArray array = json.optJSONArray("tokens");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject t = array.optJSONObject(i);
                if (t == null) {
                    continue;
                }
                AuthToken token = new AuthToken();
                token.taskId = t.optLong("task_id", -1);
                token.index = t.optInt("file_index", -1);
                token.value = t.optString("token", "");
                token.token = token.value;
                token.url = t.optString("url", "");
                token.resultCode = t.optInt("result", -1);
                long expiresIn = t.optLong("expires_in", 0);
                token.expireTime = expiresIn > 0 ? System.currentTimeMillis() + expiresIn * 1000 : 0;
                AuthVerifyType type = AuthVerifyType.fromValue(t.optInt("verify_type", request.verifyType.getValue()));
                token.verifyType = type != null ? type : request.verifyType;
                result.tokens.add(token);
            }
        }
        return result;
    }

    void send(String token, ResultCallback<AuthResult> callback) {
        execute(request.toJson(token).toString(), callback);
    }
}
