package com.cyvolio.downloadprovider.common;

import com.cyvolio.downloadprovider.config.AppConfigManager;

/** Starts the refresh of the business configuration (AppConfigManager) when it is due. */
public final class CommonConfigManager {
    private static final CommonConfigManager INSTANCE = new CommonConfigManager();

    private CommonConfigManager() {
    }

    public static CommonConfigManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        AppConfigManager.getInstance().update();
    }
}
