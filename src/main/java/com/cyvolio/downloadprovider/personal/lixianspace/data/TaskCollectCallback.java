/*
 * Records the result of one task's collect request in CollectedTaskIds. On success the id moves
 * into the collected set and out of the failed set.
 */
package com.cyvolio.downloadprovider.personal.lixianspace.data;

import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.member.payment.network.NetworkListener;

public final class TaskCollectCallback implements NetworkListener {
    final CollectedTaskIds owner;
    final TaskInfo taskInfo;

    public TaskCollectCallback(CollectedTaskIds collectedTaskIds, TaskInfo taskInfo) {
        this.owner = collectedTaskIds;
        this.taskInfo = taskInfo;
    }

    @Override
    public final void onSuccess(Object obj) {
        long longValue;
        // The request tag is used when it is a Long; for example, tag 42L records 42. Any other
        // tag falls back to taskInfo.getTaskId().
        if (obj instanceof Long) {
            longValue = ((Long) obj).longValue();
        } else {
            longValue = this.taskInfo.getTaskId();
        }
        this.owner.collectedIds.add(longValue);
        this.owner.failedIds.remove(longValue);
    }

    @Override
    public final void onFailure(Object obj, int i, String str) {
        long longValue;
        // The id is chosen as in onSuccess. Only the -99999 code below touches the sets, and any
        // other code, such as an HTTP status, leaves them unchanged.
        if (obj instanceof Long) {
            longValue = ((Long) obj).longValue();
        } else {
            longValue = this.taskInfo.getTaskId();
        }
        // -99999: the request got no network response
        if (i == -99999) {
            this.owner.failedIds.remove(longValue);
        }
    }
}
