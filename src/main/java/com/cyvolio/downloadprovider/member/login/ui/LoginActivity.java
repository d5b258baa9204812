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
import com.cyvolio.downloadprovider.member.login.account.LoginCallbacks;
import com.zenriro.common.new_ptl.member.XLErrorCode;

/**
 * The login page: account and password, sent to the account service through LoginHelper; a mail
 * register (with a verify code sent to the mail) and a Google sign-in. The page closes on success; a
 * refused login stays with the error shown. Closing it without a login tells the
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
    /** The page registers a new account instead of signing in. */
    boolean registering;
    /** The token of the verify code last sent to the mail. */
    String codeToken;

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
        findViewById(R.id.login_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRegister();
            }
        });
        findViewById(R.id.login_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.login_google).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.setText("");
                LoginHelper.getInstance().loginWithGoogle(resultListener);
            }
        });
        if (LoginHelper.LoginPageType.REGISTER_PAGE.name().equals(getIntent().getStringExtra(EXTRA_PAGE_TYPE))) {
            showRegister();
        }
    }

    /** The page registers a mail account: a verify code is sent to the mail and entered here. */
    void showRegister() {
        registering = true;
        findViewById(R.id.login_code_row).setVisibility(View.VISIBLE);
        findViewById(R.id.login_register).setVisibility(View.GONE);
        loginButton.setText(R.string.member_register_submit);
    }

    void sendCode() {
        errorView.setText("");
        LoginHelper.getInstance().sendMailVerifyCode(accountView.getText().toString().trim(), new LoginCallbacks.StringResultListener() {
            @Override
            public void onResult(int errorCode, String result) {
                codeToken = result;
                if (errorCode != LoginHelper.ERR_OK && !isFinishing()) {
                    errorView.setText(XLErrorCode.getErrorDesc(errorCode));
                }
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
        if (registering) {
            EditText code = (EditText) findViewById(R.id.login_code);
            LoginHelper.getInstance().registerByMail(account, code.getText().toString().trim(), codeToken, password, resultListener);
        } else {
            LoginHelper.getInstance().loginWithPassword(account, password, resultListener);
        }
    }

    /** The end of a sign-in or register: the page closes, or stays with the error shown. */
    private final BoolIntListener resultListener = new BoolIntListener() {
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
            } else if ((registering || errorCode != XLErrorCode.ACCOUNT_INVALID && errorCode != XLErrorCode.PASSWORD_ERROR)
                    && errorCode != LoginHelper.ERR_NETWORK) {
                // a failure other than a refused account or password shows its own message
                errorView.setText(XLErrorCode.getErrorDesc(errorCode));
            } else {
                errorView.setText(errorCode == LoginHelper.ERR_NETWORK ? R.string.member_login_network_error
                        : R.string.member_login_refused);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!loggedIn && pendingResult) {
            LoginHelper.getInstance().onLoginPageCanceled();
        }
    }
}
