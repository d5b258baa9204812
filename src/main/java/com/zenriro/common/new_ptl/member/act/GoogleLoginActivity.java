package com.zenriro.common.new_ptl.member.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.zenriro.common.new_ptl.member.base.XLUserSdk;
import com.zenriro.common.new_ptl.member.task.UserTaskBase;
import com.zenriro.common.new_ptl.member.task.thirdlogin.listener.GoogleLoginResultListener;

/**
 * The Google sign-in step of a third-party login (task id in "gg_task_id"): Google's sign-in screen answers with
 * the account, which goes to the waiting task; a failed sign-in hands it Google's status code instead.
 */
public class GoogleLoginActivity extends Activity {
    private static final int REQUEST_SIGN_IN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN).getSignInIntent(),
                REQUEST_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int taskId = getIntent() == null ? 0 : getIntent().getIntExtra("gg_task_id", 0);
        UserTaskBase task = XLUserSdk.getInstance().getTask(taskId);
        if (task instanceof GoogleLoginResultListener) {
            GoogleLoginResultListener listener = (GoogleLoginResultListener) task;
            try {
                listener.acceptGoogleLoginResult(0, GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class));
            } catch (ApiException e) {
                listener.acceptGoogleLoginResult(e.getStatusCode(), null);
            }
        }
        finish();
    }
}
