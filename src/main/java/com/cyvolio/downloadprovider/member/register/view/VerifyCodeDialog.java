/*
 * Dialog that shows a verify-code image, an input field, and cancel and submit buttons. Tapping
 * the image calls listener.onRefresh and shows a loading view; the caller answers with
 * setVerifyImage or showVerifyFailed, both of which hide it. Submit passes the typed code to
 * onSubmit. The click handlers and the keyboard callback are separate classes that read the
 * package-private fields, and show() posts a delayed message so the keyboard opens after the
 * dialog appears.
 */
package com.cyvolio.downloadprovider.member.register.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyvolio.common.androidutil.HandlerHelper;
import com.cyvolio.common.dialog.XLBaseDialog;
import com.cyvolio.downloadprovider.ad.R;

public final class VerifyCodeDialog extends XLBaseDialog {
    /**
     * When null, refresh taps and submits that pass the input checks are ignored.
     */
    public Listener listener;
    Context mContext;
    EditText mCodeInput;
    View mLoadingView;
    private ImageView mVerifyImage;
    private View mCancelButton;
    private View mSubmitButton;
    private View mContentView;
    private HandlerHelper.HandlerCallback mHandlerCallback;
    private HandlerHelper.SafeHandler mHandler;

    public VerifyCodeDialog(Context context) {
        super(context, R.style.ThunderTheme_Dialog);
        mHandlerCallback = new DialogHandlerCallback(this);
        mHandler = new HandlerHelper.SafeHandler(mHandlerCallback);
        mContext = context;
        mContentView = LayoutInflater.from(context).inflate(com.cyvolio.downloadprovider.lite.R.layout.verifycode_dialog, null);
        mLoadingView = mContentView.findViewById(com.cyvolio.downloadprovider.lite.R.id.login_verify_loading_layout);
        mVerifyImage = (ImageView) mContentView.findViewById(com.cyvolio.downloadprovider.lite.R.id.register_verify_code_image);
        mVerifyImage.setOnClickListener(new RefreshClickListener(this));
        mCodeInput = (EditText) mContentView.findViewById(com.cyvolio.downloadprovider.lite.R.id.verifyCode1);
        // The content view must be set before the dialog's own findViewById below, which looks up
        // the submit button in it.
        setContentView(mContentView);
        mCancelButton = mContentView.findViewById(com.cyvolio.downloadprovider.lite.R.id.cancel);
        mCancelButton.setOnClickListener(new CancelClickListener(this));
        mSubmitButton = findViewById(com.cyvolio.downloadprovider.lite.R.id.login_verifycode_submit);
        mSubmitButton.setOnClickListener(new SubmitClickListener(this));
        setCanceledOnTouchOutside(false);
    }

    public final void showVerifyFailed() {
        mVerifyImage.setImageResource(com.cyvolio.downloadprovider.lite.R.drawable.bg_validcode_fail);
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Shows a fresh code image, clears the previous answer because it no longer applies, focuses
     * the input and hides the loading view.
     */
    public final void setVerifyImage(Bitmap bitmap) {
        mVerifyImage.setImageBitmap(bitmap);
        clearInput();
        mCodeInput.requestFocus();
        mLoadingView.setVisibility(View.GONE);
    }

    public final void setSubmitEnabled(boolean enabled) {
        if (mSubmitButton != null) {
            mSubmitButton.setEnabled(enabled);
        }
    }

    public final void clearInput() {
        mCodeInput.setText("");
    }

    @Override
    public final void show() {
        super.show();
        // Drops any keyboard message still pending from an earlier show(), so repeated calls leave
        // a single delayed message.
        mHandler.removeCallbacksAndMessages(null);
        // 延迟弹出软键盘
        mHandler.sendEmptyMessageDelayed(100000, 500L);
    }

    public interface Listener {
        void onRefresh();

        void onSubmit(String verifyCode);
    }

}
