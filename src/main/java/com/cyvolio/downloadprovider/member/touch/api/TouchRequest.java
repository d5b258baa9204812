package com.cyvolio.downloadprovider.member.touch.api;

import android.support.v4.util.ArrayMap;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.network.BaseHttpRequest;
import com.cyvolio.downloadprovider.member.payment.network.IMethod;
import com.cyvolio.downloadprovider.member.touch.MemberTouch;
import com.cyvolio.downloadprovider.member.touch.Scene;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the care offers of the signed-in user from the touch server, for one scene or (scene null)
 * for all, grouped by scene.
 */
public final class TouchRequest extends BaseHttpRequest {
    public interface Callback {
        void onFailed();

        void onSuccess(ArrayMap<Scene, List<MemberTouch>> result);
    }

    private final Scene scene;

    public TouchRequest(Scene scene) {
        super(IMethod.GET, "https://touch-vip-ssl.cyvolio.com/sl/touch");
        this.scene = scene;
    }

    public void request(final Callback callback) {
        addHeader("Cookie", "userid=" + LoginHelper.getUserId() + ";sessionid=" + LoginHelper.getInstance().userInfo.getSessionId());
        if (scene != null) {
            addParam("scene", scene.getValue());
        }
        send(new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                JSONObject json = (JSONObject) response;
                if (json.optInt("result", -1) != 0) {
                    callback.onFailed();
                    return;
                }
                callback.onSuccess(parse(json.optJSONArray("data")));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailed();
            }
        });
    }

    /** The offers grouped by scene; null when the answer has none. */
    static ArrayMap<Scene, List<MemberTouch>> parse(JSONArray array) {
        if (array == null || array.length() == 0) {
            return null;
        }
        ArrayMap<Scene, List<MemberTouch>> result = new ArrayMap<>();
        for (int i = 0; i < array.length(); i++) {
            MemberTouch touch = MemberTouch.parse(array.optJSONObject(i));
            if (touch == null || touch.scene == null || touch.scene == Scene.unknown) {
                continue;
            }
            List<MemberTouch> list = result.get(touch.scene);
            if (list == null) {
                list = new ArrayList<>();
                result.put(touch.scene, list);
            }
            list.add(touch);
        }
        return result;
    }
}
