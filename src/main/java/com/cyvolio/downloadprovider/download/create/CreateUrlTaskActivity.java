package com.cyvolio.downloadprovider.download.create;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.dialog.XLAlarmDialogActivity;
import com.cyvolio.downloadprovider.download.DownloadTaskCreator;
import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTask;
import com.cyvolio.downloadprovider.download.engine.task.TaskCallback;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.lite.R;

/**
 * New link task: the user types or pastes a download link ("url" extra prefills it) and the task
 * is made; the page closes when the task is in the list, and says why when it is not (a link
 * already in the list offers that task's details).
 */
public class CreateUrlTaskActivity extends Activity implements TaskCallback {
    public static final String EXTRA_URL = "url";
    private EditText urlInput;
    private View confirmButton;
    private String subOrigin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_url_task);
        subOrigin = getIntent().getStringExtra("subOrigin");
        urlInput = findViewById(R.id.create_url_input);
        confirmButton = findViewById(R.id.create_url_confirm);
        urlInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                confirmButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            urlInput.setText(url);
        }
        findViewById(R.id.create_url_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTask();
            }
        });
    }

    final boolean createTask() {
        String url = urlInput.getText().toString().trim();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String from = TextUtils.isEmpty(subOrigin) ? "manual/newtask" : "manual/newtask" + subOrigin;
        return DownloadTaskCreator.createTask(url, "", 0, "", new TaskStatInfo(from, url, ""), null, this);
    }

    @Override
    public void onTaskCreated(TaskInfo task, int callbackCode, int errorCode) {
        DownloadReporter.reportAddResult("url", "success");
        XLToast.showToast("已添加到下载列表");
        finish();
    }

    @Override
    public void onTaskCreateFailed(TaskInfo task, int callbackCode, int errorCode) {
        DownloadReporter.reportAddResult("url", "fail", callbackCode);
        // A link already in the list offers to open that task's details.
        if (callbackCode == DownloadTask.CREATE_EXISTS && task != null) {
            XLAlarmDialogActivity.showTaskExisted(this, task.getTaskId());
            return;
        }
        DownloadTaskCreator.handleCreateTaskFailure(this, callbackCode, task == null ? -1 : task.getTaskId());
    }
}
