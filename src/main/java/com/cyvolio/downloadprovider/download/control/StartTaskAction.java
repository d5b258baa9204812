package com.cyvolio.downloadprovider.download.control;

import android.view.View;

/**
 * Starts every unfinished task, once the user has been asked about mobile data or allowed it.
 */
public class StartTaskAction implements Runnable, View.OnClickListener {
    final DownloadControl control;

    public StartTaskAction(DownloadControl control) {
        this.control = control;
    }

    @Override
    public void run() {
        DownloadControlManager.startAllOnMobile(true);
    }

    @Override
    public void onClick(View v) {
        run();
    }
}
