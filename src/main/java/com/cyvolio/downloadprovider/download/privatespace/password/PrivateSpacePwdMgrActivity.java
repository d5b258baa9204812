package com.cyvolio.downloadprovider.download.privatespace.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.download.privatespace.password.PrivateSpacePwdMgrPresenter.PrivateSpacePwdState;
import com.cyvolio.downloadprovider.download.privatespace.password.keyboard.PrivateSpacePwdKeyboardAdapter;
import com.cyvolio.downloadprovider.download.privatespace.widget.VerifyCodeSendView;
import com.cyvolio.downloadprovider.lite.R;

/**
 * The private space's 4-digit password: set it (enter, then confirm), verify it on entry, cancel
 * it, or, when forgotten, verify the bound mobile by an SMS code and set a new one. The state
 * comes in the "pwd_state" extra; the result is RESULT_OK once the password step succeeded.
 */
public class PrivateSpacePwdMgrActivity extends BaseActivity implements PrivateSpacePwdMgrPresenter.View2 {
    public static final String EXTRA_STATE = "pwd_state";
    public static final String EXTRA_FROM_SPACE = "from_space";
    public static final int REQUEST_CODE = 1001;

    PrivateSpacePwdMgrPresenter presenter;
    private TextView titleView;
    private TextView stateTipView;
    private final TextView[] dots = new TextView[4];
    private View pwdPanel;
    private View forgotPanel;
    private EditText mobileEt;
    EditText codeEt;
    VerifyCodeSendView sendCodeView;
    View confirmBtn;

    public static void start(Context context, PrivateSpacePwdState state, boolean fromSpace) {
        Intent intent = new Intent(context, PrivateSpacePwdMgrActivity.class);
        intent.putExtra(EXTRA_STATE, state.getValue());
        intent.putExtra(EXTRA_FROM_SPACE, fromSpace);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** The SMS code box changed: the confirm button works once a code and a mobile are typed. */
    static void onInputTextChanged(PrivateSpacePwdMgrActivity activity) {
        boolean ready = !TextUtils.isEmpty(activity.codeEt.getText()) && !TextUtils.isEmpty(activity.mobileEt.getText());
        activity.confirmBtn.setEnabled(ready);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_space_pwd_mgr);
        titleView = findViewById(R.id.ps_pwd_title);
        stateTipView = findViewById(R.id.ps_pwd_state_tip);
        dots[0] = findViewById(R.id.ps_pwd_dot_1);
        dots[1] = findViewById(R.id.ps_pwd_dot_2);
        dots[2] = findViewById(R.id.ps_pwd_dot_3);
        dots[3] = findViewById(R.id.ps_pwd_dot_4);
        pwdPanel = findViewById(R.id.ps_pwd_panel);
        forgotPanel = findViewById(R.id.ps_pwd_forgot_panel);
        mobileEt = findViewById(R.id.ps_pwd_mobile_et);
        codeEt = findViewById(R.id.ps_pwd_code_et);
        sendCodeView = findViewById(R.id.ps_pwd_send_code);
        confirmBtn = findViewById(R.id.ps_pwd_forgot_confirm);
        presenter = new PrivateSpacePwdMgrPresenter(this);
        RecyclerView keyboard = findViewById(R.id.ps_pwd_keyboard);
        keyboard.setLayoutManager(new GridLayoutManager(this, 3));
        keyboard.setAdapter(new PrivateSpacePwdKeyboardAdapter(presenter));
        codeEt.addTextChangedListener(new PwdTextWatcher(this));
        confirmBtn.setEnabled(false);
        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.api.requestReviewCode(mobileEt.getText().toString(), null, new PresenterSendCodeCallback(presenter));
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.api.verifySmsCode(mobileEt.getText().toString(), codeEt.getText().toString(), new PresenterVerifyCallback(presenter));
            }
        });
        findViewById(R.id.ps_pwd_forgot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setState(PrivateSpacePwdState.PS_PWD_FORGOT);
            }
        });
        findViewById(R.id.ps_pwd_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        PrivateSpacePwdState state = PrivateSpacePwdState.getPrivateSpacePwdState(getIntent().getStringExtra(EXTRA_STATE));
        presenter.setState(state != null ? state : PrivateSpacePwdState.PS_PWD_FIRST_ENTER);
    }

    @Override
    protected void onDestroy() {
        sendCodeView.timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackKey() {
        stateTipView.setText("");
    }

    @Override
    public void showToast(String tip) {
        XLToast.showToast(tip);
    }

    /** The password step is done (resId 0: verified, with nothing to say). */
    @Override
    public void showTip(int resId, PrivateSpacePwdState state) {
        if (resId != 0) {
            XLToast.showToast(getString(resId));
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_STATE, state != null ? state.getValue() : ""));
        finish();
    }

    @Override
    public void showStateTip(int resId, PrivateSpacePwdState state) {
        stateTipView.setTextColor(Color.RED);
        stateTipView.setText(resId);
    }

    @Override
    public void showMessage(int resId) {
        XLToast.showToast(getString(resId));
    }

    @Override
    public void startCountdown() {
        sendCodeView.startCountdown();
    }

    @Override
    public void onStateChanged(PrivateSpacePwdState state, boolean fromForgot) {
        boolean forgot = state == PrivateSpacePwdState.PS_PWD_FORGOT || state == PrivateSpacePwdState.PS_PWD_VERIFY_MOBILE;
        pwdPanel.setVisibility(forgot ? View.GONE : View.VISIBLE);
        forgotPanel.setVisibility(forgot ? View.VISIBLE : View.GONE);
        stateTipView.setText("");
        findViewById(R.id.ps_pwd_forgot).setVisibility(
                state == PrivateSpacePwdState.PS_PWD_VERIFY || state == PrivateSpacePwdState.PS_PWD_CANCEL ? View.VISIBLE : View.GONE);
        switch (state) {
            case PS_PWD_FIRST_ENTER:
                titleView.setText(fromForgot ? "请设置新的4位数字密码" : getString(R.string.private_space_set_pwd_tip));
                break;
            case PS_PWD_CONFIRM_ENTER:
                titleView.setText("请再次输入密码");
                break;
            case PS_PWD_CANCEL:
                titleView.setText("请输入密码以取消密码");
                break;
            case PS_PWD_VERIFY:
                titleView.setText("请输入私人空间密码");
                break;
            default:
                titleView.setText("验证绑定的手机号");
                break;
        }
        onInputLengthChanged(0);
    }

    @Override
    public void onInputLengthChanged(int length) {
        for (int i = 0; i < dots.length; i++) {
            dots[i].setText(i < length ? "●" : "○");
        }
    }

    /** The mobile is verified: a new password is set from scratch. */
    @Override
    public void onPasswordComplete() {
        presenter.setState(PrivateSpacePwdState.PS_PWD_FIRST_ENTER);
    }
}
