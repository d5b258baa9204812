package com.cyvolio.downloadprovider.member.payment.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyvolio.common.net.HostRedirect;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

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
        final LoginHelper.UserInfo user = LoginHelper.getInstance().userInfo;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String msg;
                boolean ok;
                try {
                    JSONObject answer = post("code=" + enc(code) + "&userid=" + enc(user.getUserId())
                            + "&sessionid=" + enc(user.getSessionId()) + "&from=" + enc(payFrom));
                    ok = answer.optInt("result", -1) == 0;
                    msg = ok ? "激活成功" : answer.optString("msg", "激活失败");
                } catch (Exception e) {
                    ok = false;
                    msg = "网络异常，请稍后重试";
                }
                final boolean accepted = ok;
                final String text = msg;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        XLToast.showToast(text);
                        if (accepted) {
                            LoginHelper.getInstance().refreshUserInfo();
                            finish();
                        }
                    }
                });
            }
        }).start();
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }

    private static JSONObject post(String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(HostRedirect.apply(ACTIVATE_URL)).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(form.getBytes(StandardCharsets.UTF_8));
            out.close();
            InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while (in != null && (n = in.read(buf)) > 0) {
                bytes.write(buf, 0, n);
            }
            return new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        } finally {
            conn.disconnect();
        }
    }
}
