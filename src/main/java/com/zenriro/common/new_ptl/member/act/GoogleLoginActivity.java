package com.zenriro.common.new_ptl.member.act;

import android.app.Activity;
import android.os.Bundle;

import com.zenriro.common.new_ptl.member.base.XLUserSdk;
import com.zenriro.common.new_ptl.member.task.UserTaskBase;
import com.zenriro.common.new_ptl.member.task.thirdlogin.listener.GoogleLoginResultListener;

/**
 * The Google sign-in step of a third-party login (task id in "gg_task_id"). Google Play services are not on this
 * device, so the step ends at once with ERROR_NO_GOOGLE_SERVICES for the waiting task.
 */
public class GoogleLoginActivity extends Activity {
    public static final int ERROR_NO_GOOGLE_SERVICES = 16781321;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int taskId = getIntent() == null ? 0 : getIntent().getIntExtra("gg_task_id", 0);
        UserTaskBase task = XLUserSdk.getInstance().getTask(taskId);
        if (task instanceof GoogleLoginResultListener) {
            ((GoogleLoginResultListener) task).acceptGoogleLoginResult(ERROR_NO_GOOGLE_SERVICES, null);
        }
        finish();
    }
}
