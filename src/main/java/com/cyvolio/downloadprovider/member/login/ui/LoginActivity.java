package com.cyvolio.downloadprovider.member.login.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.BoolIntListener;

/**
 * The login page: account and password, sent to the account service through LoginHelper. The page
 * closes on success; a refused login stays with the error shown. Closing it without a login tells the
 * caller's callback that it was canceled.
 */
public class LoginActivity extends Activity {
    public static final String EXTRA_FROM = "login_from";
    public static final String EXTRA_PAGE_TYPE = "login_page_type";
    /** Whether the page still owes its caller a result when it closes. */
    public static boolean pendingResult = true;

    EditText accountView;
    EditText passwordView;
    TextView errorView;
    Button loginButton;
    String from;
    boolean loggedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_login_activity);
        pendingResult = true;
        from = getIntent().getStringExtra(EXTRA_FROM);
        accountView = (EditText) findViewById(R.id.login_account);
        passwordView = (EditText) findViewById(R.id.login_password);
        errorView = (TextView) findViewById(R.id.login_error);
        loginButton = (Button) findViewById(R.id.login_button);
        String last = LoginHelper.getInstance().getLastLoginAccount();
        if (!TextUtils.isEmpty(last)) {
            accountView.setText(last);
        }
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    void submit() {
        String account = accountView.getText().toString().trim();
        String password = passwordView.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            errorView.setText(R.string.member_login_empty);
            return;
        }
        loginButton.setEnabled(false);
        errorView.setText("");
        LoginHelper.getInstance().loginWithPassword(account, password, new BoolIntListener() {
            @Override
            public void onResult(boolean success, int errorCode) {
                if (isFinishing()) {
                    return;
                }
                loginButton.setEnabled(true);
                if (success) {
                    loggedIn = true;
                    setResult(RESULT_OK);
                    finish();
                } else {
                    errorView.setText(errorCode == LoginHelper.ERR_NETWORK ? R.string.member_login_network_error
                            : R.string.member_login_refused);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!loggedIn && pendingResult) {
            LoginHelper.getInstance().onLoginPageCanceled();
        }
    }
}
