package com.cyvolio.downloadprovider.app.initialization_new.impl.application;

import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;

/**
 * 空的初始化步骤
 *
 */
public final class EmptyInitTask extends InitTask {
    /**
     * 初始化
     */
    @Override
    public final void doInit() {

    }
}
