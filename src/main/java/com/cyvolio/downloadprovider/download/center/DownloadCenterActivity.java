package com.cyvolio.downloadprovider.download.center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvolio.common.androidutil.XLIntent;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.download.center.newcenter.DLCenterActivityFragment;
import com.cyvolio.downloadprovider.lite.R;

/**
 * The download center on its own screen (outside the main tab): it holds the center page in
 * activity mode, where back leaves the screen, and a status bar background the player can darken.
 */
public class DownloadCenterActivity extends BaseActivity {
    public View statusBarBg;
    public DLCenterActivityFragment centerFragment;

    public static void start(Context context, String from) {
        Intent intent = new XLIntent(context, DownloadCenterActivity.class);
        intent.putExtra("from", from);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_center);
        this.statusBarBg = findViewById(R.id.download_center_status_bar_bg);
        this.centerFragment = (DLCenterActivityFragment) getSupportFragmentManager()
                .findFragmentById(R.id.download_center_fragment_container);
        if (this.centerFragment == null) {
            this.centerFragment = new DLCenterActivityFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("activity_mode", true);
            bundle.putString("where", getIntent().getStringExtra("from"));
            this.centerFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.download_center_fragment_container, this.centerFragment)
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.centerFragment.setPageVisible(true);
    }

    @Override
    protected void onPause() {
        this.centerFragment.setPageVisible(false);
        super.onPause();
    }

    public final void exitEditMode() {
        if (this.centerFragment != null) {
            this.centerFragment.exitEditMode();
        }
    }

    @Override
    public void onBackPressed() {
        if (this.centerFragment != null && this.centerFragment.isInEditMode()) {
            this.centerFragment.exitEditMode();
            return;
        }
        super.onBackPressed();
    }
}
