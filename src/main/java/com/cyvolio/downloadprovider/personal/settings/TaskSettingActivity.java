package com.cyvolio.downloadprovider.personal.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;

/**
 * Download settings: download over mobile data, resume downloads on Wi-Fi, and how many tasks run
 * at once (1 to 5). Kept in the "task_settings" preferences.
 */
public class TaskSettingActivity extends AppCompatActivity {
    public static final String PREFS = "task_settings";
    public static final String KEY_MOBILE_NETWORK = "allow_mobile_network";
    public static final String KEY_AUTO_RESUME = "auto_resume_on_wifi";
    public static final String KEY_MAX_TASKS = "max_running_tasks";
    public static final int MAX_TASKS_LIMIT = 5;

    private SharedPreferences prefs;
    private TextView maxTasksView;

    public static void start(Context context, String from) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TaskSettingActivity.class);
        intent.putExtra("from", from);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static int getMaxRunningTasks(Context context) {
        int value = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_MAX_TASKS, 3);
        return Math.max(1, Math.min(MAX_TASKS_LIMIT, value));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_setting);
        this.prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        findViewById(R.id.task_setting_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bindSwitch((Switch) findViewById(R.id.task_setting_mobile), KEY_MOBILE_NETWORK, false);
        bindSwitch((Switch) findViewById(R.id.task_setting_auto_resume), KEY_AUTO_RESUME, true);
        this.maxTasksView = (TextView) findViewById(R.id.task_setting_max_tasks);
        this.maxTasksView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // each tap steps 1..5 and wraps around
                int next = getMaxRunningTasks(TaskSettingActivity.this) % MAX_TASKS_LIMIT + 1;
                prefs.edit().putInt(KEY_MAX_TASKS, next).apply();
                showMaxTasks();
            }
        });
        showMaxTasks();
    }

    private void showMaxTasks() {
        this.maxTasksView.setText(getString(R.string.task_setting_max_tasks, getMaxRunningTasks(this)));
    }

    private void bindSwitch(Switch view, final String key, boolean defValue) {
        view.setChecked(this.prefs.getBoolean(key, defValue));
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs.edit().putBoolean(key, isChecked).apply();
            }
        });
    }
}
