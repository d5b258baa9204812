package com.cyvolio.downloadprovider.download.create;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.common.businessutil.BusinessConfig;
import com.cyvolio.downloadprovider.download.create.widget.FileManagerListView;
import com.cyvolio.downloadprovider.lite.R;

import java.io.File;

/**
 * New BT task: browse the device for a .torrent file (starting in the folder of the last one
 * opened, "last_torrent_open_path"), then pick the files of the torrent to download. A torrent
 * path given in "torrent_path" is opened at once.
 */
public class CreateBtTaskActivity extends BaseBtFileExplorerActivity implements FileManagerListView.OnFileSelectedListener {
    public static final String EXTRA_LAST_TORRENT_PATH = "last_torrent_open_path";
    private FileManagerListView browserView;
    private TextView dirView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        browserView = findViewById(R.id.bt_explorer_browser);
        dirView = findViewById(R.id.bt_explorer_dir);
        browserView.setExtension("torrent");
        browserView.setOnFileSelectedListener(this);
        String torrent = getIntent().getStringExtra(EXTRA_TORRENT_PATH);
        if (!TextUtils.isEmpty(torrent)) {
            onFileSelected(torrent);
            return;
        }
        String last = getIntent().getStringExtra(EXTRA_LAST_TORRENT_PATH);
        File start = last != null ? new File(last).getParentFile() : null;
        if (start == null || !start.isDirectory()) {
            start = Environment.getExternalStorageDirectory();
        }
        browserView.enterDirectory(start.getAbsolutePath());
    }

    @Override
    public void onDirectoryChanged(String dir) {
        dirView.setText(dir);
    }

    @Override
    public void onFileSelected(String path) {
        BusinessConfig.getInstance().getPreferences().edit().putString(EXTRA_LAST_TORRENT_PATH, path).apply();
        browserView.setVisibility(View.GONE);
        dirView.setText(path);
        parseTorrent(path);
    }

    @Override
    public void onBackPressed() {
        // Back from the file list of a torrent returns to the browser.
        if (torrentPath != null && browserView.getDirectory() != null && browserView.getVisibility() != View.VISIBLE) {
            torrentPath = null;
            fileListView.setVisibility(View.GONE);
            headerView.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            browserView.setVisibility(View.VISIBLE);
            dirView.setText(browserView.getDirectory());
            return;
        }
        super.onBackPressed();
    }
}
