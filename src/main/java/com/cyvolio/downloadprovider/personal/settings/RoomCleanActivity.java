package com.cyvolio.downloadprovider.personal.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;

import java.io.File;

/**
 * Storage cleanup: shows the free and total space of the download storage and the size of the
 * app's cache, and empties the cache. Finishes with RESULT_OK once something was cleaned.
 */
public class RoomCleanActivity extends AppCompatActivity {
    private TextView storageView;
    private TextView cacheView;
    private boolean cleaned;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RoomCleanActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_clean);
        this.storageView = (TextView) findViewById(R.id.room_clean_storage);
        this.cacheView = (TextView) findViewById(R.id.room_clean_cache);
        findViewById(R.id.room_clean_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.room_clean_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long freed = deleteContents(getCacheDir()) + deleteContents(getExternalCacheDir());
                cleaned = cleaned || freed > 0;
                setResult(cleaned ? RESULT_OK : RESULT_CANCELED);
                showSizes();
            }
        });
        showSizes();
    }

    private void showSizes() {
        File root = Environment.getExternalStorageDirectory();
        long free = 0;
        long total = 0;
        try {
            StatFs stat = new StatFs(root.getPath());
            free = stat.getAvailableBytes();
            total = stat.getTotalBytes();
        } catch (IllegalArgumentException e) {
            // storage not mounted: shown as 0
        }
        this.storageView.setText(getString(R.string.room_clean_storage,
                Formatter.formatFileSize(this, free), Formatter.formatFileSize(this, total)));
        long cache = sizeOf(getCacheDir()) + sizeOf(getExternalCacheDir());
        this.cacheView.setText(getString(R.string.room_clean_cache, Formatter.formatFileSize(this, cache)));
    }

    static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Deletes everything inside dir (not dir itself); returns the bytes freed.
     */
    static long deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return 0;
        }
        long freed = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                long size = sizeOf(child);
                if (child.isDirectory()) {
                    freed += deleteContents(child);
                    child.delete();
                } else if (child.delete()) {
                    freed += size;
                }
            }
        }
        return freed;
    }
}
