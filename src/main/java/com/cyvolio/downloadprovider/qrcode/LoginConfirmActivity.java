package com.cyvolio.downloadprovider.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.net.HostRedirect;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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
        final String url = confirmUrl;
        final long userId = LoginHelper.getUserId();
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                final boolean ok = post(url, userId);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        XLToast.showToast(getString(ok ? R.string.login_confirm_success : R.string.login_confirm_fail));
                        if (ok) {
                            finish();
                        }
                    }
                });
            }
        });
    }

    static boolean post(String url, long userId) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(HostRedirect.apply(url)).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(new JSONObject().put("user_id", String.valueOf(userId)).put("confirm", true).toString().getBytes("UTF-8"));
            }
            if (connection.getResponseCode() != 200) {
                return false;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[1024];
            int read;
            while ((read = in.read(chunk)) > 0) {
                buffer.write(chunk, 0, read);
            }
            in.close();
            return "ok".equalsIgnoreCase(new JSONObject(buffer.toString("UTF-8")).optString("result"));
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
