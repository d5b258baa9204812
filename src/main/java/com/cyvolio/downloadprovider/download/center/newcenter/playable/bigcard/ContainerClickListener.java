/*
 * Handles a tap on the big card itself: it reports an open-player event with the task's title,
 * size, id, the card position and tab, then opens the full player for that task with the source
 * tag "dlcenter_player".
 */
package com.cyvolio.downloadprovider.download.center.newcenter.playable.bigcard;

import android.view.View;

import com.cyvolio.downloadprovider.download.PlayerLauncher;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class ContainerClickListener implements View.OnClickListener {
    final DLBigCardPlayerContainerView container;

    ContainerClickListener(DLBigCardPlayerContainerView dLBigCardPlayerContainerView) {
        this.container = dLBigCardPlayerContainerView;
    }

    @Override
    public final void onClick(View view) {
        // All values are read from the container at tap time, so its taskInfo must already be set.
        DownloadReporter.reportOpenPlayer(this.container.taskInfo.mTitle, this.container.taskInfo.mFileSize, this.container.taskInfo.getTaskId(), this.container.position, this.container.getTabId());
        PlayerLauncher.startPlayer(this.container.getContext(), this.container.taskInfo, "dlcenter_player");
    }
}
