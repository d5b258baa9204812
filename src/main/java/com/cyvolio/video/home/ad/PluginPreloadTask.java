package com.cyvolio.video.home.ad;

final class PluginPreloadTask implements Runnable {
    final PluginInstallTask installTask;

    PluginPreloadTask(PluginInstallTask paramPluginInstallTask) {
        this.installTask = paramPluginInstallTask;
    }

    @Override
    public final void run() {
        if (this.installTask.presenter.view != null)
            this.installTask.presenter.view.showLoading();
    }
}
