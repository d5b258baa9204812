package com.cyvolio.downloadprovider.download.create;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.common.commonview.dialog.CommonAlertDialog;
import com.cyvolio.downloadprovider.download.DownloadTaskCreator;
import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.freetrial.TrialHelper;
import com.cyvolio.downloadprovider.download.freetrial.TrialManager;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.web.website.publish.WebsitePublisher;

/**
 * Creates a download task from a link handed to the app (a browser, a partner page, a share):
 * the link comes as the intent's data or its "url" extra, the page it was found on as "ref_url".
 * After the task is made it tells the user (a toast, or a dialog to go back to that page) and,
 * for big files of partner pages, offers a free speed-up trial.
 */
public class ThunderTaskActivity extends Activity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_REF_URL = "ref_url";
    public static final String EXTRA_NAME = "name";
    static final String UNION_JS_MARK = "union_js";

    /** Gives the label stored with the task of where it was created. */
    public interface OriginLabelProvider {
        String getOriginLabel();
    }

    public String originPageUrl;
    public CommonAlertDialog backOriginDialog;
    Dialog trialDialog;
    public long trialTaskId = -1L;
    public TrialManager.TrialListener trialListener = new FreeTrialSpeedCallback(this);
    public OriginLabelProvider originLabelProvider;
    public boolean canShowCreateTip = true;
    public int mLimitCount;
    public Handler handler;
    String taskUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handler = new Handler();
        Intent intent = getIntent();
        this.taskUrl = intent.getDataString();
        if (TextUtils.isEmpty(this.taskUrl)) {
            this.taskUrl = intent.getStringExtra(EXTRA_URL);
        }
        this.originPageUrl = intent.getStringExtra(EXTRA_REF_URL);
        if (TextUtils.isEmpty(this.taskUrl)) {
            finish();
            return;
        }
        final String from = TextUtils.isEmpty(this.originPageUrl) ? "BHO" : "BHO/web";
        this.originLabelProvider = new OriginLabelProvider() {
            @Override
            public String getOriginLabel() {
                return from;
            }
        };
        String name = intent.getStringExtra(EXTRA_NAME);
        DownloadTaskCreator.createTask(this.taskUrl, name == null ? "" : name, 0, this.originPageUrl,
                new TaskStatInfo(from, this.taskUrl, this.originPageUrl), null, new OriginLabelTaskListener(this));
    }

    /**
     * The task was made: the trial poller decides which tip to show. Returns true when it took
     * over the tip.
     */
    public boolean handleCreatedTask(TaskInfo task) {
        if (task == null || this.handler == null) {
            return false;
        }
        this.mLimitCount = 0;
        this.handler.post(new TrialStatusPoller(this, task.getTaskId(), this.originPageUrl));
        return true;
    }

    /** Tells the user the task was made, once the back-to-origin dialog is not already up. */
    void showCreateTip(String message) {
        if (!this.canShowCreateTip || isFinishing() || (this.backOriginDialog != null && this.backOriginDialog.isShowing())) {
            return;
        }
        this.handler.post(new ShowTaskCreatedDialogTask(this, message));
    }

    /** Offers the free speed-up trial on the new task. */
    void showTrialDialog(String fromPage, long taskId) {
        if (isFinishing()) {
            return;
        }
        DownloadReporter.reportTrialDialogShow(fromPage);
        final Dialog dialog = new Dialog(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(this);
        message.setText("\u521b\u5efa\u4efb\u52a1\u6210\u529f\uff0c\u53ef\u514d\u8d39\u8bd5\u7528\u9ad8\u901f\u4e0b\u8f7d");
        layout.addView(message);
        Button useNow = new Button(this);
        useNow.setText("\u7acb\u5373\u4f7f\u7528");
        useNow.setOnClickListener(new UseNowClickListener(this, fromPage, taskId));
        layout.addView(useNow);
        Button close = new Button(this);
        close.setText("\u5173\u95ed");
        final CloseClickListener closeListener = new CloseClickListener(this, fromPage);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeListener.onClick(v);
                dialog.dismiss();
            }
        });
        layout.addView(close);
        dialog.setContentView(layout);
        this.trialDialog = dialog;
        dialog.show();
    }

    /** Links from a partner page's script carry the union_js mark. */
    static boolean isUnionJsUrl(String url) {
        return url != null && url.contains(UNION_JS_MARK);
    }

    /** Any other page the link came from is a partner browser's. */
    static boolean isBrowserCooperationUrl(String url) {
        return !TextUtils.isEmpty(url) && !isUnionJsUrl(url);
    }

    /** "Use now" on the trial offer: starts the trial and listens for its result. */
    void startTrial(long taskId) {
        TaskInfo taskInfo = DownloadTaskManager.getInstance().getTaskInfo(taskId);
        if (this.trialDialog != null && this.trialDialog.isShowing()) {
            this.trialDialog.dismiss();
        }
        if (taskInfo == null) {
            return;
        }
        this.trialTaskId = taskId;
        TrialManager.InstanceHolder.getInstance().addListener(this.trialListener);
        TrialHelper.startTrial(taskInfo, null, false);
    }

    /** Publishes the page the task came from as a website, titled by its URL. */
    void publishRefUrl(String refUrl) {
        if (!TextUtils.isEmpty(refUrl)) {
            WebsitePublisher.getInstance();
            WebsitePublisher.startPublish(this, refUrl, refUrl, "", "bho", null);
        }
    }

    /** The create tip was closed: the screen has done its work. */
    void onCreateTipDismissed() {
        if (this.trialTaskId == -1 && (this.trialDialog == null || !this.trialDialog.isShowing())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        TrialManager.InstanceHolder.getInstance().removeListener(this.trialListener);
        super.onDestroy();
    }
}
