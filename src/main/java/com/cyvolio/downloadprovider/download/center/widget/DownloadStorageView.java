package com.cyvolio.downloadprovider.download.center.widget;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.support.annotation.Nullable;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;

import java.io.File;

/** The storage line under the download list: used and free space of the download storage. */
public class DownloadStorageView extends LinearLayout {
    private TextView storageText;
    private ProgressBar storageBar;

    public DownloadStorageView(Context context) {
        super(context);
    }

    public DownloadStorageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.storageText = (TextView) findViewById(R.id.storage_text);
        this.storageBar = (ProgressBar) findViewById(R.id.storage_progress);
        update();
    }

    /** Reads the space of the external storage (the app's files dir when there is none). */
    public final void update() {
        File dir = Environment.getExternalStorageDirectory();
        if (dir == null || !dir.exists()) {
            dir = getContext().getFilesDir();
        }
        long total;
        long free;
        try {
            StatFs statFs = new StatFs(dir.getPath());
            total = statFs.getTotalBytes();
            free = statFs.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            total = dir.getTotalSpace();
            free = dir.getUsableSpace();
        }
        if (this.storageText != null) {
            this.storageText.setText(getContext().getString(R.string.dl_center_storage_info,
                    Formatter.formatFileSize(getContext(), total - free),
                    Formatter.formatFileSize(getContext(), free)));
        }
        if (this.storageBar != null) {
            this.storageBar.setMax(100);
            this.storageBar.setProgress(total > 0 ? (int) ((total - free) * 100 / total) : 0);
        }
    }
}
