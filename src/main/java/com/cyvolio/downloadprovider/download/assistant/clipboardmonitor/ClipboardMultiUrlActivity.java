package com.cyvolio.downloadprovider.download.assistant.clipboardmonitor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the download links found in copied text (all checked) and downloads the checked ones.
 */
public class ClipboardMultiUrlActivity extends Activity {
    private static final String EXTRA_CONTENT = "content";
    private static final String EXTRA_FROM = "from";

    private List<String> urls;
    private ListView listView;

    /** The download links in the text, one per word, in order. */
    public static List<String> findUrls(String content) {
        List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return result;
        }
        for (String word : content.split("\\s+")) {
            String link = ClipboardMonitor.findLink(word);
            if (link != null && !result.contains(link)) {
                result.add(link);
            }
        }
        return result;
    }

    /** True when the text holds more than one download link. */
    public static boolean isMultiUrl(String content) {
        return findUrls(content).size() > 1;
    }

    public static void start(Context context, String content, String from) {
        Intent intent = new Intent(context, ClipboardMultiUrlActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_FROM, from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipboard_multi_url);
        urls = findUrls(getIntent().getStringExtra(EXTRA_CONTENT));
        listView = (ListView) findViewById(R.id.multi_url_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, urls));
        for (int i = 0; i < urls.size(); i++) {
            listView.setItemChecked(i, true);
        }
        findViewById(R.id.btn_multi_url_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadChecked();
            }
        });
    }

    final void downloadChecked() {
        String from = getIntent().getStringExtra(EXTRA_FROM);
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < urls.size(); i++) {
            if (checked.get(i)) {
                String url = urls.get(i);
                DownloadTaskManager.createTask(url, null, new TaskStatInfo(TextUtils.isEmpty(from) ? "clipboard_multi_url" : from, url, null), null);
            }
        }
        finish();
    }
}
