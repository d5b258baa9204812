package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

/**
 * The speed card tag of a task card: starts or gives back the card's speedup for the task.
 */
final class SpeedCardClickListener implements View.OnClickListener {
    final DownloadTaskCardHolder holder;

    SpeedCardClickListener(DownloadTaskCardHolder downloadTaskCardHolder) {
        this.holder = downloadTaskCardHolder;
    }

    @Override
    public final void onClick(View view) {
        DownloadTaskCardHolder.onSpeedCardClick(this.holder);
    }
}
