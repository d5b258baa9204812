/*
 * Startup step that calls BusinessUtils.init() when the init framework runs doInit; the task keeps
 * no state and does nothing else.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.application;

import com.cyvolio.common.businessutil.BusinessUtils;
import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;

public class BusinessInitTask extends InitTask {
    private static final String tag = "a";

    /**
     * 初始化
     */
    @Override
    public final void doInit() {
        BusinessUtils.init();

    }
}
