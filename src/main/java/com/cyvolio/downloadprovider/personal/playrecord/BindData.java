package com.cyvolio.downloadprovider.personal.playrecord;

/**
 * Moves the play record of a renamed file to its new url.
 */
final class BindData implements Runnable {
    final PlayRecordManager manager;
    final String oldUrl;
    final String newUrl;

    BindData(PlayRecordManager playRecordManager, String oldUrl, String newUrl) {
        this.manager = playRecordManager;
        this.oldUrl = oldUrl;
        this.newUrl = newUrl;
    }

    @Override
    public final void run() {
        this.manager.dataManager.renameRecord(this.oldUrl, this.newUrl);
    }
}
