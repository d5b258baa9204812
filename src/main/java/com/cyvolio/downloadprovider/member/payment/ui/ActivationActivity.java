package com.cyvolio.downloadprovider.member.payment.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Redeems a VIP activation code for the signed-in user (opened from the pay page). The VIP service
 * checks the code; its answer is shown as a toast, and the page closes once a code is accepted.
 */
public class ActivationActivity extends BaseActivity {
    static final String ACTIVATE_URL = "https://vip-api-ssl.example/activation/use";

    EditText codeView;
    String payFrom = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getStringExtra("pay_from") != null) {
            payFrom = getIntent().getStringExtra("pay_from");
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        codeView = new EditText(this);
        codeView.setHint("请输入激活码");
        root.addView(codeView);
        Button submit = new Button(this);
        submit.setText("激活");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        root.addView(submit);
        setContentView(root);
    }

    final void submit() {
        final String code = codeView.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            XLToast.showToast("请输入激活码");
            return;
        }
        LoginHelper.UserInfo user = LoginHelper.getInstance().userInfo;
        Map<String, String> form = new LinkedHashMap<>();
        form.put("code", code);
        form.put("userid", user.getUserId());
        form.put("sessionid", user.getSessionId());
        form.put("from", payFrom);
        NetRequestManager.getInstance().addRequest(new JsonPostRequest(ACTIVATE_URL, form, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject answer) {
                boolean ok = answer.optInt("result", -1) == 0;
                XLToast.showToast(ok ? "激活成功" : answer.optString("msg", "激活失败"));
                if (ok) {
                    LoginHelper.getInstance().refreshUserInfo();
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                XLToast.showToast("网络异常，请稍后重试");
            }
        }));
    }
}
