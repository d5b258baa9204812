package com.cyvolio.downloadprovider.download.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cyvolio.downloadprovider.download.share.status.ShareStatus;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

/**
 * The share-for-VIP state of the signed-in user for a task: whether the user took part and what
 * the invite earned so far.
 */
public class VipShareDetailActivity extends Activity {
    public static final String EXTRA_TASK_ID = "task_id";

    public static void start(Context context, long taskId) {
        Intent intent = new Intent(context, VipShareDetailActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("邀请加速详情");
        TextView text = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        ShareStatus status = ShareRecordManager.getInstance().records.get(LoginHelper.getUserId());
        if (status == null || status.takePart != 1) {
            text.setText("还没有邀请好友，分享任务给好友即可获得加速");
        } else if (status.status == 1) {
            text.setText("好友已接受邀请，加速已生效");
        } else {
            text.setText("邀请已发出，等待好友接受");
        }
        setContentView(text);
    }
}
