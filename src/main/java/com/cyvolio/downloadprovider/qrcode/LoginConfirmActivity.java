package com.cyvolio.downloadprovider.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.common.net.thunderserver.request.ServerRequest;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * After scanning a sign-in QR code on another device: asks the signed-in user to confirm, then
 * confirms the sign-in at the address from the code.
 */
public class LoginConfirmActivity extends BaseActivity {
    static final String EXTRA_URL = "confirm_url";
    String confirmUrl;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, LoginConfirmActivity.class);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_confirm);
        confirmUrl = getIntent().getStringExtra(EXTRA_URL);
        findViewById(R.id.btn_login_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        findViewById(R.id.btn_login_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void confirm() {
        if (!LoginHelper.isLoggedIn() || confirmUrl == null) {
            XLToast.showToast(getString(R.string.login_confirm_need_login));
            return;
        }
        try {
            JSONObject body = new JSONObject().put("user_id", String.valueOf(LoginHelper.getUserId())).put("confirm", true);
            NetRequestManager.getInstance().addRequest(new ServerRequest(Request.Method.POST, confirmUrl, body,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            done("ok".equalsIgnoreCase(response.optString("result")));
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            done(false);
                        }
                    }));
        } catch (JSONException e) {
            done(false);
        }
    }

    void done(boolean ok) {
        XLToast.showToast(getString(ok ? R.string.login_confirm_success : R.string.login_confirm_fail));
        if (ok) {
            finish();
        }
    }
}
