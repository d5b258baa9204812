/*
 * Asks PluginManager to load the QR code scanning plugin by its package id,
 * com.cyvolio.plugin.qrcode, passing null and false.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.task;

import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.plugin.PluginManager;

/**
 * 扫一扫插件初始化任务
 */
public final class QrCodePluginTask extends InitTask {

    @Override
    public final void doInit() {
        PluginManager.getInstance().loadPlugin("com.cyvolio.plugin.qrcode", null, false);
    }
}
