/*
 * Sets state 106 on the album task whose serverId matches, and changes nothing when none matches.
 * The update goes through updateStatus, so the list is posted and the task saved.
 */
package com.cyvolio.downloadprovider.contentpublish.album;

public final class StatusUpdateRunnable implements Runnable {
    final AlbumPublishManager manager;

    final int newStatus;

    final int serverId;

    public StatusUpdateRunnable(AlbumPublishManager manager, int serverId) {
        this.manager = manager;
        this.serverId = serverId;
        this.newStatus = 106;
    }

    @Override
    public final void run() {
        AlbumPublishTask task = manager.findByServerId(serverId);
        if (task != null) {
            manager.updateStatus(task, newStatus);
        } else {
            new StringBuilder("updatePublishTaskStatus fail. Don't find task by serverId: ").append(serverId);
        }
    }
}
