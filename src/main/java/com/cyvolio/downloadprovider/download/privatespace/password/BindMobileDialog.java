/*
 * Shows a fixed-size dialog where the user enters a phone number, requests an SMS code and submits
 * it to bind the number. Each click goes to the shared SmsVerifier with one of three callback
 * classes. Two text watchers enable the send view and the confirm button as the fields change. The
 * flow ends only through dismissWithResult: the close icon calls it with false, and the last
 * success callback calls it with true. Either way it reports to the listener along with the state
 * the caller stored beforehand.
 */
package com.cyvolio.downloadprovider.download.privatespace.password;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.common.dialog.XLBaseDialog;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.ad.R;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceAuth;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceStatistics;
import com.cyvolio.downloadprovider.download.privatespace.sms.SmsVerifier;
import com.cyvolio.downloadprovider.download.privatespace.widget.VerifyCodeSendView;

public final class BindMobileDialog extends XLBaseDialog implements View.OnClickListener {

    /**
     * Both are public and set by the caller before showing; state is never read here and is handed
     * back unchanged in onBindResult.
     */
    public BindResultListener listener;
    public PrivateSpacePwdMgrPresenter.PrivateSpacePwdState state;
    /**
     * These views are package-private so the watchers and callbacks in this package can read the
     * fields and toggle the controls.
     */
    EditText mobileEt;
    EditText verifyCodeEt;
    TextView confirmBtn;
    VerifyCodeSendView sendCodeView;
    /**
     * One verifier per dialog: the send-code and verify calls both go through it, and
     * BindMobileCallback reuses it for its follow-up request.
     */
    SmsVerifier api = new SmsVerifier();
    private View contentView;
    private ImageView closeIv;
    private Context context;

    public BindMobileDialog(Context ctx) {
        super(ctx, R.style.ThunderTheme_Dialog);
        context = ctx;
        contentView = LayoutInflater.from(context)
                .inflate(com.cyvolio.downloadprovider.lite.R.layout.private_space_bind_mobile_dlg, null);
        mobileEt = (EditText) contentView.findViewById(com.cyvolio.downloadprovider.lite.R.id.mobile_number_et);
        verifyCodeEt = (EditText) contentView.findViewById(com.cyvolio.downloadprovider.lite.R.id.mobile_verify_et);
        confirmBtn = (TextView) contentView.findViewById(R.id.dlg_confirm_btn);
        confirmBtn.setOnClickListener(this);

        sendCodeView = (VerifyCodeSendView) contentView
                .findViewById(com.cyvolio.downloadprovider.lite.R.id.mobile_verify_code_send_sv);
        sendCodeView.setOnClickListener(this);

        closeIv = (ImageView) contentView
                .findViewById(com.cyvolio.downloadprovider.lite.R.id.private_space_bind_mobile_dlg_close_iv);
        closeIv.setOnClickListener(this);
        mobileEt.addTextChangedListener(new MobileTextWatcher(this));
        verifyCodeEt.addTextChangedListener(new VerifyCodeTextWatcher(this));
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window is fixed at 320 by 299 dp, converted to pixels for the screen density.
        params.width = DensityUtil.dip2px(320.0F);
        params.height = DensityUtil.dip2px(299.0F);
        window.setAttributes(params);
    }

    /**
     * The listener, if any, is told first; then the send view's timer is cancelled and the dialog
     * closes. A null listener still closes the dialog.
     */
    final void dismissWithResult(boolean result) {
        if (listener != null) {
            listener.onBindResult(result, state);
        }
        sendCodeView.timer.cancel();
        dismiss();
    }

    @Override
    public final void onClick(View view) {
        // For a send-code click the number must pass isValidPhone, otherwise a tip is shown and no
        // request is made.
        if (view.getId() == com.cyvolio.downloadprovider.lite.R.id.mobile_verify_code_send_sv) {
            String phoneNum = mobileEt.getText().toString();
            if (!PrivateSpaceAuth.isValidPhone(phoneNum)) {
                XLToast.showToast(getContext().getResources()
                        .getString(com.cyvolio.downloadprovider.lite.R.string.private_space_bind_mobile_num_empty_tips));
                return;
            }
            // The second argument is null; on success BindSendCodeCallback starts the send view's
            // countdown.
            api.requestReviewCode(phoneNum, null, new BindSendCodeCallback(this));
            return;
        }
        // The confirm click only checks that both fields are non-empty, because the watchers keep
        // the button disabled while the number fails isValidPhone or the code is empty.
        if (view.getId() == R.id.dlg_confirm_btn) {
            String phone = mobileEt.getText().toString();

            if (TextUtils.isEmpty(phone)) {
                XLToast.showToast(getContext().getResources()
                        .getString(com.cyvolio.downloadprovider.lite.R.string.private_space_bind_mobile_num_empty_tips));
                return;
            }
            String verifyCode = verifyCodeEt.getText().toString();

            if (TextUtils.isEmpty(verifyCode)) {
                XLToast.showToast(getContext().getResources()
                        .getString(com.cyvolio.downloadprovider.lite.R.string.private_space_bind_mobile_num_empty_tips));
                return;
            }
            // The number read here is passed to the callback, so its follow-up request uses the
            // verified value even if the field is edited meanwhile.
            api.verifySmsCode(phone, verifyCode, new BindMobileCallback(this, phone));
            return;
        }
        if (view.getId() == com.cyvolio.downloadprovider.lite.R.id.private_space_bind_mobile_dlg_close_iv) {
            // Closing through the icon reports a failed bind.
            dismissWithResult(false);
        }
    }

    @Override
    public final void show() {
        super.show();
        // A show event is reported on every show, after the dialog is displayed.
        StatReporter.report(PrivateSpaceStatistics.buildEvent("private_space_bind_mobile_pop_show", true));
    }

    /**
     * Receives the outcome: true only after both SMS calls succeed, false when the user closes the
     * dialog.
     */
    public interface BindResultListener {
        void onBindResult(boolean bindResult, PrivateSpacePwdMgrPresenter.PrivateSpacePwdState type);
    }
}
